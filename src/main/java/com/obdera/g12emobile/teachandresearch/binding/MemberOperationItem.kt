/*
 * Backs one row in the member lookup list by showing a MemberBean and turning taps into delete,
 * transfer and group-leader selection on LookUpMemberViewModel. Deleting depends on the bean's
 * delete permission and is handed over through memberEvent. Transferring is posted over EventBus
 * only while the view model has a nonzero theme and is enabled.
 */
package com.obdera.g12emobile.teachandresearch.binding

import androidx.databinding.ObservableField
import com.obdera.g12emobile.teachandresearch.entities.MemberBean
import com.obdera.g12emobile.teachandresearch.viewmodel.LookUpMemberViewModel
import com.pritaren.commonlib.base.BaseItem
import com.pritaren.commonlib.binding.Callback2
import com.pritaren.commonlib.binding.ConditionalCallback
import org.simple.eventbus.EventBus

class MemberOperationItem(viewModel: LookUpMemberViewModel, entity: MemberBean) : BaseItem<LookUpMemberViewModel>(viewModel) {


    val deleteCommand = ConditionalCallback<Any>(DeleteMemberAction(entity, viewModel))

    val translateCommand = ConditionalCallback<Any>(TranslateMemberAction(viewModel, entity))

    val member = ObservableField<MemberBean>().apply { set(entity) }

    val groupLeaderFlag = ObservableField<Boolean>().apply {
        // When the group has a leader, the flag is true only if isGroupLeader equals "1"; when
        // there is no leader, every row gets true.
        if (entity.isHavingGroupLeader) {
            set("1".equals(entity.isGroupLeader))
        } else {
            set(true)
        }
    }


    val selectCommand = ConditionalCallback<Any>(object : Callback2 {
        override fun execute() {
            // Passes the observable field itself, not the bean inside it.
            viewModel.setGroupLeader(member)

        }
    })


    internal class DeleteMemberAction(private val bean: MemberBean, private val model: LookUpMemberViewModel) : Callback2 {
        override fun execute() {
            if (bean.isHavingDelete) {
                model.memberEvent.postValue(bean)
            } else {
                model.showToast("您无权限作此操作")
            }
        }
    }

    internal class TranslateMemberAction(private val model: LookUpMemberViewModel, private val bean: MemberBean) : Callback2 {
        override fun execute() {
            // A themeId of 0 or a disabled view model makes the tap do nothing; after a post,
            // clearTranslate runs.
            if (model.themeId != 0 && model.enabled) {
                EventBus.getDefault().post(bean, "TAG_OBSERVABLE_FIELD_TRANSLATE")
                model.clearTranslate()
            }
        }
    }
}
