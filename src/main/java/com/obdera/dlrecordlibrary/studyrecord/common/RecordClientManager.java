/*
 * Sends study-progress data to the member host and pulls play records back into local storage, all
 * as RxJava Observables. A single lazily created instance caches the app version name, which every
 * request carries both as a plain parameter and inside its pkey signature. Batches go out through
 * saveBatchMessage. savePlayRecord uploads one record when it carries JSON; otherwise it falls
 * through to queryPlayRecord, which fetches records via playRecordSource, parses them with
 * parsePlayRecords and hands them to PlayRecordStore. Each request builds a fresh parameter map
 * with its own formatted timestamp.
 */
package com.obdera.dlrecordlibrary.studyrecord.common;

import android.text.TextUtils;

import com.obdera.dlconfig.util.DeviceInfo;
import com.obdera.dlconfig.common.util.ListUtil;
import com.obdera.dlconfig.util.StringUtil;
import com.obdera.dlconfig.util.TimeUtil;
import com.obdera.dlconfig.config.AppConfig2;
import com.obdera.dlconfig.config.host.HostConfig;
import com.obdera.dlconfig.dlutil.AppKeyResolver;
import com.obdera.dlconfig.dlutil.GsonHelper;
import com.obdera.dlconfig.dlutil.PrefsStore;
import com.obdera.dlconfig.dlutil.crypto.SignUtil;
import com.obdera.dlnet.EncryptedRequestClient;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.ResponseBean;
import com.obdera.dlrecordlibrary.studyrecord.studycore.StudyLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习记录与服务端之间的上传和拉取
 */
public class RecordClientManager {
    /**
     * Source that queryPlayRecord fetches remote records from; while it is null, every query emits
     * false without making a request.
     */
    private PlayRecordSource playRecordSource;
    /**
     * Read once at construction and reused unchanged in every parameter map and signature for the
     * life of the instance.
     */
    private String version;

    /**
     * Private so that the only instance comes from SingletonHolder; the version lookup needs the
     * application context from AppConfig2 to be available at first access.
     */
    private RecordClientManager() {
        version = DeviceInfo.getVersionName(AppConfig2.getApplicationContext());
    }

    public static RecordClientManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Posts the batch with encryption enabled and maps the raw response string to a ResponseBean;
     * the bean's code is not checked here, so callers must inspect it. saveSource is sent as
     * guidList, and subscription happens on the io scheduler.
     */
    public Observable<ResponseBean> saveBatchMessage(String userId, String saveSource, String isOnLine) {

        return EncryptedRequestClient.builder2()
                .setBaseUrl(HostConfig.getMemberUrl())
                .setPath("/mapi/classroom/versionm/record/saveBatchMessageB")
                .setParams(buildBatchParams(userId, saveSource, isOnLine))
                .setEncryptKeys()
                .encrypt()
                .build()
                .post()
                .map(new Function<String, ResponseBean>() {
                    @Override
                    public ResponseBean apply(@NonNull String response) throws Exception {
                        // The raw response is logged before parsing, so payloads that fail to map
                        // still show up in the log.
                        StudyLogger.info("RecordClientManager", "apply: " + response);
                        return GsonHelper.getInstance().fromJson2(ResponseBean.class, response);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * pkey is SignUtil.encrypt over userId, "1", version, currentTime, "cwareNew", the app key and
     * the stored token, concatenated in that order. The same currentTime, version and type also go
     * out as separate parameters, so both uses must come from this one timestamp.
     */
    private WeakHashMap<String, Object> buildBatchParams(String userId, String saveSource, String isOnLine) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        String currentTime = TimeUtil.formatTime(new Date());
        params.put("appkey", DeviceInfo.getAppKey());
        params.put("ltime", PrefsStore.getInstance().getLongTime());
        params.put("online", isOnLine);
        params.put(
                "pkey",
                SignUtil.encrypt(userId
                        + "1"
                        + version
                        + currentTime
                        + "cwareNew"
                        + AppKeyResolver.getAppKey()
                        + PrefsStore.getInstance().getToken())
        );
        params.put("platformSource", "1");
        params.put("guidList", saveSource);
        params.put("time", currentTime);
        params.put("type", "cwareNew");
        params.put("uid", userId);
        // The same userId is sent under both uid and userID.
        params.put("userID", userId);
        params.put("version", version);

        return params;
    }

    /**
     * <pre>
     *     功能描述：保存或更新播放记录到服务端，异步执行，使用系统默认的{@link Schedulers#io()}
     * </pre>
     *
     * @param playRecordKeyItem 需要保存的播放记录
     */
    Observable<Boolean> savePlayRecordAsync(final PlayRecordKeyItem playRecordKeyItem) {
        // Subscribes the upload or the fallback query on the io scheduler and delivers the Boolean
        // on the Android main thread, so subscribers may update UI directly.
        return savePlayRecord(playRecordKeyItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null item emits true without any request. When the item has empty JSON, nothing is
     * uploaded; the server's records are fetched and stored instead, and that query's result is
     * emitted. Otherwise the history is posted with dataType 4. No scheduler is applied here, so
     * the caller chooses one.
     */
    public Observable<Boolean> savePlayRecord(final PlayRecordKeyItem playRecordKeyItem) {
        if (playRecordKeyItem == null) {
            StudyLogger.error("RecordClientManager", "savePlayRecord: playRecordKeyItem cannot be null");
            return Observable.just(true);
        }

        if (TextUtils.isEmpty(playRecordKeyItem.getPlayRecordJson())) {
            return queryPlayRecord(playRecordKeyItem, true);
        }

        //上传播放记录
        return EncryptedRequestClient.builder2()
                .setBaseUrl(HostConfig.getMemberUrl())
                .setPath("mapi/versionm/classroom/course/saveNextBeginTime")
                .setParams(buildPlayRecordParams(playRecordKeyItem, 4))
                .build()
                .post()
                .flatMap(new Function<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(@NonNull String response) throws Exception {
                        ResponseBean responseBean = GsonHelper.getInstance().fromJson2(ResponseBean.class, response);
                        // Only a parsed bean with code 1 counts as success. A null bean or any
                        // other code emits false rather than an error, while failures raised by
                        // post() still reach subscribers as onError.
                        if ((responseBean != null) && (responseBean.getCode() == 1)) {
                            return Observable.just(true);
                        }
                        return Observable.just(false);
                    }
                });
    }

    /**
     * 从服务器拉取最新的播放记录到本地
     */
    private Observable<Boolean> queryPlayRecord(final PlayRecordKeyItem playRecordKey, final boolean isHandler) {
        // One shared false result, captured by the inner function and returned from every early
        // exit and failure path.
        final boolean isSuccess = false;
        // Callers passing isHandler false get false back without any fetch.
        if ((playRecordKey == null) || (!isHandler)) {
            StudyLogger.warn("RecordClientManager", "getPlayRecord: playRecordKeyItem cannot be null or isHandler false");
            return Observable.just(isSuccess);
        }

        if (this.playRecordSource == null) {
            return Observable.just(isSuccess);
        }

        // Fetches records for the item's show type and subject ID. The emitted Boolean is
        // saveRecords' result when records are stored, and false otherwise.
        return this.playRecordSource.fetchRecords(playRecordKey.isShowType(), playRecordKey.getEduSubjectID())
                .flatMap(new Function<String, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(@NonNull String result) throws Exception {
                        if (TextUtils.isEmpty(result)) {
                            StudyLogger.info("RecordClientManager", "getPlayRecord is fail,because response data is empty ");
                            return Observable.just(isSuccess);
                        }

                        // A missing "success" or "result" key makes the JSON getters throw, which
                        // the catch turns into false. Storage happens only when success is the
                        // string "true" and the array parses to at least one item.
                        try {
                            JSONObject json = new JSONObject(result);
                            String success = json.getString("success");
                            if ("true".equals(success)) {
                                JSONArray jsonArray = json.getJSONArray("result");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    ArrayList<PlayRecordKeyItem> playRecordKeyItemList = parsePlayRecords(jsonArray);
                                    if (!ListUtil.isEmpty(playRecordKeyItemList)) {
                                        return Observable.just(PlayRecordStore.getInstance().saveRecords(playRecordKeyItemList));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            return Observable.just(isSuccess);
                        }

                        return Observable.just(isSuccess);
                    }
                });
    }

    /**
     * Converts every array element into an item. optString yields "" for absent fields, while an
     * element that is not an object throws JSONException to the caller, where it becomes a false
     * result. videoid is passed through StringUtil.padToFourDigits before storing.
     */
    private ArrayList<PlayRecordKeyItem> parsePlayRecords(JSONArray jsonArray) throws JSONException {
        ArrayList<PlayRecordKeyItem> playRecordKeyItemList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject aJson = jsonArray.getJSONObject(i);
            PlayRecordKeyItem item = new PlayRecordKeyItem();
            item.setCwareUrl(aJson.optString("cwareUrl"));
            item.setUid(aJson.optString("uid"));
            item.setCwareId(aJson.optString("cwareid"));
            item.setVideoId(StringUtil.padToFourDigits(aJson.optString("videoid")));
            item.setNextBeginTime(aJson.optString("nextBeginTime"));
            item.setUpdateTime(aJson.optString("updateTime"));
            item.setEduSubjectID(aJson.optString("eduSubjectID"));
            item.setVideoName(aJson.optString("videoName"));
            item.setCwareName(aJson.optString("cwareName"));
            item.setCwId(aJson.optString("cwid"));
            // Every fetched item is marked with sync status "1" before it reaches PlayRecordStore.
            item.setSynStatus("1");
            playRecordKeyItemList.add(item);
        }

        return playRecordKeyItemList;
    }


    /**
     * dataType chooses the signature. 5 signs uid, eduSubjectID (null becomes ""), "1", version,
     * time, token and app key, and sends eduSubjectID. 4 signs the history JSON, "1", version,
     * time, token and app key, and sends history. Any other value adds no pkey. Here the token
     * precedes the app key, the reverse of the batch order.
     */
    private WeakHashMap<String, Object> buildPlayRecordParams(PlayRecordKeyItem recordKeyItem, int dataType) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        String currentTime = TimeUtil.formatTime(new Date());

        switch (dataType) {
            case 5:
                String eduSubjectID = recordKeyItem.getEduSubjectID() == null ? "" : recordKeyItem.getEduSubjectID();
                params.put(
                        "pkey",
                        SignUtil.encrypt(
                                recordKeyItem.getUid()
                                        + eduSubjectID
                                        + "1"
                                        + version
                                        + currentTime
                                        + PrefsStore.getInstance().getToken()
                                        + AppKeyResolver.getAppKey())
                );
                params.put("eduSubjectID", eduSubjectID);
                break;
            case 4:
                params.put("pkey", SignUtil.encrypt(
                        recordKeyItem.getPlayRecordJson() + "1"
                                + version
                                + currentTime
                                + PrefsStore.getInstance().getToken()
                                + AppKeyResolver.getAppKey()));
                params.put("history", recordKeyItem.getPlayRecordJson());
                break;
            default:
                break;
        }

        params.put("userID", recordKeyItem.getUid());
        params.put("time", currentTime);
        params.put("ltime", PrefsStore.getInstance().getLongTime());
        params.put("version", version);
        // A new Random per call; nextLong may be negative, so the string can start with "-".
        params.put("random", String.valueOf(new Random().nextLong()));
        params.put("platformSource", "1");

        return params;
    }

    /**
     * Initialised on the first getInstance call; JVM class initialisation yields exactly one
     * instance even when several threads make that first call at once.
     */
    private static class SingletonHolder {
        private static final RecordClientManager INSTANCE = new RecordClientManager();
    }
}
