/*
 * Glide app module that puts a 250 MiB disk cache in the app's internal cache folder "imageCache",
 * sizes the memory cache to two screens' worth of pixels, and routes GlideUrl loads through an
 * OkHttp client with ImageLoadInterceptor added.
 */
package com.obdera.imageloadlib.options;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class CustomGlideModule extends AppGlideModule {


    //缓冲目录和缓冲大小
    private static final int DISK_CACHE = 250 * 1024 * 1024;
    /**
     * With the size above, the folder holds up to 250 * 1024 * 1024 = 262,144,000 bytes.
     */
    private static final String DISK_CACHE_DIR = "imageCache";


    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false skips scanning the manifest for older GlideModule entries.
        return false;
    }

    // 磁盘缓存和内存缓存设置
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_DIR, DISK_CACHE));

        //内存设置
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).setMemoryCacheScreens(2.0F).build();

        // For two screens on a 1080x1920 display at 4 bytes per pixel, the size is 1080 * 1920 * 4
        // * 2 = 16,588,800 bytes, within the calculator's overall memory cap.
        int memoryCacheSize = calculator.getMemoryCacheSize();
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

    }


    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        //拦截器set
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ImageLoadInterceptor());
        // replace removes the default GlideUrl-to-InputStream loaders, so network images go
        // through this client and its interceptor.
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(builder.build()));
    }

}
