/*
 * Supplies the fixed gateway base address and reads from stored preferences whether the gateway is
 * switched on.
 */
package com.obdera.dlnet;

import com.obdera.dlconfig.dlutil.PrefsStore;

public class GatewayConfig {
    public static String getGatewayUrl(){
       return "https://gateway.edu-platform.example";
    }

    public static boolean isGatewayOpen(){
        return PrefsStore.getInstance().getString2("is_open_gateway","1").equals("1");
    }
}
