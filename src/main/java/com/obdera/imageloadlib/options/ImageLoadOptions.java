/*
 * Collects Glide settings in one GlideRequestOptions object that each Builder call updates in
 * place. build wraps that same object, and load engines read it through getRequestOptions.
 */
package com.obdera.imageloadlib.options;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Options of one image load (placeholder, error image, disk cache, memory cache, target size),
 * built with {@link Builder}.
 */
public class ImageLoadOptions {

    private final GlideRequestOptions requestOptions;

    private ImageLoadOptions(GlideRequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public GlideRequestOptions getRequestOptions() {
        return requestOptions;
    }

    /**
     * The disk cache strategies a load can use.
     */
    public static class CacheStrategy {
        /**
         * Re-exposes Glide's automatic strategy so callers can pass it to diskCacheStrategy
         * through this class.
         */
        public static final DiskCacheStrategy AUTOMATIC = DiskCacheStrategy.AUTOMATIC;
    }

    public static class Builder {

        /**
         * The return values of the calls below are ignored, so this object must change in place.
         */
        private final GlideRequestOptions requestOptions = new GlideRequestOptions();

        public Builder error(int resourceId) {
            requestOptions.error(resourceId);
            return this;
        }

        public Builder placeholder(int resourceId) {
            requestOptions.placeholder(resourceId);
            return this;
        }

        public Builder diskCacheStrategy(DiskCacheStrategy strategy) {
            requestOptions.diskCacheStrategy(strategy);
            return this;
        }

        public Builder skipMemoryCache(boolean skip) {
            requestOptions.skipMemoryCache(skip);
            return this;
        }

        public Builder override(int width, int height) {
            requestOptions.override(width, height);
            return this;
        }

        public ImageLoadOptions build() {
            // No copy is made, so calling the builder again after build changes this result too.
            return new ImageLoadOptions(requestOptions);
        }
    }
}
