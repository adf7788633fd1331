package com.obdera.baseui.share;

/**
 * The outcome of a share, posted with the tag "JS_SHARE": the platform ("0" QQ, "1" WeChat) and
 * the result ("1" shared, "0" failed).
 */
public class ShareEvent {

    private final String platform;
    private final String result;

    public ShareEvent(String platform, String result) {
        this.platform = platform;
        this.result = result;
    }
}
