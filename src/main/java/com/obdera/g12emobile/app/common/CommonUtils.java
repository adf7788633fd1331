/*
 * Opens URLs either inside the app's WebActivity, optionally with a title and share flag, or in an
 * outside app through a VIEW intent. Empty URLs are ignored silently for the in-app screen.
 */
package com.obdera.g12emobile.app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obdera.dlbizplayer.settings.PlayerLog;
import com.obdera.g12emobile.app.ui.activity.WebActivity;

/**
 * CommonUtils
 * <p/>
 * 工具类
 */
public class CommonUtils {

  /**
   * 打开网页
   */
  public static final void openWebPage(Context context, String url) {
    if (!TextUtils.isEmpty(url)) {
      WebActivity.start(context, url);
    }
  }

  /**
   * 打开网页
   */
  public static final void openWebPageWithTitle(Context context, String url, String title, boolean isShare) {
    if (!TextUtils.isEmpty(url)) {
      WebActivity.startWithShare(context, url, title, isShare);
    }
  }

  /**
   * 打开系统浏览器
   */
  public static void openBrowser(Context context, String url) {
    // A null context or empty URL is logged and nothing starts; otherwise the URL is parsed as
    // given and handed to whichever app handles VIEW for it.
    if (context == null || TextUtils.isEmpty(url)) {
      PlayerLog.error("CommonUtil", "startBrowerSys error! context:" + context + "  url:" + url);
    } else {
      Intent intent = new Intent();
      intent.setAction("android.intent.action.VIEW");
      Uri content_url = Uri.parse(url);
      intent.setData(content_url);
      context.startActivity(intent);
    }
  }

}
