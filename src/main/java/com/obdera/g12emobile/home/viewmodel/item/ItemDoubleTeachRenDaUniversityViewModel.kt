/*
 * Declares the bindable state of a course section made of RenDaUniversityViewModel rows: loading
 * and empty flags, the empty-view text and listener, a refresh callback, the item list with its
 * adapter and view holder factory, the span count, spacing, header text and item binding. Every
 * property is lateinit with a private setter, so only this class can assign it. Reading a property
 * before it is assigned throws UninitializedPropertyAccessException. The protected constructor
 * passes null as the parent view model.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel
import com.obdera.g12emobile.home.viewmodel.cards.RenDaUniversityViewModel
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.binding.ConditionalCallback
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class ItemDoubleTeachRenDaUniversityViewModel protected constructor() : ItemViewModel<DoubleTeachViewModel>(null) {
    lateinit var loadingVisible: ObservableField<Boolean>
        private set
    lateinit var emptyVisible: ObservableField<Boolean>
        private set
    lateinit var emptyText: ObservableField<String>
        private set
    lateinit var emptyTipListener: ObservableField<EmptyTipView.OnEmptyViewClickListener>
        private set
    lateinit var refreshCommand: ConditionalCallback<Any>
        private set
    lateinit var courseItems: ObservableArrayList<RenDaUniversityViewModel>
        private set
    lateinit var courseAdapter: MyAdapter<RenDaUniversityViewModel>
        private set
    lateinit var viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory
        private set
    lateinit var spanCount: ObservableField<Int>
        private set
    lateinit var itemDecoration: ObservableField<SpacingItemDecoration>
        private set
    lateinit var headerText: ObservableField<String>
        private set
    lateinit var itemBinding: ItemBinding<RenDaUniversityViewModel>
        private set

    class MyAdapter<ItemRenDaUniversityCourseSecondViewModel> : BindingRecyclerViewAdapter<ItemRenDaUniversityCourseSecondViewModel>()

    class MyViewHolder : RecyclerView.ViewHolder {
        /**
         * Each holder is marked non-recyclable when it is built, so the RecyclerView keeps each
         * row's view for that row.
         */
        protected constructor(item: View) : super(item) {
            setIsRecyclable(false)
        }
    }
}
