/*
 * Application base whose onCreate runs startup steps once per process in a fixed order: domain,
 * directories, crash reporter, cache, database, initActivity, push, UI dimensions, analytics.
 * Subclasses must supply the abstract steps. initDB and startActivityForJpush are empty defaults.
 * winitImage is not part of this sequence and runs only if a subclass calls it.
 */
package com.obdera.baseui.activity;

import android.content.Context;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CacheInitializer;
import com.obdera.framework.util.CrashReporter;
import com.obdera.framework.util.DimenUtil;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public abstract class BaseApplication extends BaseVolleyApplication {

    /**
     * Static application context, null until onCreate assigns it.
     */
    public static Context mContext;
    public final String TAG = "BaseApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every init step because initCrash, initCache and winitImage read
        // mContext.
        mContext = this;
        // 初始化域名
        initDomain();
        initDirs();
        initCrash();
        initCache();
        // 初始化数据库
        initDB();
        initActivity();
        initJPush();
        initUiParams();
        initUmeng();
        Logger.log(TAG, "创建");

    }

    /**
     * 初始化友盟
     */
    protected abstract void initUmeng();

    protected void initUiParams() {
        DimenUtil.init(this);
    }

    /**
     * 初始化缓存
     */
    protected void initCache() {
        CacheInitializer.init(mContext);
    }

    /**
     * Configures the global ImageLoader: thread priority 1 (the lowest Java priority), newest
     * requests first, disk cache capped at 50 * 1024 * 1024 = 52,428,800 bytes, with MD5-named
     * files. ImageLoader must be initialised before use, so a subclass needs to call this first.
     */
    protected void winitImage() {
        //图片加载框架初始化
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(mContext);
        configBuilder.threadPriority(1);
        // Keeps at most one decoded size per image in the memory cache.
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.discCacheFileNameGenerator(new Md5FileNameGenerator());
        configBuilder.tasksProcessingOrder(QueueProcessingType.LIFO);
        configBuilder.discCacheSize(50 * 1024 * 1024);
        imageLoader.init(configBuilder.build());
    }

    protected void initCrash() {
        // 加载异常处理
        CrashReporter crashReporter = CrashReporter.getInstance();
        // 注册crashReporter
        crashReporter.register(mContext);
    }

    /**
     * No-op default that subclasses can override.
     */
    public void startActivityForJpush(String contentType, String msgContent) {
    }

    protected abstract void initJPush();

    /**
     * No-op by default, so apps without a database need not override it.
     */
    protected void initDB() {
    }


    protected abstract void initDirs();

    protected abstract void initDomain();
}
