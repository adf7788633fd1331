/*
 * An editable text field that shows a clear icon at its right edge while it has focus and holds
 * text, and empties itself when a tap lands on that icon. It listens to its own text changes. Each
 * change updates an optional "current/max" counter view and reports to an empty-text listener. It
 * also toggles the icon and an enter-content callback, but only when the text switches between
 * empty and non-empty. The alreadyEnterText flag is shared by the focus listener and onTextChanged
 * so those switches fire once rather than on every keystroke. Losing focus hides the icon and runs
 * the optional validator.
 */
package com.pritaren.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pritaren.commonlib.R;

public class ClearableEditText extends AppCompatEditText implements TextWatcher {
    /**
     * Extra pixels added on each side of the icon's tap zone, so a tap up to 5 px outside the icon
     * still clears the text.
     */
    private static final int X_REVISE_PIXS = 5;

    private Drawable rightDrawable;
    /**
     * Width of the icon's tap zone in onTouchEvent; it stays 0 when no icon is loaded.
     */
    private int dRightSideLength;
    /**
     * True once the field has held text while focused; onTextChanged compares against it so it
     * acts only on empty/non-empty switches.
     */
    private boolean alreadyEnterText;
    private boolean isShowClose = true;
    private OnEnterContentListener onEnterContentListener;
    private OnTextEmptyListener onTextEmptyListener;
    public ClickClearTextContentListener clickClearTextContentListener;
    private TextView textCount;
    private int maxCount;
    private int viewId;
    private EditTextContentValidator contentValidator;

    public ClearableEditText(Context context, AttributeSet
            attrs) {
        super(context, attrs);
        // Listening to itself means every edit, including the setText("") from a clear tap, passes
        // through onTextChanged.
        addTextChangedListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearableEditTextStyle);
        // Falls back to the library's own icon when the layout sets no closeIconResource.
        int closeIcon = typedArray.getResourceId(R.styleable.ClearableEditTextStyle_closeIconResource, R.drawable.icon_haomashanchu);
        typedArray.recycle();
        if (closeIcon != -1) {
            rightDrawable = getResources().getDrawable(closeIcon);
            dRightSideLength = rightDrawable.getIntrinsicWidth();
        }

        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean
                    hasFocus) {
                // Gaining focus with existing text sets the flag, so deleting down to empty later
                // counts as a switch and hides the icon.
                if (hasFocus) {
                    if (!TextUtils.isEmpty(getText().toString())) {
                        alreadyEnterText = true;
                        if (isShowClose) {
                            showDrawable();
                        }
                    }
                } else {
                    if (isShowClose) {
                        disDrawable();
                    }
                    // Validation runs only when focus is lost; the result of validate picks which
                    // of the two callbacks runs.
                    if (contentValidator != null) {
                        if (contentValidator.validate(ClearableEditText.this, getText().toString())) {
                            contentValidator.onValidateRight(ClearableEditText.this);
                        } else {
                            contentValidator.onValidateError(ClearableEditText.this);
                        }
                    }
                }
            }
        });
    }

    public void setTextCount(TextView textCount, int maxCount) {
        this.textCount = textCount;
        this.maxCount = maxCount;
    }

    public void setClickClearTextContentListener(ClickClearTextContentListener clickClearTextContentListener) {
        this.clickClearTextContentListener = clickClearTextContentListener;
    }

    public void setshowClose(boolean isShowClose) {
        this.isShowClose = isShowClose;
    }

    public void setOnEnterContentListener(OnEnterContentListener onEnterContentListener) {
        this.onEnterContentListener = onEnterContentListener;
    }

    public void setOnTextEmptyListener(int viewId, OnTextEmptyListener onTextEmptyListener) {
        this.viewId = viewId;
        this.onTextEmptyListener = onTextEmptyListener;
    }

    public void setContentValidator(EditTextContentValidator contentValidator) {
        this.contentValidator = contentValidator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (hasFocus()) {
                    if (rightDrawable != null) {
                        int eventX = (int) event.getX();
                        int eventY = (int) event.getY();
                        // Only x is tested; eventY is unused. Example: width 400, right padding
                        // 20, icon 40 gives a tap zone from 400-(40+20+5)=335 to 400-(20-5)=385.
                        if (eventX >= (getWidth() - (dRightSideLength + getPaddingRight() + X_REVISE_PIXS))
                                && eventX <= (getWidth() - (getPaddingRight() - X_REVISE_PIXS))) {
                            // Produces an empty onTextChanged, which hides the icon and resets
                            // alreadyEnterText while focused.
                            setText("");
                            if (clickClearTextContentListener != null) {
                                clickClearTextContentListener.clickClear();
                            }
                            // Turns the release into a cancel, so the superclass treats the
                            // gesture as cancelled instead of a completed tap.
                            event.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int
            count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int
            before, int count) {
        if (textCount != null) {
            // Shows e.g. "12/50"; maxCount is only displayed and is not enforced here.
            int textCounts = getText().toString().length();
            textCount.setText(textCounts + "/" + maxCount);
        }
        String content = s.toString();
        // Runs on every change, focused or not; hasText is true for non-empty content.
        if (!TextUtils.isEmpty(content)) {
            if (onTextEmptyListener != null) {
                onTextEmptyListener.onEmpty(viewId, true);
            }
        } else {
            if (onTextEmptyListener != null) {
                onTextEmptyListener.onEmpty(viewId, false);
            }
        }
        // Text set while the field is unfocused leaves the icon and the flag unchanged.
        if (hasFocus()) {
            if (!TextUtils.isEmpty(content)) {
                if (!alreadyEnterText) {
                    if (isShowClose) {
                        showDrawable();
                    }
                    alreadyEnterText = true;
                    if (onEnterContentListener != null) {
                        // The argument is always true in this branch and false in the one below.
                        onEnterContentListener.onEnterContent(!TextUtils.isEmpty(content));
                    }
                }
            } else {
                if (alreadyEnterText) {
                    if (isShowClose) {
                        disDrawable();
                    }
                    alreadyEnterText = false;
                    if (onEnterContentListener != null) {
                        onEnterContentListener.onEnterContent(!TextUtils.isEmpty(content));
                    }
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void disDrawable() {
        // Removes all four compound drawables, not just the right one.
        setCompoundDrawables(null, null, null, null);
    }

    public void showDrawable() {
        // Places the icon at its intrinsic size on the right and drops any other compound
        // drawables.
        setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }


    public interface OnEnterContentListener {
        void onEnterContent(boolean isEnter);
    }

    public interface ClickClearTextContentListener {
        void clickClear();
    }

    public interface OnTextEmptyListener {
        void onEmpty(int viewId, boolean hasText);
    }

    /**
     * Called on focus loss: validate decides, then exactly one of the two result callbacks
     * receives the field.
     */
    public interface EditTextContentValidator {
        boolean validate(ClearableEditText clearableEditText, String s);

        void onValidateRight(ClearableEditText clearableEditText);

        void onValidateError(ClearableEditText clearableEditText);
    }

}
