/*
 * Binds one ResourceEntity to a list row, with the ResourceViewModel as the row's owning view
 * model.
 */
package com.obdera.g12emobile.resource.viewmodel.item

import com.obdera.g12emobile.resource.entities.ResourceEntity
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel
import com.pritaren.commonlib.base.BaseItem

class ResourceItem(homeTopViewModel: ResourceViewModel, val entity: ResourceEntity) : BaseItem<ResourceViewModel>(homeTopViewModel)
