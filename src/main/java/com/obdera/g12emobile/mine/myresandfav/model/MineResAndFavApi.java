/*
 * Turns each screen action into an HTTP request: a method fills a WeakHashMap of parameters, or a
 * single "json" entry holding a JSONObject body, wraps it in a RequestConfig with a numeric id and
 * a server path, calls the inherited get, postRaw, post or uploadMap, and subscribes the caller's
 * observer, which starts the request and receives the parsed reply. The singleton is built lazily
 * by the nested Holder and keeps no per-request state. Where building the JSON throws
 * JSONException, the error is only printed and the observer gets no callback at all.
 */
package com.obdera.g12emobile.mine.myresandfav.model;

import android.text.TextUtils;

import com.obdera.basedata.RequestConfig;
import com.obdera.dlconfig.util.DeviceInfo;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.g12emobile.app.model.BaseModelClient;
import com.obdera.g12emobile.app.user.UserSession;
import com.obdera.g12emobile.login.entities.LoginCommonBean;
import com.obdera.g12emobile.mine.myresandfav.entities.MineAddGroupBean;
import com.obdera.g12emobile.mine.myresandfav.entities.MineKnowladgeBean;
import com.obdera.g12emobile.mine.myresandfav.entities.MineRscBean;
import com.obdera.g12emobile.mine.myresandfav.entities.MineSchoolBean;
import com.obdera.g12emobile.mine.myresandfav.entities.MineUploadImgBean;
import com.obdera.g12emobile.mine.myresandfav.entities.SearchBean;
import com.obdera.g12emobile.mine.myresandfav.entities.UserAuthBean;

import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineResAndFavApi extends BaseModelClient {

    private MineResAndFavApi() {
    }

    private static class Holder {
        private static final MineResAndFavApi instance = new MineResAndFavApi();
    }

    public static MineResAndFavApi getInstance() {
        return Holder.instance;
    }

    /**
     * The caller supplies the whole RequestConfig, including path and params; ResourcePresenter
     * picks one of three list paths, and the reply is parsed into MineRscBean.
     */
    public void queryRsc(RequestConfig api, Observer<MineRscBean> observer) {
        get(api, MineRscBean.class).subscribe(observer);
    }

    /**
     * Posts userNo as the session's string and the ids as a JSON array under rscIDs;
     * ResourcePresenter.deleteRsc calls this with its resIDs.
     */
    public void queryRscInfo(List<String> ids, Observer<LoginCommonBean> observer) {
        try {
            JSONObject json = new JSONObject();
            json.put("userNo", UserSession.getUserNo());
            json.put("rscIDs", new JSONArray(ids));
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("json", json);
            // Each RequestConfig id from 0 to 11 in this package is used by exactly one request.
            postRaw(new RequestConfig(3, "", "/resource/rsc-info/getOffMoreColRscInfo", params),
                    LoginCommonBean.class).subscribe(observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Paged GET of the user's groups; addUserNoTo puts the session user number into the same
     * params map.
     */
    public void loadKnowledgeGroups(int pageNum, int pageSize, Observer<MineKnowladgeBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        UserSession.addUserNoTo(params);
        get(new RequestConfig(4, "", "/resource/user-group/lists", params), MineKnowladgeBean.class).subscribe(observer);
    }

    /**
     * 添加分组
     */
    public void addGroup(String groupName, String groupImage, Observer<MineAddGroupBean> observer) {
        try {
            JSONObject json = new JSONObject();
            // Here userNo goes into the body as a number, unlike the string in queryRscInfo, and
            // an empty session number is sent as 0.
            if (!TextUtils.isEmpty(UserSession.getUserNo())) {
                json.put("userNo", Integer.valueOf(UserSession.getUserNo()));
            } else {
                json.put("userNo", 0);
            }
            json.put("groupName", groupName);
            json.put("groupImage", groupImage);

            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("json", json);
            postRaw(new RequestConfig(5, "", "/resource/user-group/add/group",
                    params), MineAddGroupBean.class).subscribe(observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same body shape as addGroup, with the group ids as a JSON array under groupIDs;
     * KnowledgePresenter reloads its list after a success.
     */
    public void deleteGroups(List<Integer> groupIDs, Observer<LoginCommonBean> observer) {
        try {
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(UserSession.getUserNo())) {
                json.put("userNo", Integer.valueOf(UserSession.getUserNo()));
            } else {
                json.put("userNo", 0);
            }
            json.put("groupIDs", new JSONArray(groupIDs));
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("json", json);
            postRaw(new RequestConfig(7, "", "/resource/user-group/del/groups",
                    params), LoginCommonBean.class).subscribe(observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the image and all form fields as multipart parts, and the RequestConfig params map
     * stays empty. With isAuth true the origin is g12e_auth and the user number is added as uid;
     * otherwise the origin is g12e and no uid part is sent.
     */
    public void uploadImage(boolean isAuth, File f, Observer<MineUploadImgBean> observer) {
        List<MultipartBody.Part> files = new ArrayList<>();
        files.add(BaseModelClient.toRequestBodyOfImage("files", f));
        files.add(BaseModelClient.toRequestBodyOfText("wmType", "1"));
        if (isAuth) {
            files.add(BaseModelClient.toRequestBodyOfText("origin", "g12e_auth"));
            files.add(BaseModelClient.toRequestBodyOfText("uid", UserSession.getUserNo()));
        } else {
            files.add(BaseModelClient.toRequestBodyOfText("origin", "g12e"));
        }
        // version is the installed app's version name, read through the application context.
        files.add(BaseModelClient.toRequestBodyOfText("version", DeviceInfo.getVersionName(AppConfig2.getApplicationContext())));
        files.add(BaseModelClient.toRequestBodyOfText("platform", "1"));

        uploadMap(new RequestConfig(6, "", "/upload/mfileUpload", new WeakHashMap<String, Object>()),
                files, MineUploadImgBean.class).subscribe(observer);
    }

    public void searchSchool(String schoolName, Observer<MineSchoolBean> observer) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("schoolName", schoolName);
        get(new RequestConfig(8, "", "/user/school/getSchoolList", params),
                MineSchoolBean.class).subscribe(observer);
    }

    /**
     * Posts the given text under str together with the page number, and the reply is parsed into
     * SearchBean.
     */
    public void searchUrlInfo(String url, int page, Observer<SearchBean> observer) {
        try {
            JSONObject json = new JSONObject();
            json.put("str", url);
            json.put("page", page);
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("json", json);
            postRaw(new RequestConfig(9, "", "/resource/common/getUrlInfo", params),
                    SearchBean.class).subscribe(observer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载消息列表
     */
    public void loadPushMessages(int fromNum, int toNum, Observer observer) {
        // No result class is passed to get, and MessagePresenter subscribes with an Observer of
        // String, so the reply reaches it as raw JSON text that it parses itself.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("fromNum", fromNum);
        params.put("toNum", toNum);
        UserSession.addUserNoTo(params);
        // siteID and categoryID are fixed values, and appKey comes from the app config entry
        // appkey.
        params.put("siteID", "4");
        params.put("categoryID", "0");
        params.put("appKey", AppConfig2.getConfig().getValue("appkey"));
        get(new RequestConfig(10, "", "/interface/g12e/msg/getPushMsgList", params)).subscribe(observer);
    }

    /**
     * 上传实名认证信息
     */
    public void uploadUserAuthPart(String idCard, String name, Observer<UserAuthBean> observer) {
        // Unlike the JSON requests, this uses post with plain parameters: idCard goes under file1
        // and name under file2, plus the session user number.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("file1", idCard);
        params.put("file2", name);
        UserSession.addUserNoTo(params);
        post(new RequestConfig(11, "", "/user/userVerifyUpload/uploadPart", params), UserAuthBean.class).subscribe(observer);
    }
}
