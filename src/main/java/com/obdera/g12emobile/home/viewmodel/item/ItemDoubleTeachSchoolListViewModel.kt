/*
 * Backs the school list section of the double-teach home screen. refreshSchools turns
 * DoubleSchoolBean entries into SchoolListItemViewModel rows in schoolItems, which a RecyclerView
 * shows through schoolAdapter, itemBinding and non-recyclable MyViewHolder rows. A tap on the
 * empty view goes back to the parent DoubleTeachViewModel, either to show its network error or to
 * reload through loadSpecialCourses.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.home.entities.DoubleSchoolBean
import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel
import com.obdera.g12emobile.home.viewmodel.cards.SchoolListItemViewModel
import com.obdera.g12emobile.home.viewmodel.cards.TeacherCourseViewModel
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.utils.NetworkUtils
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class ItemDoubleTeachSchoolListViewModel(homeTopViewModel: DoubleTeachViewModel, refreshList: List<DoubleSchoolBean>) : ItemViewModel<DoubleTeachViewModel>(homeTopViewModel) {
    val loadingVisible = ObservableField(false)
    val emptyVisible = ObservableField(true)
    val emptyText = ObservableField<String>()
    val emptyTipListener = ObservableField<EmptyTipView.OnEmptyViewClickListener>(object : EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            // Without a network the reload is skipped and the parent shows its error instead.
            if (!NetworkUtils.isNetworkAvailable(homeTopViewModel.getApplication<Application>())) {
                homeTopViewModel.showNetworkError()

                return
            }
            homeTopViewModel.loadSpecialCourses()
        }
    })
    val schoolItems = ObservableArrayList<SchoolListItemViewModel>()
    val schoolAdapter = MyAdapter<TeacherCourseViewModel>()
    val viewHolderFactory = BindingRecyclerViewAdapter.ViewHolderFactory { binding -> MyViewHolder(binding.root) }

    val spanCount = ObservableField(2)
    /**
     * Zero spacing, so the cells sit directly against each other.
     */
    val itemDecoration = ObservableField<SpacingItemDecoration>(SpacingItemDecoration(0, 0))

    val itemBinding: ItemBinding<SchoolListItemViewModel> = ItemBinding.of<SchoolListItemViewModel>(BR.itemSecondViewModel, R.layout.item_second_school)

    /**
     * The list is cleared first, so each call replaces the rows, and an empty list leaves no rows.
     * For example, three beans give three rows, each holding this view model as its parent.
     */
    fun refreshSchools(refreshList: List<DoubleSchoolBean>) {
        schoolItems.clear()
        for (l in refreshList.indices) {
            val teacherSearchItemBean = refreshList[l]
            schoolItems.add(SchoolListItemViewModel(this@ItemDoubleTeachSchoolListViewModel, teacherSearchItemBean))
        }
    }

    class MyViewHolder : RecyclerView.ViewHolder {
        constructor(item: View) : super(item) {
            setIsRecyclable(false)
        }
    }

    /**
     * Whatever type argument is given, the adapter's item type is SchoolListItemViewModel, which
     * matches schoolItems.
     */
    class MyAdapter<ItemSchoolListSecondViewModel>: BindingRecyclerViewAdapter<SchoolListItemViewModel>()
}
