/*
 * Shows one captured exchange. initData reads the URL, request body and response body from the
 * launching intent's extras and fills three text views, pretty-printing each body that JsonUtils
 * accepts as JSON. Tapping the request or response view opens HttpCaptureJsonActivity with that
 * raw body under the "jsonStr" extra. setListeners and initData both use the views that findViews
 * assigns, so findViews must run before them.
 */
package com.obdera.accmobile.httpcapture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.httpcapture.R;
import com.obdera.accmobile.httpcapture.base.BaseActivity;
import com.obdera.accmobile.httpcapture.util.JsonUtils;
import com.obdera.accmobile.httpcapture.widget.SelectableTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   :抓包详情
 */

public class HttpCaptureDetailActivity extends BaseActivity {

    private SelectableTextView urlView;
    private SelectableTextView requestView;
    private SelectableTextView responseView;
    /**
     * Kept as the raw strings from the extras, so the click handlers pass on the unformatted body
     * rather than the indented text on screen.
     */
    private String requestBody;
    private String responseBody;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_detail;
    }

    @Override
    public void findViews() {
        urlView = findViewById(R.id.tv_url);
        requestView = findViewById(R.id.requestJson);
        responseView = findViewById(R.id.responseJson);
    }

    @Override
    public void initTitleBar() {
        getTitleView().setText(getString(R.string.debug_detail_title));
        getRightView().setVisibility(View.GONE);
    }

    @Override
    public void setListeners() {
        getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        requestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonStr", requestBody);
                openActivityWithExtras(bundle, HttpCaptureJsonActivity.class);
            }
        });
        responseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("jsonStr", responseBody);
                openActivityWithExtras(bundle, HttpCaptureJsonActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // These keys match the ones HttpCaptureListActivity puts in the bundle when a row is
        // tapped.
        String urlStr = bundle.getString("urlKey");
        requestBody = bundle.getString("requestKey");
        responseBody = bundle.getString("responseKey");
        urlView.setText(urlStr);
        setJsonText(requestView, requestBody);
        setJsonText(responseView, responseBody);
    }

    /**
     * Shows the body indented with one space per nesting level when JsonUtils.isJson accepts it,
     * and as-is otherwise. If parsing still throws, the stack trace is printed and the view keeps
     * whatever text it had.
     */
    private void setJsonText(TextView viewText, String body) {
        try {
            if (JsonUtils.isJson(body)) {
                JSONObject requestObject = new JSONObject(body);
                viewText.setText(requestObject.toString(1));
            } else {
                viewText.setText(body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
