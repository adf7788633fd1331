/*
 * Row item for the member lookup list that holds only its owning view model.
 */
package com.obdera.g12emobile.teachandresearch.binding

import com.obdera.g12emobile.teachandresearch.viewmodel.LookUpMemberViewModel
import com.pritaren.commonlib.base.BaseItem

class LookUpMemberItem(viewModel: LookUpMemberViewModel) : BaseItem<LookUpMemberViewModel>(viewModel)
