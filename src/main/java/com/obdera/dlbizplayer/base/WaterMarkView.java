/*
 * Draws one line of half-transparent text. While running, a main-thread Handler moves it to a
 * random spot in the view every five seconds. start places it at once, pause and resume suspend
 * and continue the cycle, and stop also clears the position. The text is drawn only while running.
 */
package com.obdera.dlbizplayer.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Random;

/**
 * 视频水印：文字每隔几秒换到画面上的另一个位置
 */
public class WaterMarkView extends View {

    private static final long MOVE_INTERVAL = 5000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private String text = "";
    private String totalTime = "";
    private float textX;
    private float textY;
    private boolean running;

    /**
     * Posts itself again after each move, so one post keeps the cycle going until removeCallbacks
     * cancels it.
     */
    private final Runnable moveTask = new Runnable() {
        @Override
        public void run() {
            move();
            handler.postDelayed(this, MOVE_INTERVAL);
        }
    };

    public WaterMarkView(Context context) {
        super(context);
    }

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WaterMarkView setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    public WaterMarkView setTextColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        // Set after setColor, because setColor replaces the alpha with the colour resource's own;
        // 128 of 255 gives about half opacity.
        paint.setAlpha(128);
        invalidate();
        return this;
    }

    public WaterMarkView setTextSize(float px) {
        paint.setTextSize(px);
        invalidate();
        return this;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // Removing the task first keeps repeated start calls from running two cycles at once.
        handler.removeCallbacks(moveTask);
        running = true;
        handler.post(moveTask);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(moveTask);
    }

    public void resume() {
        // Skipped while already running, so a second cycle is never added. The first move comes
        // only after a full interval.
        if (!running) {
            running = true;
            handler.postDelayed(moveTask, MOVE_INTERVAL);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(moveTask);
        textX = 0;
        textY = 0;
        invalidate();
    }

    private void move() {
        float textWidth = paint.measureText(text);
        // Clamped at 0, so text wider or taller than the view lands at the left or top edge. For
        // example, a view 300 wide with text 100 wide gives x in [0, 200).
        float maxX = Math.max(getWidth() - textWidth, 0);
        float maxY = Math.max(getHeight() - paint.getTextSize(), 0);
        textX = random.nextFloat() * maxX;
        // drawText positions by baseline, so y starts one text size down to keep the glyphs below
        // the top edge.
        textY = paint.getTextSize() + random.nextFloat() * maxY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running && text.length() > 0) {
            canvas.drawText(text, textX, textY, paint);
        }
    }
}
