package com.pritaren.commonlib.base;

/**
 * Row view model of a detail screen's list.
 */
public class BaseItemViewModel<VM extends BaseViewModel> extends ItemViewModel<VM> {

    public BaseItemViewModel(VM viewModel) {
        super(viewModel);
    }
}
