/*
 * Reuses the online source's host, params and parsing; only the request path differs.
 */
package com.obdera.dlpaperlibrary.paper.source;

/**
 * 离线讲义：下载讲义文本和时间点存到本地，供无网络时读取
 */
public class LocalPaperSource extends OnlinePaperSource {

    @Override
    public String getUrl() {
        return "/mapi/versionm/classroom/course/downloadPaper";
    }
}
