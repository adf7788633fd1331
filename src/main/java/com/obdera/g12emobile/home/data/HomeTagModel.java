/*
 * Maps request ids to tag and grade endpoints. Id 0 fetches the user's recommended tags with
 * getRequest, and id 1 posts added recommendations and expects a StatusResponse. Ids 3 and 6 fetch
 * grades and subjects through postRaw. Ids 2, 4 and 5, and any other id, send nothing.
 * MyGradeTabsDialog uses id 3 with a userNo parameter.
 */
package com.obdera.g12emobile.home.data;

import com.obdera.g12emobile.app.model.AppNetModel;
import com.obdera.g12emobile.home.entities.DoubleSubjectBean;
import com.obdera.g12emobile.home.entities.DoubleTeacherGradeEntity;
import com.obdera.g12emobile.home.entities.TagsInfoEntity;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.base.PageState;
import com.pritaren.commonlib.base.ResponseCallback;
import com.pritaren.commonlib.base.StatusResponse;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.WeakHashMap;

public class HomeTagModel extends AppNetModel{
    private String userRecommendUrl = "/resource/appRsc/userRecommend/user";
    private String recommendAddUrl = "/resource/appRsc/userRecommend/recommendAdd";

    @Override
    public void setRequestParam(int i, WeakHashMap paramsMap, LifecycleProvider lifecycleProvider, BaseDataSubscriber dataSubscriber) {
        switch (i) {
            case 0:
                PageState recommendState = new PageState(Integer.valueOf(i), getHost(), userRecommendUrl, paramsMap);
                // Unlike the other cases, id 0 does not turn loading on and is sent with
                // getRequest rather than a post.
                getRequest(lifecycleProvider, recommendState, TagsInfoEntity.class, dataSubscriber);
                break;
            case 1:
                PageState recommendAdd = new PageState(i, getHost(), recommendAddUrl, paramsMap);
                // Id 1 uses post rather than postRaw, and sets type 3 and showing on its PageState
                // instead of loading.
                recommendAdd.setType(3);
                recommendAdd.setShowing(true);
                post(lifecycleProvider, recommendAdd, StatusResponse.class, dataSubscriber);
                break;
            case 3:
                PageState gradeState = new PageState(i, getHost(), "/ssjx/base/grades", paramsMap);
                gradeState.setLoading(true);
                postRaw(lifecycleProvider, gradeState, DoubleTeacherGradeEntity.class, dataSubscriber);
                break;
            //双师教学学科
            case 6:
                PageState courseSubjectState = new PageState(i, getHost(), "/shuangshi/course/subjectList", paramsMap);
                courseSubjectState.setLoading(true);
                postRaw(lifecycleProvider, courseSubjectState, DoubleSubjectBean.class, dataSubscriber);
                break;
        }
    }

    /**
     * The body is empty, so no request is issued through the callback overload.
     */
    @Override
    public void setRequestParam(int i, WeakHashMap paramsMap, ResponseCallback callback) {

    }
}
