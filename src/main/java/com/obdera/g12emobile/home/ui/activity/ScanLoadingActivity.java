/*
 * Shows the text from the launching intent's "URI" extra in tv_scan_uri. When that text is a web
 * address, it is opened through CommonUtils.openWebPage and this screen finishes; any other text
 * stays on screen.
 */
package com.obdera.g12emobile.home.ui.activity;

import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.common.CommonUtils;

/**
 * 扫码结果页：显示扫到的内容（URI）；扫到的网址在应用的网页中打开，本页随即关闭
 */
public class ScanLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_loading);
        TextView uriText = findViewById(R.id.tv_scan_uri);
        String uri = getIntent().getStringExtra("URI");
        uriText.setText(uri);
        // URLUtil.isNetworkUrl is true only for http and https addresses and false for null, so a
        // missing extra just leaves the label empty.
        if (URLUtil.isNetworkUrl(uri)) {
            CommonUtils.openWebPage(this, uri);
            finish();
        }
    }
}
