/*
 * Inflates its layout into itself and keeps references to the parts it toggles. setLoading
 * switches between the progress and the content block, and the setters adjust the image, text and
 * button. The static helpers let outside code apply a loading flag, a message or a listener to a
 * given view.
 */
package com.obdera.g12emobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.g12emobile.R;

/**
 * The placeholder a list shows instead of its rows: a progress while loading, otherwise an image,
 * a message and a refresh button. A click on the placeholder, or on the button alone when
 * setOnlyRefreshBtn is set, asks the listener to load again.
 */
public class EmptyTipView extends FrameLayout {

    public interface OnEmptyViewClickListener {
        void onEmptyViewClick();
    }

    public enum EmptyStatus {
    }

    private View loadingView;
    private View contentView;
    private ImageView tipImage;
    private TextView tipText;
    private TextView refreshButton;
    private OnEmptyViewClickListener listener;
    private View.OnClickListener otherRefreshListener;
    private boolean onlyRefreshBtn;

    public EmptyTipView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public EmptyTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    protected void inflateLayout(Context context) {
        // Attaching to this makes the layout's views children of this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_empty_tip, this, true);
        loadingView = findViewById(R.id.pb_loading);
        contentView = findViewById(R.id.ll_empty_content);
        tipImage = findViewById(R.id.iv_empty_tip);
        tipText = findViewById(R.id.tv_empty_tip);
        refreshButton = findViewById(R.id.tv_empty_refresh);
        // The whole-view click stays registered but checks onlyRefreshBtn at click time, so
        // changing the flag later takes effect without registering again.
        setOnClickListener(v -> {
            if (!onlyRefreshBtn) {
                refresh(v);
            }
        });
        refreshButton.setOnClickListener(this::refresh);
    }

    private void refresh(View v) {
        // otherRefreshListener takes precedence; the listener is called only when it is unset, and
        // with neither set a click does nothing.
        if (otherRefreshListener != null) {
            otherRefreshListener.onClick(v);
        } else if (listener != null) {
            listener.onEmptyViewClick();
        }
    }

    public void setOnEmptyViewClickListener(OnEmptyViewClickListener listener) {
        this.listener = listener;
    }

    public void setOtherRefreshOnclickListener(View.OnClickListener listener) {
        this.otherRefreshListener = listener;
    }

    public void setOnlyRefreshBtn(boolean onlyRefreshBtn) {
        this.onlyRefreshBtn = onlyRefreshBtn;
    }

    public void setEmptyInfo(String info) {
        tipText.setText(info);
    }

    public void setEmptyInfo(int stringRes) {
        tipText.setText(stringRes);
    }

    public void setmTipImageView(int drawableRes) {
        tipImage.setImageResource(drawableRes);
    }

    public void setShowImage(boolean show) {
        tipImage.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowButton(boolean show) {
        refreshButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLayoutCenter(int verb) {
        // The cast needs contentView's parent to be a RelativeLayout; each call adds one more
        // rule, and earlier rules are never removed.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        params.addRule(verb);
        contentView.setLayoutParams(params);
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        contentView.setVisibility(loading ? GONE : VISIBLE);
    }

    public static void setLoadingState(EmptyTipView view, Boolean loading) {
        // A null flag counts as not loading, so the content block shows.
        view.setLoading(Boolean.TRUE.equals(loading));
    }

    public static void applyEmptyInfo(EmptyTipView view, String info) {
        view.setEmptyInfo(info);
    }

    public static void setupEmptyView(EmptyTipView view, OnEmptyViewClickListener listener, EmptyStatus status) {
        // Only the listener is applied; status is not read, and EmptyStatus has no constants, so
        // null is the only value it can take.
        view.setOnEmptyViewClickListener(listener);
    }
}
