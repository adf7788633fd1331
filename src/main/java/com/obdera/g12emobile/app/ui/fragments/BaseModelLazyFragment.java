/*
 * Keeps the hosting activity, cast to FragmentActivity, in a field for LazyFragment subclasses.
 * The field is set from onAttach(Context) and, below API 23 only, from onAttach(Activity).
 */
package com.obdera.g12emobile.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.obdera.baseui.fragment.LazyFragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseModelLazyFragment extends LazyFragment {

  protected FragmentActivity activity;

  private CompositeDisposable disposables;


  @Override
  public void onDestroy() {
    super.onDestroy();
    if (disposables != null)
      disposables.dispose();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    setActivity(context);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // 如果系统版本不低于 android 6.0
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      return;

    setActivity(activity);
  }

  protected void setActivity(Context context) {
    // The cast throws if the host is not a FragmentActivity.
    activity = (FragmentActivity) context;
  }

}
