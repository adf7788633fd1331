package com.obdera.analytics;

public final class R {
    public static final class id{
        public static final int auto_track_tag_view_activity = 2131296404;
        public static final int auto_track_tag_view_fragment_name = 2131296405;
        public static final int auto_track_tag_view_id = 2131296406;
        public static final int auto_track_tag_view_ignored = 2131296407;
        public static final int auto_track_tag_view_onclick_timestamp = 2131296408;
        public static final int auto_track_tag_view_properties = 2131296409;
        public static final int auto_track_tag_view_value = 2131296410;
        public static final int btn_track_cancel = 2131296459, btn_track_confim = 2131296460;
        public static final int tv_track_all = 2131298250, tv_track_view_hierarchy = 2131298251, edt_track_view_hierarchy__content = 2131296764;

        private id() {
        }
    }

    public static final class layout{
        public static final int cdel_track_dialog = 2131492961;

        private layout() {
        }
    }

    public static final class string{
        public static final int cdel_track_dialog_explain = 2131886194;
        public static final int cdel_track_dialog_path = 2131886195;
        public static final int cdel_track_dialog_properites = 2131886196;

        private string() {
        }
    }
}
