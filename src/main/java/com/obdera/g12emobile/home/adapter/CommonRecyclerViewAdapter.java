package com.obdera.g12emobile.home.adapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The adapter the app's bound lists share: each row is bound to its item through the list's
 * ItemBinding.
 */
public class CommonRecyclerViewAdapter<T> extends BindingRecyclerViewAdapter<T> {
}
