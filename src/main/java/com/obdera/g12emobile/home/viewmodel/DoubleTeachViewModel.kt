/*
 * Drives a home screen list made of a banner row, a special-course row, zero or more course groups
 * and a school list, each backed by its own item view model. onRequestStart fires one request per
 * section through onLoadWithArgs, which picks the section by an integer type, builds a parameter
 * map and hands a subscriber to the DoubleHomeModel repository. Each subscriber writes its
 * response into that section's item view model when it arrives, so sections fill in independently
 * and in no fixed order. Sections live in topItems, which mergedItems wraps so list changes reach
 * the adapter, and itemBinding picks a layout for each item by its class.
 */
package com.obdera.g12emobile.home.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import com.obdera.g12emobile.BR
import com.obdera.g12emobile.R
import com.obdera.g12emobile.app.user.UserSession2
import com.obdera.g12emobile.home.adapter.CommonRecyclerViewAdapter
import com.obdera.g12emobile.home.data.DoubleHomeModel
import com.obdera.g12emobile.home.entities.DoubleHomeCourseBean
import com.obdera.g12emobile.home.entities.DoubleSchoolBean
import com.obdera.g12emobile.home.entities.FamousTeacherListEntity
import com.obdera.g12emobile.home.entities.ItemBannerEntity
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleHomeCourseViewModel
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachBannerViewModel
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachSchoolListViewModel
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachSpecialCourseViewModel
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.ItemViewModel
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.BindCallback0
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.AppUtils
import com.pritaren.commonlib.utils.ErrorCode
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.WeakHashMap

class DoubleTeachViewModel(application: Application) : BaseNetViewModel(application) {

    private val categoryId = ObservableField(UserSession2.getSession().categoryId)
    val courseEvent = SingleLiveEvent<ItemDoubleHomeCourseViewModel>()

    /**
     * The repository is always a DoubleHomeModel, which is what lets every branch of
     * onLoadWithArgs cast model to that type.
     */
    override fun createModel(): BaseRequest = createRepository()

    protected fun createRepository(): DoubleHomeModel = DoubleHomeModel()

    /**
     * Retrying reruns the whole onRequestStart, so every section is requested again, not just the
     * one that failed.
     */
    val retryCommand = ConditionalCallback<Any>(BindCallback0 { onRequestStart() })
    /**
     * Holds one view model per course group from the last successful course response; these same
     * objects are also inserted into topItems.
     */
    val courseItems = ObservableArrayList<ItemDoubleHomeCourseViewModel>()
    /**
     * Only the banner request touches this: it is cleared when that request starts and set once
     * its success or error callback runs.
     */
    val refreshing = ObservableField(false)

    val bannerViewModel = ItemDoubleTeachBannerViewModel(this, ObservableArrayList())
    val specialCourseViewModel = ItemDoubleTeachSpecialCourseViewModel(this, ArrayList())
    val schoolListViewModel = ItemDoubleTeachSchoolListViewModel(this, ArrayList())
    /**
     * The order of these adds fixes the positions the course branch relies on: banner at 0,
     * special courses at 1, school list at 2.
     */
    val topItems = ObservableArrayList<ItemViewModel<*>>().apply {
        add(bannerViewModel)
        add(specialCourseViewModel)
        add(schoolListViewModel)
    }
    /**
     * Wraps topItems rather than copying it, so later inserts and removals in topItems show up in
     * the merged list.
     */
    val mergedItems = MergeObservableList<Any>().apply {
        insertList(topItems)
    }
    val adapter = CommonRecyclerViewAdapter<Any>()

    // Second argument is the generated BR variable id of each item layout
    val itemBinding: OnItemBindClass<Any> = OnItemBindClass<Any>()
        .map(ItemDoubleTeachBannerViewModel::class.java, BR.itemBanner, R.layout.double_teach_item_banner)
        .map(ItemDoubleTeachSpecialCourseViewModel::class.java, BR.item, R.layout.home_double_teach_special_course)
        .map(ItemDoubleHomeCourseViewModel::class.java, BR.itemDoubleHomeCourseViewModel, R.layout.home_item_course_with_phase)
        .map(ItemDoubleTeachSchoolListViewModel::class.java, BR.item, R.layout.home_double_school_list)

    /**
     * Sections are requested one after another without waiting, so their callbacks may arrive in
     * any order.
     */
    override fun onRequestStart() {
        super.onRequestStart()
        loadBanners()
        loadSpecialCourses()
        loadSchools()
        // The course list is fetched only the first time; once groups exist, each is asked to
        // reload through its own loadData instead of rebuilding them.
        if (courseItems.isEmpty()) {
            loadCourses()
        } else {
            courseItems.forEach { it.loadData() }
        }
    }

    fun loadBanners() {
        onLoadWithArgs(1)
    }

    fun loadSpecialCourses() {
        onLoadWithArgs(2)
    }

    private fun loadCourses() {
        onLoadWithArgs(4)
    }

    fun loadSchools() {
        onLoadWithArgs(7)
    }


    /**
     * Each type needs its own branch with a subscriber typed to that response; a type with no
     * branch does nothing.
     */
    override fun onLoadWithArgs(type: Int, vararg args: String?) {
        when (type) {
            // banners
            1 -> {
                // The flags are set before the request is sent, so the section shows its loading
                // state until a callback changes them.
                bannerViewModel.loading.set(true)
                bannerViewModel.showContent.set(true)
                refreshing.set(false)
                // Only the banner request sends parameters; the other branches send an empty map.
                val param = WeakHashMap<String, Any?>()
                param["navChannel"] = 1
                param["secCategoryID"] = 36
                param["firstCategoryID"] = 9
                param["imgType"] = 1
                (model as DoubleHomeModel).setRequestParam(type, param, requestTag(), object : BaseDataSubscriber<ApiResponse<List<ItemBannerEntity>>>() {
                    override fun onResponseSuccess(data: ApiResponse<List<ItemBannerEntity>>) =
                        handleBanners(data)

                    private fun handleBanners(entity: ApiResponse<List<ItemBannerEntity>>) {
                        refreshing.set(true)
                        val banners = entity.result
                        // A null result and an empty list are both handled as no data, which puts
                        // the no_data text in the banner's error message.
                        if (!banners.isNullOrEmpty()) {
                            bannerViewModel.loading.set(false)
                            bannerViewModel.showContent.set(false)
                            if (bannerViewModel.banners?.size!! > 0) bannerViewModel.banners?.clear()
                            bannerViewModel.banners?.addAll(banners)
                        } else {
                            bannerViewModel.loading.set(true)
                            bannerViewModel.showContent.set(false)
                            bannerViewModel.errorMessage.set(AppUtils.getString3(R.string.no_data))
                        }
                    }

                    // The server's error text goes to the banner section itself, so the rest of
                    // the page is unaffected.
                    override fun onResponseError(exception: ErrorCode) {
                        bannerViewModel.showContent.set(false)
                        bannerViewModel.errorMessage.set(exception.errorMsg)
                        refreshing.set(true)
                    }
                })
            }
            // special courses
            2 -> {
                specialCourseViewModel.loading.set(true)
                specialCourseViewModel.showContent.set(true)
                val param = WeakHashMap<String, Any?>()
                (model as DoubleHomeModel).setRequestParam(type, param, requestTag(), object : BaseDataSubscriber<ApiResponse<List<FamousTeacherListEntity>>>() {
                    override fun onResponseSuccess(data: ApiResponse<List<FamousTeacherListEntity>>) =
                        handleSpecialCourses(data)

                    // An empty or null list leaves the old items untouched; only a non-empty list
                    // replaces them.
                    private fun handleSpecialCourses(entity: ApiResponse<List<FamousTeacherListEntity>>) {
                        val courses = entity.result
                        if (!courses.isNullOrEmpty()) {
                            specialCourseViewModel.loading.set(false)
                            specialCourseViewModel.showContent.set(false)
                            if (specialCourseViewModel.items?.size!! > 0) specialCourseViewModel.items?.clear()
                            specialCourseViewModel.addItems(courses)
                        } else {
                            specialCourseViewModel.loading.set(true)
                            specialCourseViewModel.showContent.set(false)
                        }
                    }

                    // Unlike the banner error, this does not change refreshing.
                    override fun onResponseError(exception: ErrorCode) {
                        specialCourseViewModel.showContent.set(false)
                        specialCourseViewModel.errorMessage.set(exception.errorMsg)
                    }
                })
            }
            // courses grouped by phase
            4 -> {
                val param = WeakHashMap<String, Any?>()
                (model as DoubleHomeModel).setRequestParam(type, param, requestTag(), object : BaseDataSubscriber<ApiResponse<List<DoubleHomeCourseBean>>>() {
                    override fun onResponseSuccess(data: ApiResponse<List<DoubleHomeCourseBean>>) =
                        handleCourses(data)

                    // Nothing changes on an empty or null result, so groups from an earlier load
                    // stay on screen.
                    private fun handleCourses(entity: ApiResponse<List<DoubleHomeCourseBean>>) {
                        val courseList = entity.result
                        if (!courseList.isNullOrEmpty()) {
                            // The old groups are taken out of topItems before the list is cleared;
                            // clearing first would leave them in topItems. With 3 groups the
                            // result is banner, special, g1, g2, g3, school, and a reload of 2
                            // groups gives banner, special, g1, g2, school.
                            topItems.removeAll(courseItems)
                            courseItems.clear()
                            courseList.forEach { course ->
                                ItemDoubleHomeCourseViewModel(this@DoubleTeachViewModel).apply {
                                    bindCourse(course)
                                    // A group whose own course list is empty still gets a row,
                                    // showing the no_data text in place of its content.
                                    if (course.courseList.isNotEmpty()) {
                                        loading.set(false)
                                    } else {
                                        loading.set(true)
                                        contentVisible.set(false)
                                        emptyText.set(AppUtils.getString3(R.string.no_data))
                                    }
                                    this@DoubleTeachViewModel.courseItems.add(this)
                                }
                            }
                            // course items go between the special courses and the school list
                            topItems.addAll(2, courseItems)
                        }
                    }

                    // Errors in this branch and the school branch post an empty string to the
                    // shared error event rather than a section-level message.
                    override fun onResponseError(exception: ErrorCode) = uiChange.errorEvent().postValue("")
                })
            }
            // school list
            7 -> {
                val param = WeakHashMap<String, Any?>()
                (model as DoubleHomeModel).setRequestParam(type, param, requestTag(), object : BaseDataSubscriber<ApiResponse<List<DoubleSchoolBean>>>() {
                    override fun onResponseSuccess(data: ApiResponse<List<DoubleSchoolBean>>) =
                        handleSchools(data)

                    private fun handleSchools(entity: ApiResponse<List<DoubleSchoolBean>>) {
                        val schoolList = entity.result
                        // A null result is ignored, but an empty list is still passed on, so
                        // refreshSchools receives it.
                        if (schoolList != null) {
                            schoolListViewModel.refreshSchools(schoolList)
                        }
                    }

                    override fun onResponseError(exception: ErrorCode) = uiChange.errorEvent().postValue("")
                })
            }
        }
    }

    /**
     * Overridden with an empty body, so the base class onResume is not called.
     */
    override fun onResume() {
    }

    /**
     * Only the banner and special-course sections have their content flag cleared here; course
     * groups and the school list are left as they are.
     */
    override fun onPause() {
        super.onPause()
        bannerViewModel.showContent.set(false)
        specialCourseViewModel.showContent.set(false)
    }

    /**
     * Empty on purpose to match onResume: the base class onStop is not called.
     */
    override fun onStop() {
    }
}
