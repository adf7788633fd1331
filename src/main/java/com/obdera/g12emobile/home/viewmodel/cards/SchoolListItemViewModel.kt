/*
 * Card model for one school row, exposing only the school name for data binding.
 */
package com.obdera.g12emobile.home.viewmodel.cards

import androidx.databinding.ObservableField
import com.obdera.g12emobile.home.entities.DoubleSchoolBean
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachSchoolListViewModel
import com.pritaren.commonlib.base.ViewModelHolder

class SchoolListItemViewModel(
    itemViewModel: ItemDoubleTeachSchoolListViewModel,
    itemEntity: DoubleSchoolBean
) :
    ViewModelHolder<ItemDoubleTeachSchoolListViewModel>(itemViewModel) {
    val schoolName: ObservableField<String> = ObservableField()

    init {
        // The name is copied once at construction, so later changes to the bean do not reach the
        // field.
        schoolName.set(itemEntity.schoolName)
    }


}
