/*
 * Holds a context for the dlconfig Logger, with which PlayerLog registers it on legacy devices;
 * the constructor only creates a Base64Decoder, printing and ignoring any exception that raises.
 */
package com.obdera.dlbizplayer.settings;

import android.content.Context;

import com.obdera.dlconfig.dlutil.codec.Base64Decoder;
import com.obdera.dlconfig.util.log.ILogger;

import java.io.FileWriter;

public class PlayerLogger implements ILogger {
    private FileWriter writer = null;
    private String logDir = "";
    private Base64Decoder decoder = null;
    private Context context;
    public PlayerLogger(Context context) {
        this.context = context;
        try {
            decoder = new Base64Decoder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
