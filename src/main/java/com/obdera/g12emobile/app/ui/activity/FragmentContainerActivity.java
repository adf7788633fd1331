package com.obdera.g12emobile.app.ui.activity;

import com.pritaren.commonlib.base.ContainerActivity;

/**
 * The app's screen for a fragment opened by class name from a view model.
 */
public class FragmentContainerActivity extends ContainerActivity {
}
