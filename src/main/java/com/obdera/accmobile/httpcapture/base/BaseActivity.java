/*
 * Base for the capture screens. onCreate sets the subclass's layout and finds the shared title
 * bar's back button, title and right text. It then calls the subclass hooks findViews,
 * initTitleBar, setListeners and initData in that order, so each hook can rely on what the earlier
 * ones set up. Helpers start another screen, with or without extras, and show a short toast.
 */
package com.obdera.accmobile.httpcapture.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obdera.accmobile.httpcapture.R;

/**
 * desc   :抓包页面基类，标题栏为 toolbar_layout
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private ImageView backView;
    private TextView titleView;
    private TextView rightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // These ids belong to the title bar; if a subclass layout lacks them, findViewById returns
        // null and the matching getter returns null.
        backView = findViewById(R.id.bar_left_btn);
        titleView = findViewById(R.id.bar_title);
        rightView = findViewById(R.id.bar_right_tv);
        findViews();
        initTitleBar();
        setListeners();
        initData();
    }

    public ImageView getBackView() {
        return backView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityWithExtras(Bundle extras, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(extras);
        startActivity(intent);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public abstract int getLayoutId();

    public abstract void findViews();

    public abstract void initTitleBar();

    public abstract void setListeners();

    public abstract void initData();
}
