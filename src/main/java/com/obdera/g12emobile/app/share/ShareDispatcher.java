/*
 * Shows a bottom popup of share targets and routes the tapped index to WeChat friends, Moments or
 * QQ. Each share then takes the route set by a channel string: "share_app", "share_web" or
 * "share_hot_video". WeChat shares go through ShareClient, and QQ shares through QqShareHelper or
 * a Tencent instance. The platform name is stored in UserSession2 before dispatch. For WeChat web
 * or video shares with a thumbnail URL, the image is first loaded on the ThreadPoolManager via
 * ShareBitmapLoader. The content is kept in static fields until the load callback shares it and
 * clears them.
 */
package com.obdera.g12emobile.app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.obdera.baseui.share.ShareListenerHolder;
import com.obdera.framework.thread.ThreadPoolManager;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.R;
import com.obdera.g12emobile.app.user.UserSession2;
import com.obdera.share.QqShareHelper;
import com.obdera.share.ShareClient;
import com.tencent.tauth.Tencent;

public class ShareDispatcher {
    /**
     * Read once when the class is initialized; the value is null if the property is absent.
     */
    public static final String WX_APP_ID = AppConfig2.getInstance().getProperties().getProperty("wxappid");// 微信ID
    private static final String QQ_APP_ID = AppConfig2.getInstance().getProperties().getProperty("qqappid");// QQ ID

    /**
     * Holds the pending share between shareByType and its bitmap callback; the callback clears
     * both fields.
     */
    private static Activity sActivity;
    private static ShareContent sShareInfo;

    /**
     * 在页面底部弹出分享面板，按所选平台和分享类型进行分享
     */
    public static void share(final Activity activity, final ShareContent content,
                             final String channel) {
        // A null or finishing activity shows no popup.
        if (activity == null || activity.isFinishing()) return;
        // The popup is built on the UI thread, so share() may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final PopupWindow window = new PopupWindow(activity);
                // Focusable, outside-touchable and with a non-null background, the popup closes on
                // outside taps and on back.
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ShareView shareView = new ShareView(activity);
                shareView.setItemClick(new ShareView.ItemClickListener() {
                    @Override
                    public void onItemClick(int type) {
                        // type is the item index from ShareView's order: 0 WeChat friends, 1
                        // Moments, 2 QQ.
                        switch (type) {
                            case 0:
                                UserSession2.getInstance().setSharePlatform("微信好友");
                                shareToWeChat(activity, content, channel);
                                break;
                            case 1:
                                UserSession2.getInstance().setSharePlatform("朋友圈");
                                shareToMoments(activity, content, channel);
                                break;
                            case 2:
                                UserSession2.getInstance().setSharePlatform("QQ好友");
                                shareToQq(activity, content, channel);
                                break;
                            case 3:
                                UserSession2.getInstance().setSharePlatform("新浪微博");
                                shareToWeibo(activity, content);
                            default:
                        }
                        // The popup closes after every item tap, whatever the share outcome.
                        window.dismiss();
                    }
                });
                shareView.getTv_cancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });

                RelativeLayout mBgView = shareView.getRl_background();
                mBgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                window.setContentView(shareView);
                window.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                // Anchored to the decor view, so it spans the full width at the bottom of the
                // screen.
                window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            }
        });
    }

    private static void shareToWeibo(Activity activity, ShareContent content) {
    }

    /**
     * The first argument to ShareClient is 0 here and 1 in shareToMoments. "share_app" shares the
     * URL with the launcher icon and an empty image URL. Web and video shares go through
     * shareByType. Any other channel does nothing.
     */
    private static void shareToWeChat(Activity activity, ShareContent content, String channel) {
        ShareClient shareClient = new ShareClient(activity, WX_APP_ID);
        switch (channel) {
            case "share_app":
                shareClient.shareWebPage(0, content.getTitle(), content.getContent(), content.getUrl(), "", R.drawable.ic_launcher);
                break;
            case "share_hot_video":
            case "share_web":
                shareByType(0, activity, content);
                break;
            default:
                break;
        }
    }

    private static void shareToMoments(final Activity activity, ShareContent content,
                                       String channel) {
        ShareClient shareClient = new ShareClient(activity, WX_APP_ID);
        switch (channel) {
            case "share_app":
                shareClient.shareWebPage(1, content.getTitle(), content.getContent(), content.getUrl(), "", R.drawable.ic_launcher);
                break;
            case "share_hot_video":
            case "share_web":
                shareByType(1, activity, content);
                break;
            default:
                break;
        }
    }

    private static void shareToQq(final Activity activity, ShareContent content, final String channel) {
        QqShareHelper helper = new QqShareHelper(activity, QQ_APP_ID);

        String url;
        // An empty thumbnail URL falls back to the configured APP_SHARE_IMAGE_URL property.
        if (!TextUtils.isEmpty(content.getThumbUrl())) {
            url = content.getThumbUrl();
        } else {
            url = AppConfig2.getInstance().getProperties().getProperty("APP_SHARE_IMAGE_URL");
        }

        switch (channel) {
            case "share_app":
                // The static Tencent instance is created only if none exists yet, using QQ_APP_ID.
                if (QqShareHelper.tencent == null) {
                    if (QqShareHelper.tencent == null) {
                        QqShareHelper.tencent = Tencent.createInstance(QQ_APP_ID, activity);
                    }
                }
                helper.shareToQq(content.getTitle(), content.getContent(), content.getUrl(), url, activity.getResources().getString(R.string.app_name), ShareListenerHolder.getInstance());
                break;
            case "share_web":
            case "share_hot_video":
                // Web and video shares bypass the helper and call the Tencent API directly with
                // the chosen image URL.
                shareWebToQq(activity, content, url);
                break;
            default:
                break;
        }

    }

    private static void shareWebToQq(Activity activity, ShareContent content, String imageUrl) {
        // A new instance is created on every call, keyed by QqShareHelper.appId.
        QqShareHelper.tencent = Tencent.createInstance(QqShareHelper.appId, activity);

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", content.getTitle());
        params.putString("summary", content.getContent());
        params.putString("targetUrl", content.getUrl());
        params.putString("imageUrl", imageUrl);
        params.putString("appName", activity.getResources().getString(R.string.app_name));
        params.putInt("cflag", 2);
        QqShareHelper.tencent.shareToQQ(activity, params, ShareListenerHolder.getInstance());
    }

    /**
     * type is the ShareClient scene value (0 or 1 from the callers above). Without a thumbnail URL
     * the page is shared at once with the mipmap launcher icon. Otherwise a 150x150 thumbnail is
     * loaded on the thread pool and the share happens in the callback.
     */
    public static void shareByType(final int type, Activity activity, ShareContent content) {
        final ShareClient shareClient = new ShareClient(activity, WX_APP_ID);
        sActivity = activity;
        sShareInfo = content;
        if (TextUtils.isEmpty(content.getThumbUrl())) {
            shareClient.shareWebPage(type, content.getTitle(), content.getContent(), content.getUrl(), "", R.mipmap.ic_launcher);
        } else {
            ThreadPoolManager.getInstance().execute(new ShareBitmapLoader(activity, content.getThumbUrl(), true, new ShareBitmapLoader.BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    // The callback shares only if content is still pending. It then clears both
                    // static fields so the Activity is no longer referenced.
                    if (sShareInfo != null) {
                        shareClient.shareWebPage(type, sShareInfo.getTitle(), sShareInfo.getContent(), sShareInfo.getUrl(), bitmap, R.drawable.ic_launcher);
                    }
                    sActivity = null;
                    sShareInfo = null;
                }
            }));
        }
    }
}
