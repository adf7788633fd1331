package com.obdera.imageloadlib.options;

import android.graphics.Bitmap;

import com.bumptech.glide.d.h;
import com.bumptech.glide.j;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.resource.a.l;

/**
 * 选项配置 {@link com.bumptech.glide.d.h}
 */
public final class GlideRequestOptions extends h implements Cloneable {
    /**
     * 加载到内存时的尺寸倍数
     */
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Every method casts the base call's result back to GlideRequestOptions so calls can be
        // chained. The cast holds only while the base returns an object of this type.
        return (GlideRequestOptions) super.b(sizeMultiplier);
    }

    /**
     * 是否跳过内存缓存
     */
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.a(skipMemoryCache);
    }

    /**
     * 磁盘缓存策略
     */
    public GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.b.j diskCacheStrategy) {
        return (GlideRequestOptions) super.a(diskCacheStrategy);
    }

    /**
     * 请求优先级
     */
    public GlideRequestOptions priority(j priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    /**
     * 加载过程中显示的占位图资源
     */
    public GlideRequestOptions placeholder(int resourceId) {
        // placeholder and error both take resource ids. createOptions passes the same id to both.
        return (GlideRequestOptions) super.a(resourceId);
    }

    /**
     * 加载失败时显示的图片资源
     */
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.b(resourceId);
    }

    /**
     * 读写超时时间
     */
    public GlideRequestOptions timeout(int timeout) {
        return (GlideRequestOptions) super.c(timeout);
    }

    /**
     * 只从缓存中读取
     */
    public GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequestOptions) super.b(onlyRetrieveFromCache);
    }

    /**
     * 指定目标宽高
     */
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.c(width, height);
    }

    /**
     * 签名
     *
     * @param signature
     * @return
     */
    public GlideRequestOptions signature(com.bumptech.glide.load.g_2 signature) {
        return (GlideRequestOptions) super.a(signature);
    }


    /**
     * 返回当前配置的副本
     */
    public GlideRequestOptions copyOptions() {
        // Returns a copy of the options, so later changes to one copy do not affect the other.
        return (GlideRequestOptions) super.d();
    }

    @SuppressWarnings("unchecked")
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.g();
    }

    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.h();
    }

    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.i();
    }

    @SuppressWarnings("unchecked")
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.j();
    }

    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.k();
    }

    public GlideRequestOptions transform(m<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    /**
     * 设置指定选项的值
     *
     * @param option 选项
     * @param value  选项的值
     * @param <Y>    选项的类型
     */
    public <Y> GlideRequestOptions set(i<Y> option, Y value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    /**
     * 定义需要解码的资源类型
     *
     * @param resourceClass
     * @return
     */
    public GlideRequestOptions decodeType(Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    /**
     * 设置 {@link l}
     *
     * @param downsampleStrategy 使用的策略
     */
    public GlideRequestOptions downsample(l downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }


    @SafeVarargs
    @SuppressWarnings({"unchecked", "varargs"})
    @Deprecated
    public final GlideRequestOptions transforms(m<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    public GlideRequestOptions optionalTransform(m<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.l();
    }

    /**
     * 在当前配置上叠加给定的配置
     *
     * @param o 要叠加的配置
     */
    public GlideRequestOptions apply(com.bumptech.glide.d.a_2<?> o) {
        // The given options are layered over the current ones, so settings that are also present
        // in o take its value.
        return (GlideRequestOptions) super.b(o);
    }

    /**
     * lock and unlock map to different base calls and are kept as a pair.
     */
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.m();
    }

    public GlideRequestOptions unlock() {
        return (GlideRequestOptions) super.n();
    }
}
