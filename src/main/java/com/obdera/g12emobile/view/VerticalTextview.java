/*
 * Cycles topic names through a TextSwitcher, animating each change in and out at a fixed interval.
 * A Handler drives the loop: message 0 shows the next entry and reschedules itself after the still
 * time, and message 1 cancels pending advances. Construction sets up attributes, animations and
 * the handler and starts the loop at once, so an empty list just ticks until setTextList fills it.
 * Detaching stops the loop; reattaching restarts it only when entries exist.
 */
package com.obdera.g12emobile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.obdera.g12emobile.R;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private List<HomeTopicEntity> textList;// 显示数目的列表
    private float textSize = 14;
    private int padding = 5;
    private int textColor = Color.BLACK;// 默认黑色
    private Handler handler;
    // 2: initial, 3: running, 4: stopped
    private int state = 2;

    private Context context;
    private OnItemClickListener onItemClickListener;
    private Animation inAnimation;
    private Animation outAnimation;

    // default animation values
    private int inAnimRes = R.anim.bottom_in;
    private int outAnimRes = R.anim.top_out;
    private long animTime = 500;


    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
        initView();
    }

    public VerticalTextview(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * Index of the last entry shown; -1 means nothing has been shown since the list was last set.
     * It only grows and is mapped into the list by modulo.
     */
    private int currentIndex = -1;

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalTextSwitch);
        if (typedArray != null) {
            // Values are read by position in the VerticalTextSwitch styleable array: index 1 as a
            // pixel dimension for size, index 0 for color. With null attrs the defaults of 14 and
            // black stay.
            textSize = typedArray.getDimension(1, textSize);
            textColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.color_FF252525));
            typedArray.recycle();
        }
    }

    public List<HomeTopicEntity> getTextList() {
        return textList;
    }

    private void initView() {
        textList = new ArrayList<>();
        setFactory(this);
        // The handler must exist before startSwitching sends through it. setAnimTime loads the
        // default animations that setAnimDuration later reuses.
        setTextStillTime(3000L);
        setAnimTime(500);
        startSwitching();
    }

    /**
     * @param time 动画时长(毫秒)
     */
    public void setAnimDuration(int time) {
        animTime = time;

        inAnimation.setDuration(time);
        setInAnimation(inAnimation);

        outAnimation.setDuration(time);
        setOutAnimation(outAnimation);
    }

    /**
     * @param time 动画时长(毫秒)
     */
    public void setAnimTime(long time) {
        animTime = time;
        loadAnimations(inAnimRes, outAnimRes);
    }

    public void loadAnimations(int inAnimResId, int outAnimResId) {
        inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimResId);

        inAnimation.setDuration(animTime);
        outAnimation.setDuration(animTime);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    public void setTextStillTime(final long time) {
        // The no-argument Handler binds to the calling thread's looper. Each tick reschedules
        // through the handler field, so the loop moves onto whichever handler is current.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // 0: show next text, 1: stop switching
                switch (msg.what) {
                    case 0:
                        showNextText();
                        handler.sendEmptyMessageDelayed(0, time);
                        break;
                    case 1:
                        if (handler.hasMessages(0)) {
                            handler.removeMessages(0);
                        }
                        break;
                }
            }
        };
    }


    /**
     * 切换到下一个
     */
    public void showNextText() {
        if (textList.size() <= 0) {// 如果是没有数据直接返回
            return;
        }
        // Advances even when the entry is skipped below. With three entries, currentIndex 3 maps
        // to 3 % 3 = 0, wrapping to the first.
        currentIndex++;
        HomeTopicEntity text = textList.get(currentIndex % textList.size());
        if (null != text && !TextUtils.isEmpty(text.getTopicName())) {
            this.setText(text.getTopicName());
        }
    }

    public void setTextList(List<HomeTopicEntity> textList) {
        this.textList.clear();
        // Copies the references into the internal list, so later changes to the caller's list are
        // not seen. The reset index makes the next tick show entry 0.
        this.textList.addAll(textList);
        this.currentIndex = -1;
    }


    /**
     * 开始播放
     */
    public void startSwitching() {
        // Marking the view running keeps isStopped false, so onAttachedToWindow will not start a
        // second loop.
        state = 3;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * TextSwitch回调接口
     */
    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        t.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        t.setGravity(Gravity.CENTER_VERTICAL
                | Gravity.LEFT);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        // A nonzero size came from getDimension or the default and is applied as raw pixels; zero
        // falls to the scaled-unit overload.
        if (textSize != 0) {
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else {
            t.setTextSize(textSize);
        }
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // currentIndex -1 means no entry has been shown yet; the modulo maps the running
                // index back to a list position.
                if (onItemClickListener != null && textList.size() > 0 && currentIndex != -1) {
                    onItemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
        return t;
    }

    /**
     * 接口定义
     */
    public interface OnItemClickListener {
        /**
         * @param position 点击位置
         */
        public void onItemClick(int position);
    }

    /**
     * 为点击添加事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isStopped() {
        return state == 4;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after a detach stopped the loop and only if entries exist. A view
        // reattached while empty stays idle until startSwitching is called.
        if (handler != null && isStopped() && textList.size() > 0) {
            startSwitching();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            state = 4;
            // Clearing every message ends the tick loop, since the loop only continues by
            // rescheduling from handleMessage.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static void bindTextList(VerticalTextview textView, List<HomeTopicEntity> textList) {
        textView.setTextList(textList);
    }

    public static void bindItemClickListener(VerticalTextview textView, OnItemClickListener onItemClickListener) {
        textView.setOnItemClickListener(onItemClickListener);
    }
}
