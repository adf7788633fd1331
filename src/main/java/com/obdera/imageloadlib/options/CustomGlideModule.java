package com.obdera.imageloadlib.options;

import android.content.Context;

import com.bumptech.glide.k;
import com.bumptech.glide.load.b.b.h;
import com.bumptech.glide.load.b.b.j;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class CustomGlideModule extends AppGlideModule {


    //缓冲目录和缓冲大小
    private static final int DISK_CACHE = 250 * 1024 * 1024;
    private static final String DISK_CACHE_DIR = "imageCache";


    @Override
    public boolean c() {
        return false;
    }

    // 磁盘缓存和内存缓存设置
    @Override
    public void a(Context context, com.bumptech.glide.g_2 builder) {
        // DISK_CACHE is 250 * 1024 * 1024 = 262,144,000 bytes, kept under the "imageCache"
        // directory.
        builder.a(new com.bumptech.glide.load.b.b.f_2(context, DISK_CACHE_DIR, DISK_CACHE));

        //内存设置
        j calculator = new j.a_2(context).a(2.0F).a();

        // The size comes from the calculator built above with the factor 2.0F.
        int memoryCacheSize = calculator.a();
        builder.a(new h(memoryCacheSize));

    }


    @Override
    public void a(Context context, com.bumptech.glide.f_2 glide, k registry) {
        super.a(context, glide, registry);
        //拦截器set
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A new OkHttpClient carrying ImageLoadInterceptor is built each time this method runs.
        builder.addInterceptor(new ImageLoadInterceptor());
        registry.b(com.bumptech.glide.load.c.g_2.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.b_2.a_2(builder.build()));
    }

}
