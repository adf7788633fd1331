/*
 * Card model for one famous-teacher course. It holds the entity for binding and a click command
 * that, through the parent DoubleTeachViewModel, opens the teacher resource screen for a logged-in
 * user or phone login otherwise.
 */
package com.obdera.g12emobile.home.viewmodel.cards

import android.os.Bundle
import androidx.databinding.ObservableField
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.entities.FamousTeacherListEntity
import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachSpecialCourseViewModel
import com.obdera.g12emobile.login.view.activities.LoginPhoneActivity
import com.obdera.g12emobile.resource.ui.DoubleTeacherResourceActivity
import com.pritaren.commonlib.base.ViewModelHolder
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class TeacherCourseViewModel(
    itemViewModel: ItemDoubleTeachSpecialCourseViewModel,
    itemEntity: FamousTeacherListEntity
) :
    ViewModelHolder<ItemDoubleTeachSpecialCourseViewModel>(
        itemViewModel
    ) {
    val clickCommand: ConditionalCallback<Any>

    val entity = ObservableField<FamousTeacherListEntity>()


    init {
        entity.set(itemEntity)
        // Login is checked on each click, so a user who logs in later gets the resource screen
        // from the same card.
        clickCommand = ConditionalCallback(object : Callback2 {
            override fun execute() {
                if (UserSession.isLoggedIn()) {
                    val bundle = Bundle()
                    // The ids are read from the field at click time; if it was set to null, the
                    // bundle stays empty but the screen still opens.
                    entity.get()?.let {
                        bundle.putInt("teacherID", it.teacherID)
                        bundle.putInt("courseID", it.courseID)
                    }
                    (itemViewModel.parentViewModel() as DoubleTeachViewModel).startActivity(
                        DoubleTeacherResourceActivity::class.java,
                        bundle
                    )
                } else {
                    (itemViewModel.parentViewModel() as DoubleTeachViewModel).startActivity(LoginPhoneActivity::class.java)
                }
            }
        })
    }
}
