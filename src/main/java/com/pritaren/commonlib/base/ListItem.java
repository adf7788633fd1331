package com.pritaren.commonlib.base;

/**
 * A row of a list screen.
 */
public class ListItem<VM extends BaseViewModel> extends ItemViewModel<VM> {

    public ListItem(VM viewModel) {
        super(viewModel);
    }
}
