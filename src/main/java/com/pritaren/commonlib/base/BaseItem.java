package com.pritaren.commonlib.base;

/**
 * A row of a list screen built from one entity.
 */
public class BaseItem<VM extends BaseViewModel> extends ListItem<VM> {

    public BaseItem(VM viewModel) {
        super(viewModel);
    }
}
