/*
 * Wraps one ResourceEntity for list binding and copies it into the private item field when built.
 * Outside code can read resourceEntity but cannot replace it.
 */
package com.obdera.g12emobile.resource.viewmodel.item

import androidx.databinding.ObservableField
import com.obdera.g12emobile.resource.entities.ResourceEntity
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel
import com.pritaren.commonlib.base.BaseItemViewModel

class ResourceItemViewModel(viewModel: ResourceViewModel, entity: ResourceEntity) :
    BaseItemViewModel<ResourceViewModel>(viewModel) {

    var resourceEntity: ResourceEntity = entity
        private set
    private val item: ObservableField<ResourceEntity> = ObservableField()

    init {

        item.set(resourceEntity)
    }


}
