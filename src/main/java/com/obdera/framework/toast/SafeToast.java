/*
 * Builds toasts through makeText and, by reflection, puts a SafeHandler around the handler inside
 * the toast's private mTN, so exceptions raised while that handler dispatches are printed instead
 * of propagated. On API 25 the toast view's private context is replaced by a ToastContext wrapping
 * the real context and toast, and addListener later reads it back from the view. The reflective
 * Field lookups run once in the static initializer and are shared by every toast built here.
 */
package com.obdera.framework.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast wrapper. Every display call and setter goes to a delegate built by makeText. The hidden
 * handler of the delegate's TN is swapped for one that prints exceptions instead of throwing
 * them.
 */
public final class SafeToast extends Toast {

    /**
     * Both stay null if the hidden fields are not found; replaceHandler then fails inside its own
     * catch and the toast keeps its original handler.
     */
    private static Field tnField;
    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            // mHandler is looked up on the runtime type of mTN, so the TN class is never named.
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The original handler is kept as next, so regular messages still reach it; only this one
     * toast's TN gets the new handler.
     */
    private static void replaceHandler(Toast toast){
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private final Toast delegate; // 相当于又包装了一层,与SafeToast不同的是这个不是继承来的,而是new出的

    /**
     * The base Toast built by super(context) is not the one shown: show and the overridden getters
     * and setters below go to delegate.
     */
    private SafeToast(Context context, Toast delegate) {
        super(context);
        this.delegate = delegate;// 又多套接了一层delegate
    }

    /**
     * 调用了Toast的makeText生成普通toast实例,然后生成了
     * 一级套接类实例SafeToast,通过replaceHandler方法
     * 替换delegate的私有成员变量mTN的成员变量mHandler,
     * 并向View注入了ToastContext context
     */
    public static SafeToast create(Context context, CharSequence text, int duration) {
        // The context is injected before the SafeToast exists, so the ToastContext made here wraps
        // the plain makeText toast.
        Toast toast = Toast.makeText(context, text, duration);

        /*
         * 放在了View的private Context mContext属性中,在该控件被使用时会调用getContext(),然后获取出来使用
         */
        injectContext(toast.getView(), new ToastContext(context, toast));
        SafeToast safeToast = new SafeToast(context, toast);
        // The delegate is the toast actually shown, so its TN is given the SafeHandler.
        replaceHandler(toast);
        return safeToast;
    }

    /**
     * 在Android 7.1(API 25)上替换View的context属性
     */
    private static void injectContext(View view, Context context) {
        // Only API 25 gets the swap; on other versions the view keeps its own context, so
        // addListener finds no ToastContext and the listener is not registered.
        if (Build.VERSION.SDK_INT == 25) {
            Class<View> viewClass = View.class;
            try {
                // View.getContext() returns this private field, which is how addListener finds the
                // injected ToastContext again.
                Field mContext = viewClass.getDeclaredField("mContext");
                mContext.setAccessible(true);
                mContext.set(view, context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // 添加监听回调
    public SafeToast addListener(ToastListener listener) {
        // getView() returns the delegate's view, so this reads whatever context create or setView
        // injected.
        Context context = getView().getContext();
        if (context instanceof ToastContext) {
            ((ToastContext)context).addListener(listener);
        }
        return this;
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        delegate.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        delegate.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public void setText(int resId) {
        delegate.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        delegate.setText(s);
    }

    @Override
    public float getHorizontalMargin() {
        return delegate.getHorizontalMargin();
    }

    @Override
    public float getVerticalMargin() {
        return delegate.getVerticalMargin();
    }

    @Override
    public int getDuration() {
        return delegate.getDuration();
    }

    @Override
    public void setDuration(int duration) {
        delegate.setDuration(duration);
    }

    @Override
    public int getGravity() {
        return delegate.getGravity();
    }

    @Override
    public int getXOffset() {
        return delegate.getXOffset();
    }

    @Override
    public int getYOffset() {
        return delegate.getYOffset();
    }


    @Override
    public View getView() {
        return delegate.getView();
    }


    @Override
    public void setView(View view) {
        delegate.setView(view);
        // view.getContext() is read before the injection, so the real context is wrapped; here the
        // ToastContext holds this SafeToast rather than the delegate.
        injectContext(view, new ToastContext(view.getContext(), this));
    }


    /**
     * Put in TN's mHandler slot: dispatchMessage wraps the normal dispatch in a try/catch, and
     * handleMessage hands each message to the original handler under its own try/catch.
     */
    public static class SafeHandler extends Handler {

        private final Handler next;

        public SafeHandler(Handler next) {
            this.next = next;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Handler.dispatchMessage runs either msg.callback or handleMessage below, so
                // exceptions from both paths land in this catch.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();// 安全捕获异常
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // next is null when TN had no handler to wrap; such messages are dropped.
            if (next == null) return;
            try {
                next.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();// 安全捕获异常
            }
        }
    }


}
