package com.obdera.dlpaperlibrary;

public final class R {

    public static final class string {
        public static final int app_name=0x7f12004f;
        public static final int no_internet=0x7f1202c2;
        public static final int download_no_space=0x7f120190;
        public static final int global_play_use_wifi=0x7f1201e5;
        public static final int global_please_use_wifi=0x7f1201e7;
        public static final int global_please_insert_sdcard=0x7f1201e6;
        public static final int global_uploading=0x7f1201e8;
        public static final int global_no_space=0x7f1201e4;
        public static final int global_error_params=0x7f1201e3;
        public static final int generic_error=0x7f1201df;
        public static final int generic_server_down=0x7f1201e0;
        public static final int file_notexists=0x7f1201c8;
        public static final int read_error=0x7f12038e;
        public static final int mp4file_notexists=0x7f12028d;
        private string() {
        }
    }
}
