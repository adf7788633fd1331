/*
 * Plugs the university section into AppNetModel by overriding its two setRequestParam hooks, one
 * taking a ResponseCallback and one taking a lifecycle provider with a subscriber;
 * UniversityViewModel builds an instance of it through createModel.
 */
package com.obdera.g12emobile.renminuniversity.model

import com.obdera.g12emobile.app.model.AppNetModel
import com.pritaren.commonlib.base.BaseDataSubscriber
import com.pritaren.commonlib.base.ResponseCallback
import com.trello.rxlifecycle2.LifecycleProvider

import java.util.WeakHashMap

class UniversityNetModel : AppNetModel() {

    override fun setRequestParam(
        requestCode: Int,
        params: WeakHashMap<*, *>,
        callback: ResponseCallback<*>
    ): Unit = TODO("Not yet implemented")

    protected override fun setRequestParam(
        requestCode: Int,
        params: WeakHashMap<*, *>,
        lifecycle: LifecycleProvider<*>, subscriber: BaseDataSubscriber<*>
    ) {
    }
}
