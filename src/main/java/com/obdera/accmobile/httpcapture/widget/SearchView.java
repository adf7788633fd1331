/*
 * A search bar made of an edit field and a clear icon, inflated from search_view_layout. Each text
 * change shows or hides the clear icon and passes the trimmed text to the listener's onSearch. The
 * keyboard's search action does the same, and focus changes go to onFocusChange. Every callback is
 * skipped while no listener is set.
 */
package com.obdera.accmobile.httpcapture.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.httpcapture.R;

/**
 * desc   :搜索框，输入变化即搜索
 */
public class SearchView extends LinearLayout {

    private EditText searchEdit;
    private ImageView cancelIcon;
    private OnSearchListener onSearchListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_view_layout, this, true);
        searchEdit = findViewById(R.id.et_search_words);
        cancelIcon = findViewById(R.id.iv_search_cancle_icon);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility uses the untrimmed length, so typing only spaces shows the icon while
                // onSearch receives "".
                cancelIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Fires on every edit, so typing "ab" calls onSearch with "a" and then "ab".
                search();
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action; other actions fall back to the
                // default handling. The same keyword can reach onSearch twice, once from the last
                // edit and once here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (onSearchListener != null) {
                    onSearchListener.onFocusChange(v, hasFocus);
                }
            }
        });
        cancelIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs afterTextChanged, which hides the icon and calls onSearch
                // with "".
                searchEdit.setText("");
            }
        });
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    private void search() {
        if (onSearchListener != null) {
            onSearchListener.onSearch(searchEdit.getText().toString().trim());
        }
    }

    public interface OnSearchListener {
        void onFocusChange(View active, boolean hasFocus);

        void onSearch(String keyword);

        void onHintChanged(String hint);
    }
}
