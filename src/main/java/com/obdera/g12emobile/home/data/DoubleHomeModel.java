/*
 * Maps a numeric request id to one POST endpoint and response entity for the double-teacher home
 * screen: banner images, famous teachers, teacher courses, home courses, course lists by
 * selection, subjects and schools. Each case builds a PageState from the id, getHost() and the
 * path, and turns on loading. It then hands the PageState, the lifecycle provider and the
 * subscriber to postRaw with the class the reply is parsed into. An id outside 1 to 7 sends
 * nothing, and the subscriber is never called.
 */
package com.obdera.g12emobile.home.data;

import com.obdera.g12emobile.app.model.AppNetModel;
import com.obdera.g12emobile.home.entities.DoubleHomeCourseBean;
import com.obdera.g12emobile.home.entities.DoubleSchoolBean;
import com.obdera.g12emobile.home.entities.DoubleSubjectBean;
import com.obdera.g12emobile.home.entities.DoubleTeacherCourseListEntity;
import com.obdera.g12emobile.home.entities.FamousTeacherListEntity;
import com.obdera.g12emobile.home.entities.ItemBannerEntity;
import com.pritaren.commonlib.base.BaseDataSubscriber;
import com.pritaren.commonlib.base.PageState;
import com.pritaren.commonlib.base.ResponseCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.WeakHashMap;

public class DoubleHomeModel extends AppNetModel {
    /**
     * Ids 1 to 3 use these field paths, while ids 4 to 7 pass their paths inline.
     */
    private String imageLibraryUrl = "/interface/g12e/imageLibrary/getImageLibraryApi";

    private String teachersUrl = "/ssjx/course/teachers";

    private String coursesUrl = "/ssjx/base/courses";

    @Override
    public void setRequestParam(int i, WeakHashMap paramsMap, LifecycleProvider lifecycleProvider, BaseDataSubscriber dataSubscriber) {
        switch (i) {
            //顶部轮播图
            case 1:
                PageState bannerState = new PageState(i, getHost(), imageLibraryUrl, paramsMap);
                bannerState.setLoading(true);
                postRaw(lifecycleProvider, bannerState, ItemBannerEntity.class, dataSubscriber);
                break;
            case 2:
                PageState teacherState = new PageState(i, getHost(), teachersUrl, paramsMap);
                teacherState.setLoading(true);
                postRaw(lifecycleProvider, teacherState, FamousTeacherListEntity.class, dataSubscriber);
                break;
            case 3:
                PageState coursesState = new PageState(i, getHost(), coursesUrl, paramsMap);
                coursesState.setLoading(true);
                postRaw(lifecycleProvider, coursesState, DoubleTeacherCourseListEntity.class, dataSubscriber);
                break;
            // Ids 4 and 5 both parse into DoubleHomeCourseBean; only their paths differ.
            case 4:
                PageState courseState = new PageState(i, getHost(), "/shuangshi/course/homeCourse", paramsMap);
                courseState.setLoading(true);
                postRaw(lifecycleProvider, courseState, DoubleHomeCourseBean.class, dataSubscriber);
                break;
            case 5:
                PageState courseConditionState = new PageState(i, getHost(), "/shuangshi/course/courseListBySelect", paramsMap);
                courseConditionState.setLoading(true);
                postRaw(lifecycleProvider, courseConditionState, DoubleHomeCourseBean.class, dataSubscriber);
                break;
            // Id 6 is the same subject-list request that HomeTagModel issues under id 6.
            case 6:
                PageState courseSubjectState = new PageState(i, getHost(), "/shuangshi/course/subjectList", paramsMap);
                courseSubjectState.setLoading(true);
                postRaw(lifecycleProvider, courseSubjectState, DoubleSubjectBean.class, dataSubscriber);
                break;
            case 7:
                PageState schoolState = new PageState(i, getHost(), "/shuangshi/school/schoolList", paramsMap);
                schoolState.setLoading(true);
                postRaw(lifecycleProvider, schoolState, DoubleSchoolBean.class, dataSubscriber);
                break;
        }
    }

    /**
     * The body is empty, so calls through this callback overload issue no request.
     */
    @Override
    public void setRequestParam(int i, WeakHashMap paramsMap, ResponseCallback callback) {

    }
}
