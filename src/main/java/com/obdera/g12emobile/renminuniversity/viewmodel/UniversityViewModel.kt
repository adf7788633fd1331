/*
 * Connects the university section to the base network view model by returning a UniversityNetModel
 * from createModel; its load, lazy-load and stop hooks have empty bodies.
 */
package com.obdera.g12emobile.renminuniversity.viewmodel

import android.app.Application
import com.obdera.g12emobile.renminuniversity.model.UniversityNetModel
import com.pritaren.commonlib.base.BaseNetViewModel

class UniversityViewModel(application: Application) :
    BaseNetViewModel(application) {

    override fun createModel(): UniversityNetModel = UniversityNetModel()

    override fun onLoadWithArgs(requestCode: Int, vararg args: String?) {
    }

    fun onLazyLoad() {
    }

    override fun onStop() {
    }
}
