/*
 * Double-teach tab page. It starts the view model's request, and each course event opens a subject
 * picker dialog for that course item. Choosing a subject writes it back into the item and its
 * course bean, then reloads the item. The feed type comes from the arguments that newInstance
 * sets.
 */
package com.obdera.g12emobile.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.databinding.HomeTopTabDoubleteachFragmentBinding;
import com.obdera.g12emobile.home.dialog.MySubjectDialog;
import com.obdera.g12emobile.home.entities.DoubleHomeCourseBean;
import com.obdera.g12emobile.home.entities.DoubleSubjectBean;
import com.obdera.g12emobile.home.viewmodel.DoubleTeachViewModel;
import com.obdera.g12emobile.home.viewmodel.item.ItemDoubleHomeCourseViewModel;
import com.pritaren.commonlib.base.BaseFragment;

import java.util.ArrayList;

public class DoubleTeachFragment
        extends BaseFragment<HomeTopTabDoubleteachFragmentBinding, DoubleTeachViewModel> {
    private String feedType;

    public static DoubleTeachFragment newInstance(String feedType) {
        Bundle args = new Bundle();
        args.putString("feedType", feedType);
        DoubleTeachFragment fragment = new DoubleTeachFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParam() {
        super.initParam();
        viewModel.onRequestStart();
        // The observer is tied to the view lifecycle, so it stops receiving course events once the
        // fragment's view is destroyed.
        viewModel.getCourseEvent().observe(getViewLifecycleOwner(), this::showSubjectDialog);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
    }

    private void showSubjectDialog(final ItemDoubleHomeCourseViewModel item) {
        MySubjectDialog subjectDialog = new MySubjectDialog();
        Bundle bundle = new Bundle();
        // The dialog receives the course's phase id, current subject id and subject list. The list
        // is cast to ArrayList because putParcelableArrayList accepts only that type, so
        // getSubjectList must return an ArrayList at runtime or a ClassCastException follows.
        bundle.putInt("phaseId", ((DoubleHomeCourseBean) item.getCourseBean().get()).getPhaseId());
        bundle.putInt("subjectId", ((DoubleHomeCourseBean) item.getCourseBean().get()).getSubjectId());
        bundle.putParcelableArrayList("doubleSubjectBeans",
                (ArrayList) ((DoubleHomeCourseBean) item.getCourseBean().get()).getSubjectList());
        subjectDialog.setArguments(bundle);
        subjectDialog.setSubjectListener(new MySubjectDialog.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(DoubleSubjectBean bean) {
                // The observable name and the bean's id and name are all updated before loadData
                // runs, so anything loadData reads from the bean already sees the chosen subject.
                item.getSubjectName().set(bean.getSubjectName());
                ((DoubleHomeCourseBean) item.getCourseBean().get()).setSubjectId(bean.getSubjectId());
                ((DoubleHomeCourseBean) item.getCourseBean().get()).setSubjectName(bean.getSubjectName());
                item.loadData();
            }
        });
        subjectDialog.showDialog(getActivity(), subjectDialog);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        // With no arguments the feed type defaults to all. If arguments exist but lack the key,
        // getString returns null.
        feedType = getArguments() == null ? "all" : getArguments().getString("feedType");
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return R.layout.home_top_tab_doubleteach_fragment;
    }

    @Override
    public int getVariableId() {
        return 2;
    }
}
