package com.obdera.framework;

/** Resource ids of this library. */
public final class R {

  public static final class color {
    private color() {}

    public static final int color_ad000000 = 2131099841;
  }

  public static final class drawable {
    private drawable() {}

    public static final int x_toast_bg = 2131232165;
  }

  public static final class id {
    private id() {}

    public static final int base_content = 2131296421;
    public static final int base_title = 2131296422;
    public static final int tv_first = 2131298057;
    public static final int tv_second = 2131298189;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_base = 2131492897;
    public static final int layout_x_toast = 2131493099;
  }

  public static final class string {
    private string() {}

    public static final int about_error_not_found_file = 2131886117;
    public static final int about_title = 2131886118;
    public static final int app_name = 2131886159;
    public static final int cancel = 2131886189;
    public static final int download_no_space = 2131886480;
    public static final int feedback_error = 2131886526;
    public static final int feedback_success = 2131886527;
    public static final int feedback_title = 2131886528;
    public static final int file_notexists = 2131886536;
    public static final int framework_empty_data = 2131886555;
    public static final int framework_load_config_file_fail;
    public static final int framework_load_config_file_success;
    public static final int generic_error;
    public static final int generic_server_down;
    public static final int global_error_params = 2131886563;
    public static final int global_no_space = 2131886564;
    public static final int global_play_use_wifi = 2131886565;
    public static final int global_please_insert_sdcard = 2131886566;
    public static final int global_please_use_wifi = 2131886567;
    public static final int global_uploading = 2131886568;
    public static final int mp4file_notexists = 2131886733;
    public static final int no_internet;
    public static final int read_error = 2131886990;
    public static final int recommand_title = 2131886991;
    public static final int update = 2131887399;
    public static final int update_force = 2131887419;

    static {
      framework_load_config_file_fail = 2131886556;
      framework_load_config_file_success = 2131886557;
      generic_error = 2131886559;
      generic_server_down = 2131886560;
      no_internet = 2131886786;
    }
  }

  public static final class style {
    private style() {}

    public static final int LoadingDialogStyle = 2131951866;
    public static final int tv_14_ffffff = 2131952419;
  }
}
