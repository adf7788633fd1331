/*
 * Builds the member-host paper request from a PaperRequest and parses the JSON reply into a map
 * with "code" and "paper" strings and a "timelist" list of TimePoint; LocalPaperSource reuses all
 * of it under another path.
 */
package com.obdera.dlpaperlibrary.paper.source;

import com.obdera.dlconfig.config.host.HostConfig;
import com.obdera.dlpaperlibrary.paper.bean.PaperRequest;
import com.obdera.dlpaperlibrary.paper.bean.TimePoint;
import com.obdera.dlpaperlibrary.paper.listener.PaperDataSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 在线讲义：讲义文本和时间点由会员接口返回
 */
public class OnlinePaperSource implements PaperDataSource {

    @Override
    public String getBaseUrl() {
        return HostConfig.getMemberUrl();
    }

    @Override
    public String getUrl() {
        return "/mapi/versionm/classroom/course/getPaper";
    }

    @Override
    public WeakHashMap<String, Object> buildParams(PaperRequest request) {
        // WeakHashMap holds keys weakly, but these keys are string literals, which stay interned
        // and reachable, so entries are not dropped.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("courseID", request.getCourseId());
        params.put("chapterID", request.getChapterId());
        params.put("videoID", request.getVideoId());
        // subjectID and type go in as boxed Integers, the other values as Strings that may be
        // null.
        params.put("subjectID", request.getSubjectId());
        params.put("playFlag", request.getPlayFlag());
        params.put("type", request.getType());
        return params;
    }

    /**
     * The reply's "code", "paper" text and "timelist" of {time, position} become the map
     * PaperManager reads.
     */
    @Override
    public Map<String, Object> parseResponse(String json) throws Exception {
        JSONObject object = new JSONObject(json);
        Map<String, Object> data = new HashMap<>();
        // optString yields "" for a missing key, so "code" and "paper" are never null in the map.
        data.put("code", object.optString("code"));
        data.put("paper", object.optString("paper"));
        List<TimePoint> times = new ArrayList<>();
        JSONArray array = object.optJSONArray("timelist");
        // A missing or non-array timelist gives an empty list; a non-object entry throws
        // JSONException out of parseResponse.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject point = array.getJSONObject(i);
                times.add(new TimePoint(point.optInt("time"), point.optInt("position")));
            }
        }
        data.put("timelist", times);
        return data;
    }
}
