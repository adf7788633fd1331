package com.obdera.g12emobile.home.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.g12emobile.R;

/**
 * 扫码结果页：显示扫到的内容（URI）
 */
public class ScanLoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_loading);
        TextView uriText = findViewById(R.id.tv_scan_uri);
        uriText.setText(getIntent().getStringExtra("URI"));
    }
}
