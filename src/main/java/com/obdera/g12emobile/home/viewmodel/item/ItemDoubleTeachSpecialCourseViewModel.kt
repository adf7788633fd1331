/*
 * Backs the special-course section of the DoubleTeachViewModel page as a two-column grid of
 * TeacherCourseViewModel cards. Construction wraps each FamousTeacherListEntity in a card, and the
 * view binds items, adapter, viewHolderFactory, spanCount, itemDecoration and itemBinding to draw
 * them. The empty-tip retry checks the network first. When offline it shows the parent's network
 * error; otherwise it asks the parent to load special courses again.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.home.entities.FamousTeacherListEntity
import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel
import com.obdera.g12emobile.home.viewmodel.cards.TeacherCourseViewModel
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.NetworkUtils
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class ItemDoubleTeachSpecialCourseViewModel(
    homeTopViewModel: DoubleTeachViewModel,
    refreshList: List<FamousTeacherListEntity>
) : ItemViewModel<DoubleTeachViewModel>(homeTopViewModel) {

    val loading: ObservableField<Boolean> = ObservableField(false)
    val showContent: ObservableField<Boolean> = ObservableField(true)
    val errorMessage: ObservableField<String> = ObservableField()

    val emptyTipListener: ObservableField<EmptyTipView.OnEmptyViewClickListener> =
        ObservableField(ItemDoubleTeachRetryListener(homeTopViewModel))

    /**
     * The setter is private, so the list instance bound to the view never changes and cards are
     * only ever added to it.
     */
    var items: ObservableArrayList<TeacherCourseViewModel> = ObservableArrayList()
        private set
    val adapter: MyAdapter<TeacherCourseViewModel> = MyAdapter()
    val viewHolderFactory: BindingRecyclerViewAdapter.ViewHolderFactory = ItemDoubleTeachViewHolderFactory
    val spanCount: ObservableField<Int> = ObservableField(2)
    val itemDecoration: ObservableField<SpacingItemDecoration> =
        ObservableField(
            SpacingItemDecoration(
                AppUtils.getDimensionPixelSize2(R.dimen.px_30),
                AppUtils.getDimensionPixelSize2(R.dimen.px_15)
            )
        )

    /**
     * Binds each card to the variable itemSecondViewModel in the item_second_big_shot_course
     * layout.
     */
    val itemBinding: ItemBinding<TeacherCourseViewModel> =
        ItemBinding.of(BR.itemSecondViewModel, R.layout.item_second_big_shot_course)

    class ItemDoubleTeachRetryListener(private val model: DoubleTeachViewModel) :
        EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            if (!NetworkUtils.isNetworkAvailable(model.getApplication<Application>())) {
                model.showNetworkError()
                return
            }
            model.loadSpecialCourses()
        }
    }

    class MyAdapter<ItemBigShotCourseSecondViewModel> : BindingRecyclerViewAdapter<ItemBigShotCourseSecondViewModel>()

    /**
     * Wraps every binding's root view in a MyViewHolder, so each holder the adapter creates is
     * marked non-recyclable.
     */
    private object ItemDoubleTeachViewHolderFactory : BindingRecyclerViewAdapter.ViewHolderFactory {
        override fun createViewHolder(binding: ViewDataBinding): RecyclerView.ViewHolder {
            return MyViewHolder(binding.root)
        }
    }

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        init {
            // Keeps RecyclerView from putting this holder in its recycle pool for reuse with
            // another card.
            this.setIsRecyclable(false)
        }
    }

    /**
     * Runs after the property initializers above, so items already exists when the first cards are
     * added.
     */
    init {
        addItems(refreshList)
    }

    /**
     * Appends one card per entity without clearing first, so calling it twice with the same list
     * duplicates the cards; an empty list adds nothing.
     */
    fun addItems(refreshList: List<FamousTeacherListEntity>) {
        for (entity in refreshList) {
            items.add(TeacherCourseViewModel(this, entity))
        }
    }

}
