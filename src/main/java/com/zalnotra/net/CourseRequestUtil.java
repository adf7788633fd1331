/*
 * Talks to the room server's catalog endpoints to search or browse course files, bind files to the
 * room, remove a binding and rename a file. Each request URL is built from the RoomVariable host
 * and port, and most requests also send the room serial and company id from RoomInfo. Requests are
 * posted through HttpHelp and answered asynchronously. Search results and bind success go to the
 * single listener on the shared instance. A rename instead updates the whiteboard's document list
 * and current documents, and broadcasts the new name to the room.
 */
package com.zalnotra.net;

import android.text.TextUtils;

import com.talmeno.Config;
import com.talmeno.bean.ShareDoc;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.manage.WhiteBoradManager;
import com.loopj.android.http.RequestParams;
import com.zalnotra.entity.SearchCourseBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.talkcloud.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseRequestUtil {

    public static CourseRequestUtil mInstance;
    /**
     * The single listener for all requests on the shared instance. When it is null, replies are
     * still parsed but nothing is reported.
     */
    private onResponseCall onResponseCall;

    public static CourseRequestUtil getmInstance() {
        // Locking on the class object makes the null check and the creation one step, so
        // concurrent first calls share one instance.
        synchronized (CourseRequestUtil.class) {
            if (mInstance == null) {
                mInstance = new CourseRequestUtil();
            }
            return mInstance;
        }
    }

    /**
     * Fetches one page of catalog entries filtered by keyword and pid, starting at index. The size
     * is sent as pagesize in text form. On code 0 the listener gets every parsed entry. On another
     * code or a transport failure it gets onFailure, with isSearch true only when keyword is
     * non-empty. This lets the caller tell a failed search from a failed browse.
     */
    public void onGetCourse(final String keyword, final String index, final int size, final String pid) {
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/getCatalog";
        RequestParams params = new RequestParams();
        params.add("serial", RoomInfo.getInstance().getSerial());
        params.add("companyid", RoomInfo.getInstance().getCompanyid());
        params.add("index", index);
        params.add("pid", pid);
        params.add("keyword", keyword);
        params.add("pagesize", String.valueOf(size));
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                int status = jsonObject.optInt("code");
                if (status == 0) {
                    try {
                        // getJSONArray throws when data is missing. The catch below then swallows
                        // it, and the listener gets neither callback.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<SearchCourseBean> beans = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is re-parsed from its string form into its own
                            // JSONObject. A non-object element throws and ends the whole page,
                            // with no callback.
                            JSONObject object = new JSONObject(jsonArray.get(i).toString());
                            // The opt accessors turn missing fields into empty strings or 0, so an
                            // incomplete entry still yields a bean.
                            SearchCourseBean bean = new SearchCourseBean(
                                    object.optString("id"),
                                    object.optString("title"),
                                    object.optString("pid"),
                                    object.optString("type"),
                                    object.optString("filetype"),
                                    object.optString("name"),
                                    object.optString("uploadtime"),
                                    object.optLong("size"),
                                    object.optString("swfpath"),
                                    object.optString("fileCount"),
                                    object.optInt("fileprop"),
                                    object.optString("downloadpath"),
                                    object.optString("tailor")
                            );
                            beans.add(bean);
                        }
                        if (onResponseCall != null) {
                            // The count passed on is fileCount from the reply root, which is
                            // separate from the number of entries parsed in this page.
                            onResponseCall.onSuccess(beans, jsonObject.optInt("fileCount"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (onResponseCall != null) {
                        // The message is always empty here, so the isSearch flag is the only
                        // detail a caller gets.
                        onResponseCall.onFailure(!TextUtils.isEmpty(keyword), "");
                    }
                }
            }

            @Override
            public void failure(int code, Throwable error, JSONObject jsonObject) {
                if (onResponseCall != null) {
                    onResponseCall.onFailure(!TextUtils.isEmpty(keyword), "");
                }
            }
        });
    }

    /**
     * Binds the given file ids and their catalogs to the current room serial. Both arrays are
     * added with put as array values. Only a code-0 reply reaches onBindSuccess. Other codes and
     * transport failures produce no callback.
     */
    public void onBindCourse(Object[] array, Object[] catalogs) {
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/bandDucument";
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        params.put("fileids", array);
        params.put("catalogs", catalogs);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                int status = jsonObject.optInt("code");
                if (status == 0) {
                    if (onResponseCall != null) {
                        onResponseCall.onBindSuccess();
                    }
                }
            }

            @Override
            public void failure(int code, Throwable error, JSONObject jsonObject) {
            }
        });
    }

    /**
     * Removes one file's binding from the serial the caller passes in, rather than from the
     * RoomInfo serial. No listener method is called for either outcome.
     */
    public void onCancleBindCourse(String serial, String fileId) {
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/delBandDucument";
        RequestParams params = new RequestParams();
        params.add("serial", serial);
        params.add("fileid", fileId);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                // The result is not handled yet
                jsonObject.optInt("status");
            }

            @Override
            public void failure(int code, Throwable error, JSONObject jsonObject) {
            }
        });
    }

    /**
     * Renames a file on the server by id and company. After the server confirms, the new name is
     * applied to the local whiteboard documents and sent to the room.
     */
    public void onRenameCourse(
            final long fileid,
            final String newName
    ) {
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/setFileName";
        RequestParams params = new RequestParams();
        params.put("companyid", RoomInfo.getInstance().getCompanyid());
        params.put("filename", newName);
        params.put("fileid", fileid);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                // Only a reply with code 0 is treated as a done rename. The first matching shared
                // doc is renamed locally and broadcast as
                // FileRename to everyone. The break means at most one message is sent.
                if (jsonObject.optInt("code") != 0) {
                    return;
                }
                for (ShareDoc doc : WhiteBoradConfig.getsInstance().getDocList()) {
                    if (doc.getFileid() == fileid) {
                        doc.setFilename(newName);
                        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
                        obj.put("fileid", fileid);
                        obj.put("filename", newName);
                        // The message is published under the name and id FileRename to __all,
                        // carrying the id and new name as a JSON string.
                        TKRoomManager.getInstance().pubMsg(
                                "FileRename",
                                "FileRename",
                                "__all",
                                obj.toJSONString(),
                                false,
                                "ClassBegin",
                                "");
                        break;
                    }
                }
                // The current file and media documents are checked apart from the list, so they
                // are renamed even when the list has no match. Both getters are used without a
                // null check, so each must return a document.
                if (WhiteBoradManager.getInstance().getCurrentFileDoc().getFileid() == fileid) {
                    WhiteBoradManager.getInstance().getCurrentFileDoc().setFilename(newName);
                }
                if (WhiteBoradManager.getInstance().getCurrentMediaDoc().getFileid() == fileid) {
                    WhiteBoradManager.getInstance().getCurrentMediaDoc().setFilename(newName);
                }
            }

            @Override
            public void failure(int code, Throwable error, JSONObject jsonObject) {
            }
        });
    }

    /**
     * This setter returns nothing, so unlike the other request utilities it cannot be chained.
     */
    public void setOnResponseCall(onResponseCall onResponseCall) {
        this.onResponseCall = onResponseCall;
    }

    /**
     * onSuccess receives the page of entries and the server's total fileCount. onFailure gets
     * isSearch true when the request had a keyword.
     */
    public interface onResponseCall {
        void onSuccess(List<SearchCourseBean> beans, int size);

        void onBindSuccess();

        void onFailure(boolean isSearch, String msg);
    }
}
