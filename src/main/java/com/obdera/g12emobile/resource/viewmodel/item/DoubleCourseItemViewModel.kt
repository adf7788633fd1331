/*
 * Wraps one chapter entry of a course list for data binding and keeps one highlighted entry shared
 * by every instance. The companion's listSelect holds the selected flag of the current entry.
 * Building an entry flagged isShowTitle resets that list to the new entry. Each click unsets the
 * previous flag before storing its own. After marking itself, a click asks the list view model to
 * load the entry's video, but only when the entry or the list has a nonzero course id.
 */
package com.obdera.g12emobile.resource.viewmodel.item

import androidx.databinding.ObservableField
import com.obdera.g12emobile.resource.entities.DoubleCourseListEntity
import com.obdera.g12emobile.resource.viewmodel.DoubleCourseListViewModel
import com.pritaren.commonlib.base.BaseItemViewModel
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class DoubleCourseItemViewModel(
    viewModel: DoubleCourseListViewModel,
    entity: DoubleCourseListEntity.ChapterInfoBean.ListBean
) : BaseItemViewModel<DoubleCourseListViewModel>(viewModel) {
    var entity: DoubleCourseListEntity.ChapterInfoBean.ListBean = entity
        private set
    val item: ObservableField<DoubleCourseListEntity.ChapterInfoBean.ListBean> = ObservableField()
    val selected: ObservableField<Boolean>
    val onClick: ConditionalCallback<Any>

    companion object {
        // Holds the selection flag of the currently selected item so it can be cleared on the next click
        val listSelect = ArrayList<ObservableField<Boolean>>()
    }

    /**
     * If several isShowTitle entries are built, the last one built stays selected, because each
     * one clears what the earlier ones added.
     */
    init {
        item.set(entity)
        val field = ObservableField<Boolean>()
        if (entity.isShowTitle) {
            if (!listSelect.isEmpty()) {
                listSelect.clear()
            }
            field.set(true)
            listSelect.add(field)
        }
        // Entries without isShowTitle keep a null flag until they are clicked.
        selected = field
        onClick = ConditionalCallback(object : Callback2 {
            override fun execute() {
                // Every path clears or removes an element before it adds one, so listSelect holds
                // at most one flag and index 0 is the previous selection.
                if (listSelect.isNotEmpty()) {
                    listSelect[0].set(false)
                    listSelect.removeAt(0)
                }
                selected.set(true)
                listSelect.add(selected)
                // The list's getCourseId() only decides whether to load. The URL and chapter id
                // always come from this entry. When both ids are 0, the click only moves the
                // highlight.
                if (this@DoubleCourseItemViewModel.entity.courseId != 0) {
                    viewModel.loadVideoUrl(
                        this@DoubleCourseItemViewModel.entity.videoUrl,
                        this@DoubleCourseItemViewModel.entity.chapterId.toString()
                    )
                } else if (viewModel.getCourseId() != 0) {
                    viewModel.loadVideoUrl(
                        this@DoubleCourseItemViewModel.entity.videoUrl,
                        this@DoubleCourseItemViewModel.entity.chapterId.toString()
                    )
                }

            }

        })
    }


}
