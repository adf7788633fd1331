/*
 * Bindable card holder for a dual-teacher list entry, built with no item view model.
 */
package com.obdera.g12emobile.home.viewmodel.cards

import androidx.databinding.ObservableField
import com.obdera.g12emobile.home.entities.DoubleTeacherCourseListEntity
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleTeachRenDaUniversityViewModel
import com.pritaren.commonlib.base.ViewModelHolder
import com.pritaren.commonlib.binding.ConditionalCallback

class RenDaUniversityViewModel protected constructor() :
    ViewModelHolder<ItemDoubleTeachRenDaUniversityViewModel>(null) {
    /**
     * Both members are declared nullable and start as null, and nothing in this class assigns
     * them.
     */
    val clickCommand: ConditionalCallback<Any>? = null
    val entityField: ObservableField<DoubleTeacherCourseListEntity>? = null

}
