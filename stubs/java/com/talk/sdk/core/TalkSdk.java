// Stand-in for the Talk live-classroom vendor SDK (com.talk.sdk): no registry serves it, so this
// only records that the app initialised it.
package com.talk.sdk.core;

import android.content.Context;

public class TalkSdk {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
