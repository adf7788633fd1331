/*
 * Wraps play-URL failures as a ConfigException with a numeric code. The codes used here are 1 for
 * play-URL replies, 5 for failed probes, 1001 for unknown types and 1010 for IP replies.
 */
package com.obdera.dlplayurllibrary.playurl;

import com.obdera.dlconfig.config.ConfigException;

/**
 * desc   : 获取PlayUrl Exception
 */
@SuppressWarnings("WeakerAccess")
public class PlayUrlException extends ConfigException {

    public PlayUrlException(int code, String message) {
        super(code, message);
    }
}
