package com.veltanor.main;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f060021;

    public static final int color_00000000 = 0x7f060032;

    public static final int purple_200 = 0x7f060103;

    public static final int purple_500 = 0x7f060104;

    public static final int purple_700 = 0x7f060105;

    public static final int selector_tab_color = 0x7f06010d;

    public static final int teal_200 = 0x7f060115;

    public static final int teal_700 = 0x7f060116;

    public static final int white = 0x7f060122;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_skip_btn = 0x7f080059;

    public static final int ic_dashboard_black_24dp = 0x7f0800c4;

    public static final int ic_home_black_24dp = 0x7f0800c5;

    public static final int ic_notifications_black_24dp = 0x7f0800cb;

    public static final int selector_tab_home = 0x7f080104;

    public static final int selector_tab_mine = 0x7f080105;

    public static final int selector_tab_scene = 0x7f080106;

    private drawable() {}
  }

  public static final class id {
    public static final int appbar_layout = 0x7f0a005c;

    public static final int banner_home = 0x7f0a0066;

    public static final int banner_mine = 0x7f0a0067;

    public static final int cl_edit_layout = 0x7f0a008f;

    public static final int cl_home_add_devices_layout = 0x7f0a00a2;

    public static final int cl_home_devices_layout = 0x7f0a00a3;

    public static final int cl_home_tab_layout = 0x7f0a00a4;

    public static final int cl_item_layout = 0x7f0a00aa;

    public static final int cl_item_mine_family = 0x7f0a00ab;

    public static final int cl_item_switch_on = 0x7f0a00b3;

    public static final int cl_item_virtual_experience = 0x7f0a00b4;

    public static final int cl_main_select_device = 0x7f0a00bd;

    public static final int cl_mine_more_item = 0x7f0a00bf;

    public static final int cl_new_banner = 0x7f0a00c0;

    public static final int cl_user_head = 0x7f0a00d3;

    public static final int container = 0x7f0a00e7;

    public static final int coordinator_token = 0x7f0a00ed;

    public static final int et_devicename = 0x7f0a011d;

    public static final int iv_family_icon = 0x7f0a01bb;

    public static final int iv_home_device_icon = 0x7f0a01c1;

    public static final int iv_home_device_image = 0x7f0a01c2;

    public static final int iv_home_item_add = 0x7f0a01c3;

    public static final int iv_home_item_message = 0x7f0a01c4;

    public static final int iv_home_item_room_management = 0x7f0a01c5;

    public static final int iv_item_main_check = 0x7f0a01cf;

    public static final int iv_item_scene_add = 0x7f0a01d2;

    public static final int iv_item_scene_logs = 0x7f0a01d3;

    public static final int iv_mine_back = 0x7f0a01dd;

    public static final int iv_mine_family_add = 0x7f0a01de;

    public static final int iv_mine_family_head = 0x7f0a01df;

    public static final int iv_mine_head = 0x7f0a01e0;

    public static final int iv_preview = 0x7f0a01e7;

    public static final int iv_room_icon = 0x7f0a01ec;

    public static final int iv_scene_icon = 0x7f0a01f2;

    public static final int iv_scene_image = 0x7f0a01f3;

    public static final int iv_virtual_experience_device_image = 0x7f0a01fc;

    public static final int ll_data_layout = 0x7f0a0215;

    public static final int ll_empty_layout = 0x7f0a0219;

    public static final int ll_home_nologin_layout = 0x7f0a0220;

    public static final int ll_home_tab_layout = 0x7f0a0221;

    public static final int ll_item_family_management = 0x7f0a022a;

    public static final int ll_item_firmware_upgrade = 0x7f0a022b;

    public static final int ll_item_home_device_add = 0x7f0a022c;

    public static final int ll_item_main_delete_device = 0x7f0a022e;

    public static final int ll_item_main_mobile_device = 0x7f0a022f;

    public static final int ll_item_main_rename = 0x7f0a0230;

    public static final int ll_item_main_top = 0x7f0a0231;

    public static final int ll_item_more_settings = 0x7f0a0233;

    public static final int ll_item_room_management = 0x7f0a0235;

    public static final int ll_item_room_name_hint = 0x7f0a0236;

    public static final int ll_item_virtual_experience = 0x7f0a023a;

    public static final int ll_main_bottom_layout = 0x7f0a023c;

    public static final int ll_tab_layout = 0x7f0a0245;

    public static final int mobile_navigation = 0x7f0a0262;

    public static final int nav_host_fragment_activity_main = 0x7f0a0286;

    public static final int nav_view = 0x7f0a0289;

    public static final int navi_home = 0x7f0a028a;

    public static final int navi_mine = 0x7f0a028b;

    public static final int navi_scene = 0x7f0a0800;

    public static final int recycler_view = 0x7f0a02be;

    public static final int refresh_layout = 0x7f0a02bf;

    public static final int rv_automatic_scene = 0x7f0a02cf;

    public static final int rv_manual_scenario = 0x7f0a02da;

    public static final int rv_select_room_content = 0x7f0a02e0;

    public static final int rv_use_the_toilet = 0x7f0a02e3;

    public static final int rv_virtual_experience = 0x7f0a02e4;

    public static final int switch_on = 0x7f0a0330;

    public static final int tab_home = 0x7f0a0337;

    public static final int tb_title = 0x7f0a0346;

    public static final int title_bar = 0x7f0a0363;

    public static final int tv_auto_title = 0x7f0a037e;

    public static final int tv_delete_device_content = 0x7f0a0388;

    public static final int tv_family_name = 0x7f0a03ac;

    public static final int tv_home_device_name = 0x7f0a03b7;

    public static final int tv_home_room = 0x7f0a03b8;

    public static final int tv_home_top_family = 0x7f0a03b9;

    public static final int tv_item_cancel = 0x7f0a03bd;

    public static final int tv_item_creat_scene = 0x7f0a03c2;

    public static final int tv_item_delete = 0x7f0a03c3;

    public static final int tv_item_execute = 0x7f0a03c4;

    public static final int tv_item_new_room = 0x7f0a03cd;

    public static final int tv_item_select_room_ok = 0x7f0a03d6;

    public static final int tv_main_select_device_number = 0x7f0a03e2;

    public static final int tv_manual_title = 0x7f0a03e3;

    public static final int tv_mine_desc = 0x7f0a03ea;

    public static final int tv_mine_family_name = 0x7f0a03eb;

    public static final int tv_mine_family_number = 0x7f0a03ec;

    public static final int tv_mine_name = 0x7f0a03ed;

    public static final int tv_new_banner_title = 0x7f0a03f0;

    public static final int tv_no = 0x7f0a03f1;

    public static final int tv_pop_add_device = 0x7f0a03fb;

    public static final int tv_pop_create_scene = 0x7f0a03fc;

    public static final int tv_pop_sweep = 0x7f0a03fd;

    public static final int tv_room_management_device_number = 0x7f0a0403;

    public static final int tv_room_management_name = 0x7f0a0404;

    public static final int tv_room_name = 0x7f0a0405;

    public static final int tv_scene_content = 0x7f0a040b;

    public static final int tv_scene_isnew = 0x7f0a040d;

    public static final int tv_scene_name = 0x7f0a040e;

    public static final int tv_scene_title = 0x7f0a0412;

    public static final int tv_select_room = 0x7f0a0414;

    public static final int tv_skip = 0x7f0a0419;

    public static final int tv_title = 0x7f0a0423;

    public static final int tv_use_the_toilet_title = 0x7f0a0429;

    public static final int tv_yes = 0x7f0a0439;

    public static final int v_home_tab_layout_cover = 0x7f0a0442;

    public static final int v_hone_margin = 0x7f0a0443;

    public static final int viewPager = 0x7f0a0451;

    public static final int viewPager_home = 0x7f0a0452;

    public static final int view_line_middle = 0x7f0a0455;

    public static final int view_line_top = 0x7f0a0456;

    public static final int web_view = 0x7f0a045f;

    private id() {}
  }

  public static final class layout {
    public static final int activity_device_detail = 0x7f0d0027;

    public static final int activity_device_select_room = 0x7f0d002c;

    public static final int activity_image_preview = 0x7f0d0035;

    public static final int activity_main = 0x7f0d003c;

    public static final int activity_splash = 0x7f0d004e;

    public static final int activity_virtual_experience = 0x7f0d0054;

    public static final int activity_webview_detail = 0x7f0d0055;

    public static final int dialog_delete_device = 0x7f0d006a;

    public static final int dialog_edit_device_name = 0x7f0d006d;

    public static final int fragment_home = 0x7f0d0093;

    public static final int fragment_home_devices = 0x7f0d0094;

    public static final int fragment_mine = 0x7f0d0095;

    public static final int fragment_my_scene = 0x7f0d0096;

    public static final int fragment_promotion_scenario = 0x7f0d0097;

    public static final int fragment_scene = 0x7f0d0098;

    public static final int layout_device_select_room_item = 0x7f0d00a2;

    public static final int layout_home_family_management_item = 0x7f0d00a9;

    public static final int layout_home_item_devices = 0x7f0d00aa;

    public static final int layout_home_room_management_item = 0x7f0d00ab;

    public static final int layout_my_autometic_execution = 0x7f0d00ae;

    public static final int layout_my_manual_scene = 0x7f0d00af;

    public static final int layout_promotion_scenario = 0x7f0d00b2;

    public static final int layout_promotion_scenario_title = 0x7f0d00b3;

    public static final int layout_virtual_experience_devices = 0x7f0d00c3;

    public static final int popup_add_device = 0x7f0d00fe;

    public static final int popup_family_management = 0x7f0d0100;

    public static final int popup_room_management = 0x7f0d0102;

    private layout() {}
  }

  public static final class menu {
    public static final int bottom_nav_menu = 0x7f0e0000;

    private menu() {}
  }

  public static final class mipmap {
    public static final int bg_home_login = 0x7f0f0000;

    public static final int bg_home_notlogin = 0x7f0f0001;

    public static final int bg_mine = 0x7f0f0002;

    public static final int bg_welcome = 0x7f0f0006;

    public static final int ic_home_bg_banner = 0x7f0f002f;

    public static final int ic_home_bg_banner2 = 0x7f0f0030;

    public static final int ic_home_bg_banner3 = 0x7f0f0031;

    public static final int ic_home_device_jiahao = 0x7f0f0032;

    public static final int ic_home_device_tianjia = 0x7f0f0037;

    public static final int ic_home_fangjianguanli = 0x7f0f0038;

    public static final int ic_home_item_chongmingm = 0x7f0f0039;

    public static final int ic_home_item_delete = 0x7f0f003a;

    public static final int ic_home_item_dingbu = 0x7f0f003b;

    public static final int ic_home_item_yidong = 0x7f0f003c;

    public static final int ic_home_jiatingguanli = 0x7f0f003d;

    public static final int ic_home_pop_queding = 0x7f0f003e;

    public static final int ic_home_tianjia = 0x7f0f003f;

    public static final int ic_home_xiaoxi = 0x7f0f0041;

    public static final int ic_mine_back = 0x7f0f0047;

    public static final int ic_mine_bangzhu = 0x7f0f0048;

    public static final int ic_mine_erweima = 0x7f0f0049;

    public static final int ic_mine_family_add = 0x7f0f004a;

    public static final int ic_mine_item_back = 0x7f0f004b;

    public static final int ic_mine_shezhi = 0x7f0f004c;

    public static final int ic_navi_home = 0x7f0f004e;

    public static final int ic_navi_home_select = 0x7f0f004f;

    public static final int ic_navi_mine = 0x7f0f0050;

    public static final int ic_navi_mine_select = 0x7f0f0051;

    public static final int ic_navi_scene = 0x7f0f0052;

    public static final int ic_navi_scene_select = 0x7f0f0053;

    public static final int ic_scene_lijiamoshi = 0x7f0f006a;

    public static final int ic_scene_tianjia = 0x7f0f0073;

    public static final int ic_scene_xiaoxi = 0x7f0f0074;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation = 0x7f100000;

    private navigation() {}
  }

  public static final class string {
    public static final int app_exit_one_more_press = 0x7f130021;

    public static final int app_name = 0x7f130022;

    public static final int home_tab_all_device_title = 0x7f130092;

    public static final int home_tab_video_title = 0x7f130093;

    public static final int mine_about = 0x7f1300bb;

    public static final int mine_compose = 0x7f1300bd;

    public static final int mine_data_binging = 0x7f1300be;

    public static final int mine_hilt = 0x7f1300bf;

    public static final int mine_life_cycle = 0x7f1300c0;

    public static final int mine_livedata = 0x7f1300c1;

    public static final int mine_mvc = 0x7f1300c2;

    public static final int mine_mvp = 0x7f1300c3;

    public static final int mine_my_like = 0x7f1300c4;

    public static final int mine_my_store = 0x7f1300c5;

    public static final int mine_my_works = 0x7f1300c6;

    public static final int mine_navigation = 0x7f1300c7;

    public static final int mine_not_login = 0x7f1300c8;

    public static final int mine_not_login_hint = 0x7f1300c9;

    public static final int mine_paging = 0x7f1300ca;

    public static final int mine_recommend = 0x7f1300cb;

    public static final int mine_room = 0x7f1300cc;

    public static final int mine_service_title = 0x7f1300cd;

    public static final int mine_short_video = 0x7f1300cf;

    public static final int mine_view_model = 0x7f1300d0;

    public static final int splash_time = 0x7f130109;

    public static final int tab_categories = 0x7f13011f;

    public static final int tab_home = 0x7f130120;

    public static final int tab_map = 0x7f130121;

    public static final int tab_mine = 0x7f130122;

    private string() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f160001;

    public static final int data_extraction_rules = 0x7f160002;

    private xml() {}
  }
}
