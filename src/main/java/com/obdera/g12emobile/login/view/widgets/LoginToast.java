/*
 * Builds a toast whose content is an inflated custom layout showing the given message, placed near
 * the top of the screen for the short duration.
 */
package com.obdera.g12emobile.login.view.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.g12emobile.R;

public class LoginToast extends Toast {

    /**
     * 仿Toast
     * @param context
     */
    public LoginToast(Context context,String msg) {
        super(context);

        // Inflated without a parent because the toast takes ownership of the view through setView.
        View contentView = View.inflate(context, R.layout.login_view_login_toast,null);
        TextView message = (TextView)contentView.findViewById(R.id.tv_login_message);
        message.setText(msg);
        setGravity(Gravity.TOP, 0, (int) context.getResources().getDimension(R.dimen.px_250));//距上方距离
        setDuration(Toast.LENGTH_SHORT);
        setView(contentView);
    }
}
