/*
 * Top recommended tab page. It starts the view model's request and observes its message event.
 * Each event opens a tabs dialog, and saving tabs in that dialog reloads the recommendations. The
 * feed type comes from the arguments that newInstance sets.
 */
package com.obdera.g12emobile.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.databinding.HomeTopTabFragmentBinding;
import com.obdera.g12emobile.home.dialog.MyTabsDialog;
import com.obdera.g12emobile.home.viewmodel.HomeTopViewModel;
import com.pritaren.commonlib.base.BaseFragment;
import com.pritaren.commonlib.base.StatusResponse;

public class HomeTopFragment extends BaseFragment<HomeTopTabFragmentBinding, HomeTopViewModel> {
    private String feedType;

    public static HomeTopFragment newInstance(String feedType) {
        Bundle args = new Bundle();
        args.putString("feedType", feedType);
        HomeTopFragment fragment = new HomeTopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        viewModel.onRequestStart();
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
    }

    @Override
    public void initView() {
        super.initView();
        // The raw Observer receives the event value as Object, which must be a String or the cast
        // throws. Being tied to the view lifecycle, it stops once the fragment's view is
        // destroyed.
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                showTabsDialog((String) o);
            }

            public void showTabsDialog(String tab) {
                MyTabsDialog myTabsDialog = new MyTabsDialog();
                myTabsDialog.showDialog(getActivity(), myTabsDialog);
                myTabsDialog.setResultListener(new MyTabsDialog.OnTabsSavedListener() {
                    @Override
                    public void onTabsSaved(StatusResponse res) {
                        // Whatever the save status in res, the recommendations are reloaded.
                        viewModel.reloadRecommend();
                    }
                });
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // With no arguments the feed type defaults to all. If arguments exist but lack the key,
        // getString returns null.
        feedType = getArguments() == null ? "all" : getArguments().getString("feedType");
    }


    @Override
    public int getLayoutId(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.home_top_tab_fragment;
    }

    @Override
    public int getVariableId() {
        return 8;
    }
}
