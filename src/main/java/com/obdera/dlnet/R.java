package com.obdera.dlnet;

public final class R {

    public static final class string {
        public static final int app_name = 2131886159;
        public static final int generic_error = 2131886559;
        public static final int generic_server_down = 2131886560;
        public static final int global_error_params = 2131886563;
        public static final int global_no_space = 2131886564;
        public static final int global_play_use_wifi = 2131886565;
        public static final int global_please_insert_sdcard = 2131886566;
        public static final int global_please_use_wifi = 2131886567;
        public static final int global_uploading = 2131886568;
        public static final int file_notexists = 2131886536;
        public static final int download_no_space = 2131886480;
        public static final int mp4file_notexists = 2131886733;
        public static final int no_internet = 2131886786;
        public static final int read_error = 2131886990;

        private string() {
        }
    }
}
