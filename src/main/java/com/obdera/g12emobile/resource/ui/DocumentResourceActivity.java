/*
 * Previews a document resource inside this activity. A DocPageView is created in code, and its
 * root view is inserted first in the container. The view model gets that page view before
 * loadResource runs with the resource id, file type, phase and subject read from the intent.
 */
package com.obdera.g12emobile.resource.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.ui.activity.CommActivity;
import com.obdera.g12emobile.databinding.ActivityDocumentResourceLayoutBinding;
import com.obdera.g12emobile.mine.myresandfav.component.DocPageView;
import com.obdera.g12emobile.resource.viewmodel.ResourceViewModel;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 文档资源预览
 */
public class DocumentResourceActivity extends CommActivity<ActivityDocumentResourceLayoutBinding, ResourceViewModel> {

    private RecyclerView recyclerView;

    private String rscId = "";
    private int fileType;
    private int phase;
    private int subjectId;

    protected Intent intent;

    @Override
    public void initParams() {
        super.initParams();
        updateStatusBar(true);
        intent = getIntent();
        if (intent != null) {
            rscId = intent.getStringExtra("rscID");
            // File type falls back to -1, and phase and subject to 0, when the extras are absent.
            fileType = intent.getIntExtra("rscFileType", -1);
            phase = intent.getIntExtra("phase", 0);
            subjectId = intent.getIntExtra("subjectID", 0);
        }
    }

    @Override
    public int getVariableId() {
        return 34;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_document_resource_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = binding.recyclerView;
        DocPageView pageView = new DocPageView(this);
        View rootView = pageView.getRootView();
        binding.container.addView(rootView, 0);
        // The page view is handed over before loading, so the view model already holds it when
        // loadResource runs.
        viewModel.setDocement(pageView);
        viewModel.loadResource(rscId, fileType, phase, subjectId);
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void updateStatusBar(boolean isPort) {
        // Transparent black status bar with light icons; isPort sets fitsSystemWindows, and this
        // activity only passes true.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.black)
                .fitsSystemWindows(isPort)
                .statusBarDarkFont(false)
                .init();
    }
}
