/*
 * RequestOptions subclass whose overrides call the parent method and cast the result back, so
 * chained calls keep the GlideRequestOptions type. The cast holds because the parent returns
 * either this object or, once autoClone is on, a clone, and cloning keeps the runtime class.
 * copyOptions and unlock return separate unlocked copies, while lock freezes this instance against
 * further changes.
 */
package com.obdera.imageloadlib.options;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 选项配置 {@link RequestOptions}
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * 加载到内存时的尺寸倍数
     */
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide rejects multipliers outside 0 to 1; for example, 0.5 on a 400x400 target loads a
        // 200x200 image.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * 是否跳过内存缓存
     */
    public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * 磁盘缓存策略
     */
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * 请求优先级
     */
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    /**
     * 加载过程中显示的占位图资源
     */
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    /**
     * 加载失败时显示的图片资源
     */
    public GlideRequestOptions error(int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    /**
     * 读写超时时间
     */
    public GlideRequestOptions timeout(int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    /**
     * 只从缓存中读取
     */
    public GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, a resource missing from both caches fails the load instead of being fetched.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * 指定目标宽高
     */
    public GlideRequestOptions override(int width, int height) {
        // These values replace the target's measured size when decoding.
        return (GlideRequestOptions) super.override(width, height);
    }

    /**
     * 签名
     *
     * @param signature
     * @return
     */
    public GlideRequestOptions signature(Key signature) {
        // The signature is part of the cache key, so a new signature forces a fresh load of the
        // same model.
        return (GlideRequestOptions) super.signature(signature);
    }


    /**
     * 返回当前配置的副本
     */
    public GlideRequestOptions copyOptions() {
        // Unlike the setters, this returns a separate object, so later changes to either copy
        // leave the other untouched.
        return (GlideRequestOptions) super.clone();
    }

    @SuppressWarnings("unchecked")
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @SuppressWarnings("unchecked")
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    /**
     * Like centerCrop, but resource types it cannot handle load untransformed instead of failing.
     */
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * 设置指定选项的值
     *
     * @param option 选项
     * @param value  选项的值
     * @param <Y>    选项的类型
     */
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * 定义需要解码的资源类型
     *
     * @param resourceClass
     * @return
     */
    public GlideRequestOptions decodeType(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    /**
     * 设置 {@link DownsampleStrategy}
     *
     * @param downsampleStrategy 使用的策略
     */
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }


    @SafeVarargs
    @SuppressWarnings({"unchecked", "varargs"})
    @Deprecated
    public final GlideRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transforms(transformations);
    }

    public GlideRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        // The optional variant skips resource types the transformation cannot apply to rather than
        // failing.
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * After autoClone, each setter on this locked instance returns a modified clone instead of
     * throwing.
     */
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    /**
     * 在当前配置上叠加给定的配置
     *
     * @param o 要叠加的配置
     */
    public GlideRequestOptions apply(BaseRequestOptions<?> o) {
        // Fields that o has set overwrite the matching values here; unset fields keep their
        // current values.
        return (GlideRequestOptions) super.apply(o);
    }

    public GlideRequestOptions lock() {
        // Once locked, any further setter call throws unless autoClone is on.
        return (GlideRequestOptions) super.lock();
    }

    public GlideRequestOptions unlock() {
        // This instance stays locked, so callers must carry on with the returned object.
        return (GlideRequestOptions) super.clone(); // Glide has no unlock: a clone is the unlocked copy
    }
}
