/*
 * Binds one teacher-course video entry and shares a single selection among all instances through
 * the companion listSelect. An entry with isShowTitle starts selected and replaces the stored
 * flag. A click unsets the stored flag, then selects and stores its own. Then it asks the list
 * view model for the video URL by video id and a course id. That course id comes from the entry,
 * or from the list when the entry's id is 0.
 */
package com.obdera.g12emobile.resource.viewmodel.item

import androidx.databinding.ObservableField
import com.obdera.g12emobile.resource.entities.DoubleTeacherCourseItemEntity
import com.obdera.g12emobile.resource.viewmodel.DoubleTeacherListViewModel
import com.pritaren.commonlib.base.BaseItemViewModel
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class DoubleTeacherItemViewModel(viewModel: DoubleTeacherListViewModel, entity: DoubleTeacherCourseItemEntity) :
    BaseItemViewModel<DoubleTeacherListViewModel>(viewModel) {
    var entity: DoubleTeacherCourseItemEntity = entity
        private set
    val item: ObservableField<DoubleTeacherCourseItemEntity> = ObservableField()
    val selected: ObservableField<Boolean>
    val onClick: ConditionalCallback<Any>

    companion object {
        // Holds the selection flag of the currently selected item so it can be cleared on the next click
        val listSelect = ArrayList<ObservableField<Boolean>>()
    }
    init {
        item.set(entity)
        val field = ObservableField<Boolean>()
        // The isShowTitle entry built last ends up selected, because each one clears listSelect
        // first.
        if (entity.isShowTitle) {
            if (!listSelect.isEmpty()) {
                listSelect.clear()
            }
            field.set(true)
            listSelect.add(field)
        }
        selected = field
        onClick = ConditionalCallback(object : Callback2 {
            override fun execute() {
                // listSelect never holds more than one flag, because every add follows a clear or
                // a removal. Index 0 is therefore the earlier selection.
                if (listSelect.isNotEmpty()) {
                    listSelect[0].set(false)
                    listSelect.removeAt(0)
                }
                selected.set(true)
                listSelect.add(selected)
                val courseID = this@DoubleTeacherItemViewModel.entity.courseID
                // For example, entity courseID 0 and viewModel.courseId 42 requests videoID with
                // 42. When both are 0, no request is made and only the highlight changes.
                if (courseID != 0) {
                    viewModel.requestVideoUrl(
                        this@DoubleTeacherItemViewModel.entity.videoID.toString(),
                        courseID
                    )
                } else if (viewModel.courseId != 0) {
                    viewModel.requestVideoUrl(
                        this@DoubleTeacherItemViewModel.entity.videoID.toString(),
                        viewModel.courseId
                    )
                }

            }

        })
    }


}
