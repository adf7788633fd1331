package com.pritaren.commonlib.base;

/**
 * Row view model of a list whose rows have several layouts.
 */
public class MultiItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {

    public MultiItemViewModel(VM viewModel) {
        super(viewModel);
    }
}
