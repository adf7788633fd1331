/*
 * Configures two kinds of carousel on a BannerView: one for plain image banners and one for
 * live-play entries. Both set up the same card style, an empty page transformer, auto-play delay,
 * indicator and click handling, then call start last. For each page, the content callback builds
 * one custom view from the item at that position and adds it to the banner's view list. A click
 * opens a web page from the item's goUrl, falling back to linkAddress.
 */
package com.obdera.g12emobile.model;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obdera.g12emobile.app.common.CommonUtils;
import com.obdera.g12emobile.home.entities.ItemBannerEntity;
import com.obdera.g12emobile.home.entities.ItemNewLivePlayInfoEntity;
import com.obdera.g12emobile.view.IndexBannerView;
import com.obdera.g12emobile.view.IndexNewLivePlayBannerView;
import com.pritaren.commonlib.view.banner.BannerView;
import com.pritaren.commonlib.view.banner.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerBinder {
    /**
     * The items list must be non-null and must stay indexed the same way as the images, because
     * both the content callback and the click listener look items up by page position.
     */
    public static void setupBanner(BannerView banner, List<ItemBannerEntity> items) {
        banner.setIsCardViews(true);
        banner.setImages(items);
        // Keeps three pages on each side of the current one alive.
        banner.setOffscreenPageLimit(3);

        // 页面切换时不做变换
        banner.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
            }
        });


        // Called once per page. It adds an IndexBannerView for items[position] to mViews and sets
        // its image URL from the entity.
        banner.setOnSetContentCallBack(new BannerView.OnSetContentCallBack() {
            @Override
            public void addViewBanner(List mViews, int position) {
                ItemBannerEntity item = items.get(position);
                IndexBannerView view = new IndexBannerView(banner.getContext());
                mViews.add(view);
                view.setImageUrl(item.getImgUrl());
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // goUrl wins when both links are present. If both are empty the click does
                // nothing.
                ItemBannerEntity item = items.get(position);
                if (!TextUtils.isEmpty(item.getGoUrl())) {
                    CommonUtils.openWebPageWithTitle(banner.getContext(), item.getGoUrl(), "资讯详情", true);
                } else if (!TextUtils.isEmpty(item.getLinkAddress())) {
                    CommonUtils.openWebPageWithTitle(banner.getContext(), item.getLinkAddress(), "资讯详情", true);
                }
            }
        });
        banner.setDelayTime(3000);
        banner.setBannerStyle(1);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        // Called after every listener and setting is in place, so auto-play starts with the final
        // configuration.
        banner.start();
    }

    public static void setupLivePlayBanner(BannerView bannerView, List<ItemNewLivePlayInfoEntity> items) {
        // Unlike setupBanner, a null list returns early and leaves the banner unconfigured.
        if (items == null) {
            return;
        }
        bannerView.setIsCardViews(true);

        // Keeps every page alive: with 5 items, up to 5 pages on each side stay in memory.
        bannerView.setOffscreenPageLimit(items.size());
        // Builds the list handed to setImages from each item's image URL, in item order, so image
        // index i matches items[i].
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            imgUrls.add(items.get(i).getImgUrl());
        }

        // 页面切换时不做变换
        bannerView.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
            }
        });

        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Same link priority as setupBanner: goUrl first, then linkAddress, otherwise
                // nothing.
                ItemNewLivePlayInfoEntity item = items.get(position);
                if (!TextUtils.isEmpty(item.getGoUrl())) {
                    CommonUtils.openWebPageWithTitle(bannerView.getContext(), item.getGoUrl(), "资讯详情", true);
                } else if (!TextUtils.isEmpty(item.getLinkAddress())) {
                    CommonUtils.openWebPageWithTitle(bannerView.getContext(), item.getLinkAddress(), "资讯详情", true);
                }
            }
        });
        bannerView.setImages(imgUrls);

        // Delegates page building to bindLivePlayItem, which needs the items list and the banner's
        // context.
        bannerView.setOnSetContentCallBack((mViews, position) -> bindLivePlayItem(items, bannerView, mViews, position));

        bannerView.setDelayTime(3000);
        bannerView.setBannerStyle(1);
        //设置指示器位置
        bannerView.setIndicatorGravity(6);
        bannerView.start();
    }

    /**
     * Appends one IndexNewLivePlayBannerView for items[position] to mViews and passes it the whole
     * entity, not just the image URL.
     */
    private static void bindLivePlayItem(List<ItemNewLivePlayInfoEntity> items, BannerView bannerView, List mViews, int position) {
        ItemNewLivePlayInfoEntity item = items.get(position);
        IndexNewLivePlayBannerView view = new IndexNewLivePlayBannerView(bannerView.getContext());
        mViews.add(view);
        view.setItem(item);

    }

}
