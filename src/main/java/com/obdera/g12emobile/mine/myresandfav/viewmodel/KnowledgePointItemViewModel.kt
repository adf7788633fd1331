/*
 * Backs one knowledge-point row in the video list: it toggles the point's selection into the
 * parent's selectedPointList, swaps the play icon, and forwards move-up, move-down and sort
 * requests to the parent by the row's current position in items. The position checks treat the
 * first groupSize positions of items as entries that are not knowledge points.
 */
package com.obdera.g12emobile.mine.myresandfav.viewmodel

import androidx.databinding.ObservableField
import com.obdera.g12emobile.R
import com.obdera.g12emobile.mine.myresandfav.entities.ItemKnowledgePointEntity
import com.pritaren.commonlib.base.BaseItemViewModel
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ToastUtils

/**
 *  description ：视频列表页的知识点条目
 */
class KnowledgePointItemViewModel(
    viewModel: MyKnowledgeVideoListViewModel,
    val knowledgePoint: ItemKnowledgePointEntity
) :
    BaseItemViewModel<MyKnowledgeVideoListViewModel>(viewModel) {


    /**
     * Index 0 is the idle icon and index 1 the playing icon, as chosen by updateIcon; iconRes
     * starts idle.
     */
    private val playIcons = arrayOf(R.mipmap.search_bf, R.mipmap.icon_knowledge_playing)
    val selectIcons = arrayOf(R.mipmap.icon_wxz, R.mipmap.icon_xz)
    val textColors = arrayOf(R.color.main_color, R.color.color_999999)
    val iconRes = ObservableField(playIcons[0])



    /**
     * Flips isSelected and keeps selectedPointList in step. After a select, loadMoreEvent is false
     * only once selectedPointList is as large as pointList: with 5 points, 5 selected gives false
     * and 4 gives true.
     */
    val selectCommand = ConditionalCallback<Any>({
        knowledgePoint.isSelected.set(!knowledgePoint.isSelected.get()!!)
        if (knowledgePoint.isSelected.get()!!) {
            viewModel.selectedPointList.add(knowledgePoint)
            if (viewModel.selectedPointList.size == viewModel.pointList.size) {
                viewModel.loadMoreEvent.postValue(false)
            } else {
                viewModel.loadMoreEvent.postValue(true)
            }

        } else {
            // The size check runs before the point is removed, so it still counts this point.
            if (viewModel.selectedPointList.size <= viewModel.pointList.size) {
                viewModel.loadMoreEvent.postValue(true)
            } else {
                viewModel.loadMoreEvent.postValue(false)
            }
            viewModel.selectedPointList.remove(knowledgePoint)
        }
    })

    fun updateIcon(playingFlag: Boolean) {
        if (playingFlag) {
            iconRes.set(playIcons[1])
        } else {
            iconRes.set(playIcons[0])
        }
    }

    val moveUpCommand = ConditionalCallback<Any>({
        val groupSize =
            viewModel.items.size - viewModel.pointList.size //items中非知识点条目的数量
        val index = viewModel.indexOfItem(this@KnowledgePointItemViewModel)
        // With 2 other entries and 5 points, groupSize is 2. Index 2 is the first point and gets
        // the toast, while index 3 calls sortItem with step -1.
        if (index >= groupSize && index != groupSize) {
            viewModel.sortItem(knowledgePoint.groupID,knowledgePoint.partID, -1, index)
        } else {
            ToastUtils.showLong("已经最顶了")
        }
    })

    /**
     * Recomputes groupSize the same way as moveUpCommand. It sends step +1 with the current index
     * to sortItem unless the index equals allSize - groupSize.
     */
    val moveDownCommand = ConditionalCallback<Any>({
        val allSize = viewModel.items.size
        val groupSize =
            viewModel.items.size - viewModel.pointList.size //items中非知识点条目的数量
        val index = viewModel.indexOfItem(this@KnowledgePointItemViewModel)
        if (index != allSize - groupSize) {
            viewModel.sortItem(knowledgePoint.groupID,knowledgePoint.partID, 1, index)
        } else {
            ToastUtils.showLong("已经最底了")
        }
    })

    /**
     * Hands the point and its current index in items to the parent's selectPoint.
     */
    val sortCommand = ConditionalCallback<Any>({
        val index = viewModel.indexOfItem(this@KnowledgePointItemViewModel)
        viewModel.selectPoint(knowledgePoint,index)
    })
}
