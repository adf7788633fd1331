/*
 * An abstract Fragment base with no members of its own; subclasses supply everything.
 */
package com.obdera.baseui.fragment;

import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {
}
