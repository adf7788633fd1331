/*
 * Backs a form where the user enters a real name, picks a work unit, subject and grade, and
 * submits them. The three option lists come from one request (code 2), and its result is cached in
 * observableTypeInfoResultBean. The first tap on any picker command loads it, and later taps
 * repost the cached list. Each picker publishes its list through its own SingleLiveEvent.
 * submitCommand checks the four inputs in order, and only then does postInfo post code 1 and fire
 * successEvent when the reply status is SUCCESS.
 */
package com.obdera.g12emobile.teachandresearch.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.obdera.g12emobile.app.common.ApiRequest
import com.obdera.g12emobile.app.viewmodel.BaseListViewModel
import com.obdera.g12emobile.teachandresearch.api.LiveApiModel
import com.obdera.g12emobile.teachandresearch.entities.CommonStatusBean
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoResultBean
import com.pritaren.commonlib.base.ApiResponse
import com.pritaren.commonlib.base.BaseRequest
import com.pritaren.commonlib.base.ResponseCallback
import com.pritaren.commonlib.base.SingleLiveEvent
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import com.pritaren.commonlib.utils.ErrorCode
import java.util.WeakHashMap

class FillInfoViewModel(application: Application) : BaseListViewModel<Any, LiveApiModel>(application) {

    /**
     * Set to 1 by a picker command before it loads. onSuccess posts a list only while this is
     * above zero and then decrements it. So if two taps start two loads, the first reply posts its
     * list and the second only refreshes the cache.
     */
    var pendingCount: Int = 0

    val observableTypeInfoResultBean: ObservableField<TypeInfoResultBean?> = ObservableField()
    val workUnits: SingleLiveEvent<List<TypeInfoBean>> = SingleLiveEvent()
    val subjects: SingleLiveEvent<List<TypeInfoBean>> =
        SingleLiveEvent<List<TypeInfoBean>>()
    val grades: SingleLiveEvent<List<TypeInfoBean>> =
        SingleLiveEvent<List<TypeInfoBean>>()

    val showLoading = ObservableField<Boolean>()
    val showEmpty = ObservableField<Boolean>()
    val showRetry = ObservableField<Boolean>()

    val selectedWorkUnit: ObservableField<TypeInfoBean> = ObservableField()
    val selectedSubject = ObservableField<TypeInfoBean>()
    val selectedGrade = ObservableField<TypeInfoBean>()
    val realName = ObservableField<String>()
    val successEvent = SingleLiveEvent<Any>()

    override fun createModel(): LiveApiModel {
        return createApiModel()
    }

    override fun loadData() {

    }

    protected fun createApiModel(): LiveApiModel {
        return LiveApiModel()
    }

    /**
     * type picks the list to post: 0 for work units, 1 for subjects, 2 for grades; any other value
     * only caches the result.
     */
    fun loadTypeInfo(type: Int) {
        val params = WeakHashMap<String, String>()
        ApiRequest.request(this, 2, params, object : ResponseCallback<ApiResponse<TypeInfoResultBean>>() {
            override fun onSuccess(what: Int, entity: ApiResponse<TypeInfoResultBean>) {
                val result = entity.result
                // The cache is set before the pendingCount check, so later taps use it even when
                // this reply posts nothing.
                observableTypeInfoResultBean.set(result)
                if (pendingCount > 0) {
                    pendingCount--
                    when (type) {
                        0 -> workUnits.postValue(result!!.workUnit)
                        1 -> subjects.postValue(result!!.subject)
                        2 -> grades.postValue(result!!.grade)
                    }
                }
            }

            // The cache stays null on failure, so the next picker tap tries the load again.
            override fun onFailure(what: Int, error: ErrorCode?) {
                showToast(error?.errorMsg)
            }
        })
    }

    /**
     * Checks run in the order name, work unit, grade, subject. The first missing input shows its
     * toast and stops, and a null or empty name both count as missing.
     */
    val submitCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            if (TextUtils.isEmpty(realName.get())) {
                showToast("请输入真是姓名")
                return
            }
            if (selectedWorkUnit.get() == null) {
                showToast("请选择工作单位")
                return
            }
            if (selectedGrade.get() == null) {
                showToast("请输入任教年级")
                return
            }
            if (selectedSubject.get() == null) {
                showToast("请选择任教科目")
                return
            }
            postInfo()
        }
    })

    private fun postInfo() {
        showLoading("正在提交数据...")
        val params = WeakHashMap<String, Any?>()
        // The ids are read with ?. but, when reached from submitCommand, all three selections have
        // already been checked as non-null.
        params.put("teachSubject", selectedSubject.get()?.id)
        params.put("teachGrade", selectedGrade.get()?.id)
        params.put("workUnitId", selectedWorkUnit.get()?.id)
        params.put("realName", realName.get())
        ApiRequest.request(this, 1, params, object : ResponseCallback<ApiResponse<CommonStatusBean>>() {
            override fun onSuccess(what: Int, entity: ApiResponse<CommonStatusBean>) {
                hideLoading()
                // Any status other than SUCCESS closes the loading dialog without a message or
                // event.
                if ("SUCCESS" == entity.result!!.status) {
                    successEvent.call()
                }
            }

            override fun onFailure(what: Int, error: ErrorCode?) {
                hideLoading()
                showToast(error?.errorMsg)
            }
        })
    }

    /**
     * Example: the first tap with no cache sets pendingCount to 1 and calls loadTypeInfo(0). Its
     * success caches the result, posts workUnit and drops pendingCount to 0. A second tap finds
     * the cache and posts workUnit directly.
     */
    val workUnitCommand = ConditionalCallback<List<TypeInfoBean>>(object : Callback2 {
        override fun execute() {
            if (observableTypeInfoResultBean.get() == null) {
                pendingCount = 1
                loadTypeInfo(0)
            } else {
                val result = observableTypeInfoResultBean.get()!!
                workUnits.postValue(result.workUnit)
            }
        }
    })

    /**
     * Same pattern as workUnitCommand, using type 1 and the subject list.
     */
    val subjectCommand = ConditionalCallback<TypeInfoBean>(object : Callback2 {
        override fun execute() {
            if (observableTypeInfoResultBean.get() == null) {
                pendingCount = 1
                loadTypeInfo(1)
            } else {
                val result = observableTypeInfoResultBean.get()!!
                subjects.postValue(result.subject)
            }
        }
    })

    /**
     * Same pattern again, using type 2 and the grade list.
     */
    val gradeCommand = ConditionalCallback<TypeInfoBean>(object : Callback2 {
        override fun execute() {
            if (observableTypeInfoResultBean.get() == null) {
                pendingCount = 1
                loadTypeInfo(2)
            } else {
                val result = observableTypeInfoResultBean.get()!!
                grades.postValue(result.grade)
            }
        }
    })
}
