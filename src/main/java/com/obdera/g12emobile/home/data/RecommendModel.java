/*
 * Maps request ids to the recommendation endpoints. Ids 1 and 2 fetch recommended resources with
 * getRequest, id 3 posts for HomeConfigEntity image data, and id 4 posts to the add-user path. Any
 * other id sends nothing.
 */
package com.obdera.g12emobile.home.data;

import com.obdera.g12emobile.app.model.AppNetModel;
import com.obdera.g12emobile.home.entities.HomeConfigEntity;
import com.obdera.g12emobile.home.entities.ItemRecommendSecondEntity;
import com.obdera.g12emobile.resource.entities.NoInterestResultEntity;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.base.PageState;
import com.pritaren.commonlib.base.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.WeakHashMap;

/**
 * 为你推荐
 */

public class RecommendModel extends AppNetModel {
    private String recommendUrl = "/resource/rsc-info/recommend/rscs";

    private String imageUrl = "/interface/g12e/imageLibrary/getImageApi";
    private String addUserUrl = "/resource/sysuser-cus/add/sysuser";

    @Override
    public void setRequestParam(int i, WeakHashMap paramsMap, LifecycleProvider lifecycleProvider, BaseDataSubscriber dataSubscriber) {
        switch (i) {
            // Ids 1 and 2 fall through to the same request and differ only in the id stored in
            // their PageState.
            case 1:
            case 2:
                PageState recommendState = new PageState(i, getHost(), recommendUrl, paramsMap);
                recommendState.setLoading(true);
                getRequest(lifecycleProvider, recommendState, ItemRecommendSecondEntity.class, dataSubscriber);
                break;
            case 3:
                // Ids 3 and 4 leave loading off; 3 goes through postRaw and 4 through post.
                PageState imageState = new PageState(Integer.valueOf(3), getHost(), imageUrl, paramsMap);
                postRaw(lifecycleProvider, imageState, HomeConfigEntity.class, dataSubscriber);
                break;
            case 4:
                PageState userState = new PageState(Integer.valueOf(4), getHost(), addUserUrl, paramsMap);
                post(lifecycleProvider, userState, NoInterestResultEntity.class, dataSubscriber);
                break;
        }
    }

    /**
     * The body is empty, so calls through this overload send no request.
     */
    @Override
    public void setRequestParam(int i, WeakHashMap paramsMap, ResponseCallback callback) {

    }
}
