/*
 * Holds playback progress, starting at 0, and a command that calls finish() when run; it supplies
 * ResearchApi as its network model and leaves the request and lifecycle hooks empty.
 */
package com.obdera.g12emobile.researchplatform.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.obdera.g12emobile.researchplatform.model.ResearchApi
import com.pritaren.commonlib.base.BaseNetViewModel
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class VideoPlayViewModel(application: Application) : BaseNetViewModel(application) {

    private val progress: ObservableField<Int> = ObservableField()

    init {
        progress.set(0)
    }

    override fun createModel(): ResearchApi {
        return ResearchApi()
    }


    private val playCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            finish()
        }
    })


    override fun onDestroy() {

    }

    override fun onStop() {

    }

    override fun onRequestStart() {

    }
}
