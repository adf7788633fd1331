/*
 * Shows one JSON body in a JsonViewer: initData takes the string under "jsonStr" from the
 * launching intent, parses it as a JSONObject and hands it to the viewer.
 */
package com.obdera.accmobile.httpcapture.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.httpcapture.R;
import com.obdera.accmobile.httpcapture.base.BaseActivity;
import com.obdera.accmobile.httpcapture.widget.JsonViewer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : jsonView
 */
public class HttpCaptureJsonActivity extends BaseActivity {

    private JsonViewer jsonViewer;
    private String jsonStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_json;
    }

    @Override
    public void findViews() {
        jsonViewer = findViewById(R.id.jsonView);
    }

    @Override
    public void initTitleBar() {
        getTitleView().setText(getString(R.string.debug_json_view));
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
    }

    @Override
    public void initData() {
        // With no intent, no extras, an empty string or text that does not parse as a JSON object,
        // the viewer is left unset; parse errors are only printed.
        if (this.getIntent() == null) {
            return;
        }
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            jsonStr = bundle.getString("jsonStr");
            try {
                JSONObject json;
                if (!TextUtils.isEmpty(jsonStr)) {
                    // A top-level JSON array also throws here, because only objects are parsed.
                    json = new JSONObject(jsonStr);
                    jsonViewer.setJson(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
