/*
 * Backs one course section of the double-teach home screen. bindCourse copies a
 * DoubleHomeCourseBean into observable fields and rebuilds courseItems with one
 * DoubleHomeCourseViewModel per course, which the RecyclerView shows through courseAdapter and
 * itemBinding. loadData asks the parent's DoubleHomeModel for the section again, using the bound
 * bean's phase and subject ids, and on success rebinds from the first returned bean. The
 * empty-view click and refreshCommand both go back through the parent DoubleTeachViewModel, which
 * also supplies the application, the request tag and the model. bindCourse must run before
 * loadData, because loadData does nothing while courseBean is unset.
 */
package com.obdera.g12emobile.home.viewmodel.item

import android.app.Application
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.obdera.dlconfig.common.util.ListUtil
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.home.data.DoubleHomeModel
import com.obdera.g12emobile.home.entities.DoubleHomeCourseBean
import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel
import com.obdera.g12emobile.home.viewmodel.cards.DoubleHomeCourseViewModel
import com.obdera.g12emobile.view.EmptyTipView
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.ErrorCode
import com.pritaren.commonlib.utils.NetworkUtils
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding
import java.util.WeakHashMap

class ItemDoubleHomeCourseViewModel(private val doubleTeachViewModel: DoubleTeachViewModel) : ItemViewModel<DoubleTeachViewModel>(doubleTeachViewModel) {
    val loading = ObservableField(false)
    val contentVisible = ObservableField(true)
    val emptyText = ObservableField<String>()
    /**
     * Tapping the empty view retries only when the network is up. Otherwise it asks the parent to
     * show its network error and leaves this section unchanged.
     */
    val emptyTipListener = ObservableField<EmptyTipView.OnEmptyViewClickListener>(object : EmptyTipView.OnEmptyViewClickListener {
        override fun onEmptyViewClick() {
            if (!NetworkUtils.isNetworkAvailable(doubleTeachViewModel.getApplication<Application>())) {
                doubleTeachViewModel.showNetworkError()

                return
            }
            loadData()
        }
    })
    /**
     * Hands this item to the parent through courseEvent. postValue may be called off the main
     * thread and delivers the value to observers later, on the main thread.
     */
    val refreshCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            doubleTeachViewModel.courseEvent.postValue(this@ItemDoubleHomeCourseViewModel)
        }
    })
    val phaseName = ObservableField<String>()
    val subjectName = ObservableField<String>()
    val courseBean = ObservableField<DoubleHomeCourseBean>()
    val courseItems = ObservableArrayList<DoubleHomeCourseViewModel>()
    val courseAdapter = MyAdapter<DoubleHomeCourseViewModel>()
    /**
     * Every row gets a MyViewHolder, so the RecyclerView never recycles these rows.
     */
    val viewHolderFactory = BindingRecyclerViewAdapter.ViewHolderFactory { binding -> MyViewHolder(binding.root) }
    val spanCount = ObservableField(2)
    /**
     * Spacing between course cells comes from two dimension resources read as pixel sizes.
     */
    val itemDecoration = ObservableField(
        SpacingItemDecoration(
            AppUtils.getDimensionPixelSize2(R.dimen.px_30),
            AppUtils.getDimensionPixelSize2(R.dimen.px_15)
        )
    )
    /**
     * Each child is bound to the itemSecondViewModel variable of item_second_phase_course.
     */
    val itemBinding: ItemBinding<DoubleHomeCourseViewModel> = ItemBinding.of<DoubleHomeCourseViewModel>(
        BR.itemSecondViewModel,
        R.layout.item_second_phase_course
    )

    /**
     * The list is cleared first, so repeated calls replace it rather than append to it, and a bean
     * with a null courseList leaves courseItems empty. For example, a bean with three courses
     * yields three child view models, each holding this item as its parent.
     */
    fun bindCourse(doubleHomeCourseBean: DoubleHomeCourseBean) {
        courseBean.set(doubleHomeCourseBean)
        phaseName.set(courseBean.get()?.phaseName)
        subjectName.set(courseBean.get()?.subjectName)

        courseItems.clear()
        if (courseBean.get()?.courseList != null) {
            for (i in 0 until courseBean.get()?.courseList!!.size) {
                val item = courseBean.get()?.courseList!![i]
                courseItems.add(DoubleHomeCourseViewModel(this, item))
            }
        }
    }

    /**
     * Request code 5 and the parent's request tag go to setRequestParam, with phaseId and
     * subjectId taken from the current bean. Loading is raised before the call and is lowered only
     * when the first returned bean has courses.
     */
    fun loadData() {
        courseBean.get()?.let {
            loading.set(true)
            contentVisible.set(true)
            val params = WeakHashMap<String, Any?>()
            params["phaseId"] = courseBean.get()?.phaseId
            params["subjectId"] = courseBean.get()?.subjectId
            (doubleTeachViewModel.model as DoubleHomeModel).setRequestParam(5, params, doubleTeachViewModel.requestTag(), object : BaseDataSubscriber<Any?>() {
                override fun onResponseSuccess(res: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    onCoursesLoaded(res as ApiResponse<List<DoubleHomeCourseBean>>?)
                }

                // On a failed request, loading keeps its current value and the no-data text is
                // shown.
                override fun onResponseError(e: ErrorCode) {
                    contentVisible.set(false)
                    emptyText.set(AppUtils.getString3(R.string.no_data))
                }

                // Only the first bean of the result is used, and a null response or null result
                // changes nothing. For example, a result of two beans whose first has four courses
                // rebinds this item to that bean and gives four cells. An empty list, or a first
                // bean with no courses, shows the no-data text instead.
                private fun onCoursesLoaded(it: ApiResponse<List<DoubleHomeCourseBean>>?) {
                    it?.run {
                        if (result != null) {
                            result?.let {
                                if (result!!.isNotEmpty()) {
                                    if (!ListUtil.isEmpty(result?.get(0)?.courseList)) {
                                        loading.set(false)
                                        contentVisible.set(false)
                                        courseBean.set(result?.get(0))
                                        bindCourse(result!![0])
                                    } else {
                                        loading.set(true)
                                        contentVisible.set(false)
                                        emptyText.set(AppUtils.getString3(R.string.no_data))
                                    }
                                } else { // 为空
                                    loading.set(true)
                                    contentVisible.set(false)
                                    emptyText.set(AppUtils.getString3(R.string.no_data))
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The type parameter only names the item type; the class adds nothing to
     * BindingRecyclerViewAdapter.
     */
    class MyAdapter<ItemDoubleHomeCourseSecondViewModel> : BindingRecyclerViewAdapter<ItemDoubleHomeCourseSecondViewModel>()

    class MyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        init {
            setIsRecyclable(false)
        }
    }
}
