package com.obdera.encode;

/** Resource ids of this library. */
public final class R {

    public static final class string {
        private string() {}

        public static final int app_name = 2131886159;
    }
}
