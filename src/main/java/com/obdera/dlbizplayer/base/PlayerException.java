/*
 * A player-layer error that carries a numeric code beside its message, through ConfigException.
 */
package com.obdera.dlbizplayer.base;

import com.obdera.dlconfig.config.ConfigException;

/**
 * 播放器业务层的异常
 */
public class PlayerException extends ConfigException {

    public PlayerException(int errorCode, String message) {
        super(errorCode, message);
    }
}
