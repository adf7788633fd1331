/*
 * Backs one theme row: the ThemeBean is shown through an observable field, and a tap opens
 * ThemeDetailActivity with the bean in the extras.
 */
package com.obdera.g12emobile.teachandresearch.binding

import android.os.Bundle
import androidx.databinding.ObservableField
import com.obdera.g12emobile.teachandresearch.entities.ThemeBean
import com.obdera.g12emobile.teachandresearch.ui.ThemeDetailActivity
import com.pritaren.commonlib.base.BaseViewModel
import com.pritaren.commonlib.base.BaseItem
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class ThemeItem(viewModel: BaseViewModel, entity: ThemeBean) : BaseItem<BaseViewModel>(viewModel) {

    val theme = ObservableField<ThemeBean>().apply { set(entity) }

    val openCommand = ConditionalCallback<Any>(ThemeDetailAction(entity, viewModel))

    internal class ThemeDetailAction(private val bean: ThemeBean, private val model: BaseViewModel) : Callback2 {
        override fun execute() {
            // The whole bean is put in as a Serializable under "themeBean", so ThemeBean must stay
            // Serializable and the detail screen must read that key.
            val bundle = Bundle().apply { putSerializable("themeBean", bean) }
            model.startActivity(ThemeDetailActivity::class.java, bundle)
        }
    }
}
