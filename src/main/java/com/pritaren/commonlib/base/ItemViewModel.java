package com.pritaren.commonlib.base;

/**
 * View model of one list row, holding the view model of the screen the row belongs to.
 */
public class ItemViewModel<VM extends BaseViewModel> {

    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    public VM parentViewModel() {
        return viewModel;
    }
}
