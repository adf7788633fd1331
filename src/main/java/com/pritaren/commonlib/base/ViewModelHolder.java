/*
 * Holds one item view model, which subclasses reach through a protected field.
 */
package com.pritaren.commonlib.base;

public class ViewModelHolder<VM extends ItemViewModel> {

    protected VM viewModel;

    public ViewModelHolder(VM viewModel) {
        this.viewModel = viewModel;
    }
}
