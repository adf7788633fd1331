/*
 * Sends red packet requests to the room server: one grabs a packet for the local user and one
 * fetches a packet's status. Both send the packet id, the local user's peer id and nickname from
 * TKRoomManager, and the room serial from RoomInfo. Both parse a data array of claim records into
 * RedpacketRecordBean objects for the single registered listener. They differ in failure handling.
 * Grabbing reports non-zero results and transport errors to onFailure, while the status request
 * reports only successes.
 */
package com.zalnotra.net;

import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.loopj.android.http.RequestParams;
import com.zalnotra.entity.RedpacketRecordBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.talkcloud.room.TKRoomManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedpacketRequestUtil {

    public static RedpacketRequestUtil mInstance;
    /**
     * The single listener for both requests. When it is null, successful replies are not parsed
     * and failures are dropped.
     */
    private onResponseCall onResponseCall;

    public static RedpacketRequestUtil getmInstance() {
        // Locking on the class object keeps the check and the creation together, so concurrent
        // first calls get one instance.
        synchronized (RedpacketRequestUtil.class) {
            if (mInstance == null) {
                mInstance = new RedpacketRequestUtil();
            }
            return mInstance;
        }
    }

    /**
     * Asks the server to grab packetId for the local user, who is identified by peer id and
     * nickname in the current room serial.
     */
    public void onRequestRedpacket(String packetId) {
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/grabRedPacket";
        RequestParams params = new RequestParams();
        params.put("packetId", packetId);
        params.put("userId", TKRoomManager.getInstance().getMySelf().peerId);
        params.put("userName", TKRoomManager.getInstance().getMySelf().nickName);
        params.put("serial", RoomInfo.getInstance().getSerial());
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                // The outcome is read from "result" rather than "code". A missing field reads as 0
                // and counts as success.
                int status = jsonObject.optInt("result");
                if (status == 0) {
                    if (onResponseCall != null) {
                        try {
                            ArrayList<RedpacketRecordBean> beans = new ArrayList<>();
                            // getJSONArray throws when data is missing or is not an array. The
                            // catch then swallows it, and the listener gets neither callback.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is cast directly to JSONObject, so it must be an
                                // object. Missing fields inside it become empty strings.
                                RedpacketRecordBean bean = new RedpacketRecordBean(
                                        ((JSONObject) jsonArray.get(i)).optString("creatTime"),
                                        ((JSONObject) jsonArray.get(i)).optString("userName"),
                                        ((JSONObject) jsonArray.get(i)).optString("packetNum"),
                                        ((JSONObject) jsonArray.get(i)).optString("userId")
                                );
                                beans.add(bean);
                            }
                            // receivedNum and status are read from the reply root, separately from
                            // the result code checked above. Each defaults to 0 when absent.
                            onResponseCall.onSuccess(beans, jsonObject.optInt("receivedNum"), jsonObject.optInt("status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (onResponseCall != null) {
                    // The failure message is the numeric result code as text. For example, result
                    // 3 gives "3".
                    onResponseCall.onFailure(String.valueOf(status));
                }
            }

            @Override
            public void failure(int code, Throwable error, JSONObject jsonObject) {
                if (onResponseCall != null) {
                    // A transport failure passes the exception message. With no exception it
                    // passes the HTTP code as text, and the response body is not used.
                    onResponseCall.onFailure(error != null ? error.getMessage() : String.valueOf(code));
                }
            }
        });
    }

    /**
     * Fetches a packet's current claim records using the same parameters as a grab. Parsing
     * matches onRequestRedpacket, but a non-zero result or a transport failure produces no
     * callback.
     */
    public void onRequestRedpacketDetail(String packetId) {
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/getPacketStatus";
        RequestParams params = new RequestParams();
        params.put("packetId", packetId);
        params.put("userId", TKRoomManager.getInstance().getMySelf().peerId);
        params.put("userName", TKRoomManager.getInstance().getMySelf().nickName);
        params.put("serial", RoomInfo.getInstance().getSerial());
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                // As in the grab request, a reply without "result" counts as success because
                // optInt returns 0.
                int status = jsonObject.optInt("result");
                if (status == 0) {
                    if (onResponseCall != null) {
                        try {
                            ArrayList<RedpacketRecordBean> beans = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                RedpacketRecordBean bean = new RedpacketRecordBean(
                                        ((JSONObject) jsonArray.get(i)).optString("creatTime"),
                                        ((JSONObject) jsonArray.get(i)).optString("userName"),
                                        ((JSONObject) jsonArray.get(i)).optString("packetNum"),
                                        ((JSONObject) jsonArray.get(i)).optString("userId")
                                );
                                beans.add(bean);
                            }
                            // The same listener method serves grab and status replies, so the
                            // listener cannot tell which request produced a given call.
                            onResponseCall.onSuccess(beans, jsonObject.optInt("receivedNum"), jsonObject.optInt("status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void failure(int code, Throwable error, JSONObject jsonObject) {
            }
        });
    }

    /**
     * Returns this so a listener can be registered and a request sent in one chained expression.
     */
    public RedpacketRequestUtil setOnResponseCall(onResponseCall onResponseCall) {
        this.onResponseCall = onResponseCall;
        return this;
    }

    /**
     * onSuccess receives the claim records, the received count and the reply's status field.
     * onFailure receives text describing a non-zero result or a transport error.
     */
    public interface onResponseCall {
        void onSuccess(List<RedpacketRecordBean> beans, int receivedNum, int status);

        void onFailure(String msg);
    }
}
