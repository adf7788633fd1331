/*
 * Backs one add-member row: the MemberBean is shown through an observable field, and the add tap
 * is forwarded to the view model's addMember with that bean.
 */
package com.obdera.g12emobile.teachandresearch.binding

import androidx.databinding.ObservableField
import com.obdera.g12emobile.teachandresearch.entities.MemberBean
import com.obdera.g12emobile.teachandresearch.viewmodel.AddMemberViewModel
import com.pritaren.commonlib.base.BaseItem
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback

class AddMemberItem(viewModel: AddMemberViewModel, entity: MemberBean) : BaseItem<AddMemberViewModel>(viewModel) {

    val addCommand = ConditionalCallback<Any>(AddMemberAction(viewModel, entity))

    val member = ObservableField<MemberBean>().apply { set(entity) }

    /**
     * The bean is captured at construction, so the tap always adds the member this row was built
     * with.
     */
    internal class AddMemberAction(private val model: AddMemberViewModel, private val bean: MemberBean) : Callback2 {
        override fun execute() {
            model.addMember(bean)
        }
    }
}
