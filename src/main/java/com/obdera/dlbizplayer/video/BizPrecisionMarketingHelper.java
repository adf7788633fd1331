/*
 * Holds process-wide state for one shared helper: a play counter, a sequence number, a marketing
 * config, a list of marketing items, and a handler and player listener whose presence decides
 * readiness. reset clears the counters and items and re-arms the config for a new item. release
 * tears down the handler, the thread's looper and the held references.
 */
package com.obdera.dlbizplayer.video;

import android.os.HandlerThread;

import com.obdera.dlbizplayer.marketing.MarketingConfig;
import com.obdera.dlbizplayer.marketing.MarketingItem;
import com.obdera.dlconfig.util.SafeHandler;

import java.util.ArrayList;

/**
 * 精准营销工具类
 */
public class BizPrecisionMarketingHelper {

  private final String logTag = "BizPrecisionMarketingHelper";

  private HandlerThread handlerThread;

  int sequence = 0;

  private int playCount;

  public final String threadName = "precision_marketing_thread";

  private static BizPrecisionMarketingHelper instance;

  protected SafeHandler marketingService;

  protected PlayerEventHandler playerListener;

  private MarketingConfig config;

  private ArrayList<MarketingItem> items;

  private boolean isActive;

  private BizPrecisionMarketingHelper() {}

  /**
   * Lazily creates the single instance with double-checked locking; the unlocked first check
   * avoids synchronizing on every call once the instance exists.
   */
  public static BizPrecisionMarketingHelper getInstance() {
    if (instance == null) {
      synchronized (BizPrecisionMarketingHelper.class) {
        if (instance == null) {
          instance = new BizPrecisionMarketingHelper();
        }
      }
    }
    return instance;
  }

  /**
   * An existing config object is kept, with only its hide flag and hide time cleared, so holders
   * of that object see the reset values; a new config is made only when none exists.
   */
  public void reset() {
    sequence = 0;
    playCount = 0;
    isActive = true;
    if (items != null) {
      items.clear();
    }
    if (config == null) {
      config = new MarketingConfig();
    } else {
      config.setHideTeacher(false);
      config.setHideTeacherTime(0);
    }

  }

  public void release() {
    if (getInstance().marketingService != null) {
      getInstance().marketingService.removeCallbacks((Object) null);
      getInstance().marketingService = null;
    }
    if (handlerThread != null) {
      handlerThread.getLooper().quit();
      handlerThread = null;
    }
    if (playerListener != null) {
      playerListener = null;
    }
    if (config != null) {
      config = null;
    }
    if (items != null) {
      items.clear();
      items = null;
    }
  }

  public ArrayList<MarketingItem> getItems() {
    return items;
  }

  /**
   * Ready only while both the player listener and the handler are set; release nulls the handler,
   * so a released helper reports false.
   */
  public boolean isReady() {
    return playerListener != null && marketingService != null;
  }
}
