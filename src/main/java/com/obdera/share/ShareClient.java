/*
 * The constructor creates and registers the WeChat API object once per instance. Each share wraps
 * the URL in a webpage object, adds a title, a description and a thumbnail, and sends it with
 * sendReq.
 */
package com.obdera.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat: type 0 to a chat, 1 to Moments.
 */
public class ShareClient {

    private static final int THUMB_SIZE = 150;

    private final Activity activity;
    private final IWXAPI api;

    public ShareClient(Activity activity, String appId) {
        this.activity = activity;
        this.api = WXAPIFactory.createWXAPI(activity, appId, true);
        // Registration runs once here, before any sendReq on this api.
        api.registerApp(appId);
    }

    /**
     * The thumbnail is the drawable iconRes (thumbUrl is not downloaded here).
     */
    public void shareWebPage(int type, String title, String description, String url, String thumbUrl, int iconRes) {
        // Passes a drawn icon as the thumb, so the icon fallback in the other overload never
        // triggers on this path.
        shareWebPage(type, title, description, url, drawableToBitmap(iconRes), iconRes);
    }

    public void shareWebPage(int type, String title, String description, String url, Bitmap thumb, int iconRes) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        message.setThumbImage(thumb != null ? thumb : drawableToBitmap(iconRes));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each transaction string distinct, unless two
        // shares start in the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only 1 selects Moments; 0 and every other value go to a chat.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private Bitmap drawableToBitmap(int res) {
        Drawable drawable = ContextCompat.getDrawable(activity, res);
        Bitmap bitmap = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        // The drawable is stretched to fill 150x150, whatever its own aspect ratio.
        drawable.setBounds(0, 0, THUMB_SIZE, THUMB_SIZE);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
