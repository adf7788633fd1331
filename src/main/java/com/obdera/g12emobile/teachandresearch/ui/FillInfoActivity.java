/*
 * Fill-in-info screen. It asks the view model for type info once at start, then observes three
 * LiveData lists: work units, subjects and grades. Each emission shows its own dropdown popup, and
 * a choice made there is written back to the matching observable selection. Each popup also sets
 * one view-model flag while it is shown and clears it when dismissed. A success event from the
 * view model opens ThemeListActivity.
 */
package com.obdera.g12emobile.teachandresearch.ui;

import android.content.Intent;
import android.os.Bundle;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.BaseViewModelActivity;
import com.obdera.g12emobile.databinding.ActivityFillInfoBindingImpl;
import com.obdera.g12emobile.teachandresearch.entities.TypeInfoBean;
import com.obdera.g12emobile.teachandresearch.viewmodel.FillInfoViewModel;
import com.obdera.g12emobile.teachandresearch.widget.InfoListPopupWindow;

import java.util.List;

/**
 * 填写信息页
 */

public class FillInfoActivity extends BaseViewModelActivity<ActivityFillInfoBindingImpl, FillInfoViewModel> {
    /**
     * Each popup is created on the first emission of its list and reused after that. Later
     * emissions only show the existing popup again, and the new list is not passed to it.
     */
    private InfoListPopupWindow firstInfoPopup;
    private InfoListPopupWindow secondInfoPopup;
    private InfoListPopupWindow thirdInfoPopup;

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Passes -1 to loadTypeInfo before any observer is attached. The observers are LiveData,
        // so a value already set is still delivered once they attach.
        viewModel.loadTypeInfo(-1);
        viewModel.getWorkUnits().observe(this, this::showFirstPopup);
        viewModel.getSubjects().observe(this, this::showSecondPopup);
        viewModel.getGrades().observe(this, this::showThirdPopup);
        viewModel.getSuccessEvent().observe(this, this::showErrorToast);
    }

    private void showFirstPopup(List typeInfoList) {
        if (firstInfoPopup == null) {
            // The index 0 marks this as the first of the three popups; the second and third get 1
            // and 2.
            firstInfoPopup = new InfoListPopupWindow(FillInfoActivity.this, 0, typeInfoList);
            firstInfoPopup.setListener(new InfoListPopupWindow.SelectionListener() {
                @Override
                public void onSelect(TypeInfoBean typeInfo) {
                    viewModel.getSelectedWorkUnit().set(typeInfo);
                }

                @Override
                public void onShow() {
                    // Sets showLoading to true while the work-unit popup is visible and back to
                    // false on dismiss, so the flag follows the popup's visibility.
                    viewModel.getShowLoading().set(true);
                }

                @Override
                public void onDismiss() {
                    viewModel.getShowLoading().set(false);
                }
            });
        }
        // Anchored below binding.thirdView. The second popup drops from secondView and the third
        // from firstView.
        firstInfoPopup.showAsDropDown(binding.thirdView);
    }

    private void showSecondPopup(List typeInfoList) {
        if (secondInfoPopup == null) {
            secondInfoPopup = new InfoListPopupWindow(FillInfoActivity.this, 1, typeInfoList);
            secondInfoPopup.setListener(new InfoListPopupWindow.SelectionListener() {
                @Override
                public void onSelect(TypeInfoBean typeInfo) {
                    viewModel.getSelectedSubject().set(typeInfo);
                }

                @Override
                public void onShow() {
                    // The subject popup drives showEmpty in the same show and dismiss pattern.
                    viewModel.getShowEmpty().set(true);
                }

                @Override
                public void onDismiss() {
                    viewModel.getShowEmpty().set(false);
                }
            });
        }
        secondInfoPopup.showAsDropDown(binding.secondView);
    }

    private void showThirdPopup(List typeInfoList) {
        if (thirdInfoPopup == null) {
            thirdInfoPopup = new InfoListPopupWindow(FillInfoActivity.this, 2, typeInfoList);
            thirdInfoPopup.setListener(new InfoListPopupWindow.SelectionListener() {
                @Override
                public void onSelect(TypeInfoBean typeInfo) {
                    viewModel.getSelectedGrade().set(typeInfo);
                }

                @Override
                public void onShow() {
                    // The grade popup drives showRetry in the same show and dismiss pattern.
                    viewModel.getShowRetry().set(true);
                }

                @Override
                public void onDismiss() {
                    viewModel.getShowRetry().set(false);
                }
            });
        }
        thirdInfoPopup.showAsDropDown(binding.firstView);
    }

    /**
     * The received value is ignored; any success event opens ThemeListActivity.
     */
    private void showErrorToast(Object o) {
        startActivity(new Intent(this, ThemeListActivity.class));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_fill_info;
    }

    @Override
    public int getVariableId() {
        return 4;
    }
}
