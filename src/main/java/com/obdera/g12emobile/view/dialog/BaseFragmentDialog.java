/*
 * Base dialog fragment built on RxLifecycle that, by default, switches to a full-screen no-title
 * theme in onCreate and lets subclasses implementing PresenterProvider build their presenter
 * there. Two helpers add another DialogFragment under the tag "dialog": one puts the add on the
 * back stack, the other first removes whatever fragment currently holds that tag.
 */
package com.obdera.g12emobile.view.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obdera.g12emobile.R;
import com.pritaren.commonlib.base.PresenterProvider;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

/**
 * 碎片弹窗父类
 */
public abstract class BaseFragmentDialog extends RxAppCompatDialogFragment {

    /**
     * Read only in onCreate, so a subclass must set it to false before super.onCreate runs (for
     * example in its constructor or field initializer) to keep the default dialog style.
     */
    protected boolean fullScreen = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (fullScreen) {
            // setStyle has to happen before the dialog is created, which comes after onCreate.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Trans_NoTitleBar_Fullscreen);
        }

        //自定义创建presenter方式
        if (this instanceof PresenterProvider) {
            ((PresenterProvider) this).createPresenter();
        }

    }

    /**
     * 显示Dialog
     */
    public void showDialog(FragmentActivity activity, DialogFragment df) {
        FragmentManager ft1 = activity.getSupportFragmentManager();
        FragmentTransaction ft2 = ft1.beginTransaction();
        ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft2.addToBackStack(null);
        ft2.add(df, "dialog");
        // commitAllowingStateLoss runs even after the activity saved its state, instead of
        // throwing, but the add is then lost if that state is restored.
        ft2.commitAllowingStateLoss();
    }


    /**
     * 显示Dialog,替换之前的dialog
     */
    public void showDialogReplacing(AppCompatActivity activity,
                                     DialogFragment df) {
        // DialogFragment.show() will take care of adding the fragment in a
        // transaction. We also want to remove any currently showing dialog, so
        // make our own transaction and take care of that here.
        FragmentManager fragMgr = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragMgr.beginTransaction();
        DialogFragment prev = (DialogFragment) fragMgr.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // If df is already added, nothing is committed, so the removal of prev staged above is
        // dropped too.
        if (!df.isAdded()) {
            ft.add(df, "dialog");
            ft.commitAllowingStateLoss();
        }

    }
}
