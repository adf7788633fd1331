/*
 * Live-room endpoint URLs on the classroom server, each made of the server base followed by a
 * ClientAPI path.
 */
package com.zalnotra.ui.live.helper;

import com.talmeno.Config;
import com.zalnotra.room.RoomVariable;

/**
 * The live room's endpoints on the classroom server.
 */
public class TKLiveConstants {

    /**
     * Built once, when the class loads, from the host and port in RoomVariable at that moment, so
     * changes made to them afterwards never reach these URLs.
     */
    private static final String SERVER = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port;

    public static final String URL_LIVE_QA_LIST = SERVER + "/ClientAPI/getLiveQuestionList";
    public static final String URL_LIVE_ASK_QUESTION = SERVER + "/ClientAPI/liveAskQuestion";
    public static final String URL_LIVE_SIGN_IN = SERVER + "/ClientAPI/liveSignIn";
    public static final String URL_WEB_FORM_VERSION = SERVER + "/ClientAPI/getFormVersion";
    public static final String URL_WEB_FORM_SUBMIT = SERVER + "/ClientAPI/submitFormAnswer";
    public static final String URL_WEB_FORM_ANSWER_REVIEW = SERVER + "/ClientAPI/getFormAnswer";
    public static final String URL_LIVE_ONLINE_NUMBER = SERVER + "/ClientAPI/getOnlineNumber";
}
