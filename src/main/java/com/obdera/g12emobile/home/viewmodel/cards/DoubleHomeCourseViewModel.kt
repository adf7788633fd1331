/*
 * Card model for one dual-teacher course. It exposes the course and a display title for data
 * binding, and a click command that goes through the parent DoubleTeachViewModel to open either
 * the course screen or phone login. All values are set once in the constructor, but the click
 * checks the session when it runs, not at construction.
 */
package com.obdera.g12emobile.home.viewmodel.cards

import android.os.Bundle
import androidx.databinding.ObservableField
import com.obdera.g12emobile.app.user.UserSession
import com.obdera.g12emobile.home.entities.DoubleCourseBean
import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleHomeCourseViewModel
import com.obdera.g12emobile.login.view.activities.LoginPhoneActivity
import com.obdera.g12emobile.resource.ui.DoubleTeacherCourseActivity
import com.pritaren.commonlib.base.ViewModelHolder
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class DoubleHomeCourseViewModel(
    itemViewModel: ItemDoubleHomeCourseViewModel,
    doubleCourseBean: DoubleCourseBean
) :
    ViewModelHolder<ItemDoubleHomeCourseViewModel>(itemViewModel) {
    val course = ObservableField<DoubleCourseBean>()
    val courseTitle = ObservableField<String>()
    val clickCommand: ConditionalCallback<Any>


    init {
        course.set(doubleCourseBean)
        // Joins version, subject and grade with the ideographic comma, so parts A, B and C give
        // "A、B、C".
        courseTitle.set(doubleCourseBean.bookVersion + "、" + doubleCourseBean.subjectName + "、" + doubleCourseBean.gradeName)
        clickCommand = ConditionalCallback(object : Callback2 {
            override fun execute() {
                if (UserSession.isLoggedIn()) {
                    val bundle = Bundle()
                    // The course screen receives only this id, while the login path below starts
                    // its activity with no extras.
                    bundle.putInt("courseID", doubleCourseBean.courseId)
                    (itemViewModel.parentViewModel() as DoubleTeachViewModel).startActivity(
                        DoubleTeacherCourseActivity::class.java,
                        bundle
                    )
                } else {
                    (itemViewModel.parentViewModel() as DoubleTeachViewModel).startActivity(LoginPhoneActivity::class.java)
                }
            }
        })
    }


}
