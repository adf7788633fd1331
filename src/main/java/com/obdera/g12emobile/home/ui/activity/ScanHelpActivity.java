/*
 * Shows a static help screen for scanning: onCreate lets the base class restore its state, then
 * inflates activity_scan_help and does nothing more.
 */
package com.obdera.g12emobile.home.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.g12emobile.R;

/**
 * 扫码帮助页
 */
public class ScanHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_help);
    }
}
