/*
 * The endpoint is base URL plus path; buildParams maps a PaperRequest to params and parseResponse
 * maps reply text to a result map.
 */
package com.obdera.dlpaperlibrary.paper.listener;

import com.obdera.dlpaperlibrary.paper.bean.PaperRequest;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 讲义数据源：请求地址、参数和回复的解析
 */
public interface PaperDataSource {

    String getBaseUrl();

    String getUrl();

    WeakHashMap<String, Object> buildParams(PaperRequest request);

    Map<String, Object> parseResponse(String json) throws Exception;
}
