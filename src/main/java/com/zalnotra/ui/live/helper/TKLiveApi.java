/*
 * Builds request parameters for live-room features (the question list, asking a question, sign-in,
 * web forms and the online count) and sends them through the HttpHelp singleton to URLs in
 * TKLiveConstants. The caller's ResponseCallBack is passed straight through. Every request except
 * the form-version check reads the room serial or company id from RoomInfo, and most also read the
 * local user's peerId, role or nickName from TKRoomManager. Those singletons must therefore hold
 * the current room and user when a method is called. One shared instance is created lazily by
 * getInstance.
 */
package com.zalnotra.ui.live.helper;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.utils.TKLog;
import com.loopj.android.http.RequestParams;
import com.zalnotra.room.RoomInfo;
import com.talkcloud.room.TKRoomManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TKLiveApi {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    private static volatile TKLiveApi mInstance;

    private TKLiveApi() {
        // The constructor is private, so this only fires on a second construction through
        // reflection. It keeps the instance single.
        if (mInstance != null)
            throw new RuntimeException("TKLiveApi instance is exist!");
    }

    public static TKLiveApi getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (TKLiveApi.class) {
                if (mInstance == null)
                    mInstance = new TKLiveApi();
            }
        }
        return mInstance;
    }


    //获取问答信息
    public void requestQAData(String qa_type, int pageNum, ResponseCallBack responseCallBack) {


        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("pageNum", pageNum);
        params.put("listOrder", 0);
        params.put("pageListOrder", 1);
        // qa_type picks the filter. "type_my_question" adds the local peerId as userId, and
        // "type_published_question" adds isPublish=1. Any other value adds neither field.
        // listOrder and pageListOrder are fixed for every page.
        if (qa_type.equals("type_my_question"))
            params.put("userId", TKRoomManager.getInstance().getMySelf().peerId);
        else if (qa_type.equals("type_published_question"))
            params.put("isPublish", 1);

        HttpHelp.getInstance().post(TKLiveConstants.URL_LIVE_QA_LIST, params, responseCallBack);

    }

    //提交问题
    public void requestAskQuestion(String msg, ResponseCallBack responseCallBack) {

        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        // The keys here are camelCase, while sign-in uses all-lowercase keys for the same data.
        // Keep each spelling as written.
        params.put("userId", TKRoomManager.getInstance().getMySelf().peerId);
        params.put("userRoleId", TKRoomManager.getInstance().getMySelf().role);
        params.put("userName", TKRoomManager.getInstance().getMySelf().nickName);
        params.put("content", msg);

        HttpHelp.getInstance().post(TKLiveConstants.URL_LIVE_ASK_QUESTION, params, responseCallBack);
    }

    //上报签到信息
    public void requestSignIn(String sign_in_id, ResponseCallBack responseCallBack) {

        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("signinid", sign_in_id);
        params.put("userid", TKRoomManager.getInstance().getMySelf().peerId);
        params.put("userroleid", TKRoomManager.getInstance().getMySelf().role);
        params.put("username", TKRoomManager.getInstance().getMySelf().nickName);

        HttpHelp.getInstance().post(TKLiveConstants.URL_LIVE_SIGN_IN, params, responseCallBack);
    }


    //查询表单版本
    public void getWebFormVersion(ResponseCallBack responseCallBack) {

        // This is the only GET in the class, and it sends no parameters.
        HttpHelp.getInstance().onGet(TKLiveConstants.URL_WEB_FORM_VERSION, responseCallBack);
    }


    //提交表单答案
    public void requestSubmitForm(String form_id, String formnumber, String lang, JSONObject
            answer, ResponseCallBack responseCallBack) {

        RequestParams params = new RequestParams();
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        params.put("type", 0);
        params.put("formid", form_id);
        params.put("userid", TKRoomManager.getInstance().getMySelf().peerId);
        params.put("lang", lang);
        params.put("form_number", formnumber);
        params.put("serial", RoomInfo.getInstance().getSerial());
        // The answer array is flattened into indexed keys. For example, {"answer":["a",["b","c"]]}
        // becomes answer[0]=a, answer[1][0]=b and answer[1][1]=c.
        try {
            if (answer != null) {
                JSONArray answerarray = answer.getJSONArray("answer");
                for (int i = 0; i < answerarray.length(); i++) {
                    Object o = answerarray.get(i);
                    if (o instanceof JSONArray) {
                        JSONArray ja = (JSONArray) o;
                        for (int j = 0; j < ja.length(); j++) {
                            params.put("answer[" + i + "][" + j + "]", ja.get(j));
                        }
                    } else {
                        params.put("answer[" + i + "]", o);
                    }
                }
            } else {
                // A null answer still sends an empty answer field.
                params.put("answer", "");
            }


            TKLog.d("goyw", "params :" + params.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelp.getInstance().post(TKLiveConstants.URL_WEB_FORM_SUBMIT, params, responseCallBack);
    }


    //用formId获取表单
    public void requestAnswerReview(String formid, String formNumber, ResponseCallBack responseCallBack) {

        // This sends the same form and user identity keys as the submit, without type, lang or
        // answers.
        RequestParams params = new RequestParams();
        params.put("formid", formid);
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("userid", TKRoomManager.getInstance().getMySelf().peerId);
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        params.put("form_number", formNumber);
        HttpHelp.getInstance().post(TKLiveConstants.URL_WEB_FORM_ANSWER_REVIEW, params, responseCallBack);
    }


    //获取在线人数
    public void requestOnlineNumber(ResponseCallBack responseCallBack) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        HttpHelp.getInstance().post(TKLiveConstants.URL_LIVE_ONLINE_NUMBER, params, responseCallBack);
    }
}
