package com.obdera.g12emobile.app.common

import com.obdera.g12emobile.app.model.AppNetModel
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.base.ResponseCallback
import java.util.WeakHashMap

/**
 * @method: 扩大函数
 */

fun <T, M, R> T.requestApi(
        tag: Int,
        paramMap: WeakHashMap<String, Any>?,
        callBack: ResponseCallback<R>
) where T : BaseNetViewModel, M : AppNetModel {
    // If model is null the request is skipped and callBack is never invoked.
    this.model?.setRequestParam(tag, paramMap, callBack)
}

/**
 * Sends request serviceType of the view model's model with the given body; the model reports the
 * answer, or the error, to callback under that code.
 */
object ApiRequest {

    fun <R> request(
            context: BaseNetViewModel,
            serviceType: Int,
            body: Map<String, Any?>?,
            callback: ResponseCallback<R>
    ) {
        context.model?.setRequestParam(serviceType, (body as? WeakHashMap<*, *>) ?: body?.let { WeakHashMap(it) }, callback)
    }
}
