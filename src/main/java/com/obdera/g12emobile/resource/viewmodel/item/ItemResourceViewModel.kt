/*
 * Builds one resource section that holds a nested list. Each associate of the entity becomes a
 * SecondResourceItemViewModel, bound to item_second_resource_about through BR.itemSecondViewModel.
 * The rows are shown by a CommonRecyclerViewAdapter. The adapter creates MyViewHolder rows, which
 * size their card to fit two per screen width. selectedIndex starts at 0. A spacing decoration of
 * px_1 and 0 is prepared when the object is built.
 */
package com.obdera.g12emobile.resource.viewmodel.item

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.mine.viewmodel.item.SecondResourceItemViewModel
import com.obdera.g12emobile.resource.entities.ItemSecondResourceEntity
import com.obdera.g12emobile.resource.entities.ResourceEntity
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel
import com.pritaren.commonlib.app.ApplicationHolder
import com.pritaren.commonlib.base.BaseItemViewModel
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.view.connerlayout.RCRelativeLayout
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class ItemResourceViewModel(viewModel: ResourceViewModel, entity: ResourceEntity) :
    BaseItemViewModel<ResourceViewModel>(viewModel) {
    private var resourceEntity: ResourceEntity = entity
    val items: ObservableArrayList<SecondResourceItemViewModel> = ObservableArrayList()
    val itemBinding: ItemBinding<SecondResourceItemViewModel> =
        ItemBinding.of(BR.itemSecondViewModel, R.layout.item_second_resource_about)
    val adapter: CommonRecyclerViewAdapter<SecondResourceItemViewModel> =
        CommonRecyclerViewAdapter()
    /**
     * The factory is what routes every created row through MyViewHolder, so each card gets its
     * fixed size before it is bound.
     */
    val viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory =
        BindingRecyclerViewAdapter.ViewHolderFactory { binding -> MyViewHolder(binding.root) }
    val selectedIndex: ObservableField<Int> = ObservableField<Int>().apply { set(0) }
    private val itemDecoration: ObservableField<SpacingItemDecoration> = ObservableField()

    init {
        // Rows follow the order of associates, and an empty list gives an empty section. Each
        // child gets this object as its parent view model.
        for (itemData: ItemSecondResourceEntity in resourceEntity.associates) {
            items.add(SecondResourceItemViewModel(this@ItemResourceViewModel, itemData))
        }
        itemDecoration.set(
            SpacingItemDecoration(
                AppUtils.getDimensionPixelSize2(R.dimen.px_1),
                0
            )
        )
    }

    internal class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        init {
            // Two cards per row: half the screen width minus the horizontal margins
            val llItem = item.findViewById<RCRelativeLayout>(R.id.ll_item)!!
            // For example, with a 1080 px screen and px_15 resolving to 15 px, the width is 540 −
            // 30 = 510 px.
            val allWidth =
                (AppUtils.getScreenWidth(ApplicationHolder.application) / 2f - 2 * AppUtils.getDimensionPixelSize2(
                    R.dimen.px_15
                ).toFloat()).toInt()
            // findViewById with !! throws when the row layout has no ll_item.
            llItem.layoutParams.width = allWidth
            // The height keeps a width-to-height ratio of about 2.186:1, truncated. A 510 px width
            // gives 233 px.
            llItem.layoutParams.height = (allWidth / 2.186).toInt()

        }
    }

}
