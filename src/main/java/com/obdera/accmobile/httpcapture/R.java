package com.obdera.accmobile.httpcapture;

public final class R
{
  public static final class attr
  {
    public static final int textColorBool = 2130969602;
    public static final int textColorNull = 2130969603;
    public static final int textColorNumber = 2130969604;
    public static final int textColorString = 2130969606;

    private attr() {}
  }
  
  public static final class color
  {
    public static final int color_222 = 2131099776;
    public static final int color_333 = 2131099789;
    public static final int color_666 = 2131099807;
    public static final int color_999 = 2131099823;
    public static final int color_eee = 2131099872;
    public static final int color_retry = 2131099902;
    public static final int color_white = 2131099914;
    public static final int common_title_view_background = 2131099919;
    public static final int common_title_view_text_color = 2131099920;
    public static final int jsonViewer_textColorBool = 2131100010;
    public static final int jsonViewer_textColorNull = 2131100011;
    public static final int jsonViewer_textColorNumber = 2131100012;
    public static final int jsonViewer_textColorString = 2131100013;
    public static final int main_color = 2131100017;
    public static final int main_warn_color = 2131100018;
    public static final int text_color_555555 = 2131100218;
    public static final int transparent = 2131100283;

    private color() {}
  }
  
  public static final class dimen
  {
    public static final int dp_0_dot_5 = 2131165345;
    public static final int dp_10 = 2131165346;
    public static final int dp_12 = 2131165347;
    public static final int dp_15 = 2131165349;
    public static final int dp_18 = 2131165350;
    public static final int dp_2 = 2131165351;
    public static final int dp_20 = 2131165352;
    public static final int dp_25 = 2131165353;
    public static final int dp_3 = 2131165354;
    public static final int dp_30 = 2131165355;
    public static final int dp_32 = 2131165356;
    public static final int dp_4 = 2131165357;
    public static final int dp_44 = 2131165358;
    public static final int dp_48 = 2131165359;
    public static final int dp_5 = 2131165360;
    public static final int dp_50 = 2131165361;
    public static final int dp_52 = 2131165362;
    public static final int dp_6 = 2131165363;
    public static final int dp_60 = 2131165364;
    public static final int dp_8 = 2131165365;
    public static final int px_1 = 2131165610;
    public static final int sp_10 = 2131165759;
    public static final int sp_12 = 2131165761;
    public static final int sp_15 = 2131165764;
    public static final int sp_16 = 2131165765;
    public static final int text_bar_title_size = 2131165773;
    public static final int text_normal_title_left_right_text_size = 2131165774;

    private dimen() {}
  }
  
  public static final class drawable
  {
    public static final int background = 2131230821;
    public static final int bg_log_float_window = 2131230872;
    public static final int dl_btn_delete = 2131230950;
    public static final int edit_dialog_bg = 2131231074;
    public static final int icon_nav_btn_back = 2131231119;
    public static final int icon_toggle_off = 2131231129;
    public static final int icon_toggle_on = 2131231130;
    public static final int news_checkbox_button = 2131231189;
    public static final int search_title_bg = 2131231318;
    public static final int searchbar_clean = 2131231319;
    public static final int searchbar_icon_search = 2131231320;

    private drawable() {}
  }
  
  public static final class id
  {
    public static final int bar_left_btn = 2131296414;
    public static final int bar_right_tv = 2131296417;
    public static final int bar_title = 2131296418;
    public static final int cb_debug_enter = 2131296475;
    public static final int debugRecyclerView = 2131296558;
    public static final int debug_enter = 2131296559;
    public static final int debug_item_layout = 2131296560;
    public static final int et_content = 2131296774;
    public static final int et_search_words = 2131296785;
    public static final int iv_debug_close = 2131296971;
    public static final int iv_search_cancle_icon = 2131297049;
    public static final int iv_search_icon = 2131297050;
    public static final int jsonView = 2131297091;
    public static final int log_upload_progress = 2131297251;
    public static final int requestJson = 2131297529;
    public static final int responseJson = 2131297532;
    public static final int rl_search = 2131297606;
    public static final int search_view = 2131297678;
    public static final int strJson = 2131297759;
    public static final int tv_date = 2131298028;
    public static final int tv_debug_clean = 2131298029;
    public static final int tv_debug_enter = 2131298030;
    public static final int tv_debug_net = 2131298031;
    public static final int tv_debug_requests = 2131298032;
    public static final int tv_edit_cancel = 2131298050;
    public static final int tv_edit_confirm = 2131298051;
    public static final int tv_host = 2131298068;
    public static final int tv_status = 2131298208;
    public static final int tv_time = 2131298238;
    public static final int tv_title = 2131298240;
    public static final int tv_url = 2131298264;

    private id() {}
  }
  
  public static final class layout
  {
    public static final int activity_debug_detail = 2131492903;
    public static final int activity_debug_home = 2131492904;
    public static final int activity_debug_json = 2131492905;
    public static final int activity_debug_list = 2131492906;
    public static final int debug_float_window = 2131492976;
    public static final int dialog_edit_name = 2131492997;
    public static final int include_jsonview = 2131493048;
    public static final int item_debug_request_list = 2131493054;
    public static final int search_view_layout = 2131493220;
    public static final int toolbar_layout = 2131493388;

    private layout() {}
  }
  
  public static final class string
  {
    public static final int debug_agent = 2131886287;
    public static final int debug_agent_package = 2131886288;
    public static final int debug_clean = 2131886289;
    public static final int debug_clean_success = 2131886290;
    public static final int debug_detail_title = 2131886293;
    public static final int debug_enter = 2131886294;
    public static final int debug_json_irregular = 2131886295;
    public static final int debug_json_null = 2131886296;
    public static final int debug_json_view = 2131886297;
    public static final int debug_list_title = 2131886298;
    public static final int debug_mobile_net = 2131886299;
    public static final int debug_net_add = 2131886300;
    public static final int debug_net_add_mapping = 2131886301;
    public static final int debug_net_add_net = 2131886302;
    public static final int debug_net_custom_mapping = 2131886303;
    public static final int debug_net_delete = 2131886304;
    public static final int debug_net_edit = 2131886305;
    public static final int debug_net_initial = 2131886306;
    public static final int debug_net_setting = 2131886307;
    public static final int debug_not_net = 2131886308;
    public static final int debug_requests = 2131886309;
    public static final int debug_site_name = 2131886311;
    public static final int floatview_permission_agree = 2131886540;
    public static final int floatview_permission_cancel = 2131886541;
    public static final int floatview_permission_content = 2131886542;

    private string() {}
  }
  
  public static final class style
  {
    public static final int AppTheme = 2131951627;
    public static final int Debug_Checkbox = 2131951854;
    public static final int Debug_RelativeLayout_Style = 2131951855;
    public static final int Debug_TextView_Style = 2131951856;
    public static final int JsonViewer_TextAppearance = 2131951860;

    private style() {}
  }
  
  public static final class styleable
  {
    public static final int JsonViewer_textColorBool = 0;
    public static final int JsonViewer_textColorNull = 1;
    public static final int JsonViewer_textColorNumber = 2;
    public static final int JsonViewer_textColorString = 3;
    public static final int[] JsonViewer = { 2130969602, 2130969603, 2130969604, 2130969606 };

    private styleable() {}
  }
}
