package com.veltanor.mine;

/**
 * 静态常量管理
 *
 */
public final class R {
  private R() {}

  public static final class drawable {
    public static final int bg_ffffff_corner12 = 0x7f080058;

    private drawable() {
    }
  }

  public static final class id {
    public static final int calendarView = 0x7f0a0078;

    public static final int cb_agreement = 0x7f0a007b;

    public static final int cl_a_new_code = 0x7f0a008b;

    public static final int cl_a_new_phone = 0x7f0a008c;

    public static final int cl_photo_album = 0x7f0a00c2;

    public static final int cl_root = 0x7f0a00c5;

    public static final int cl_set_password = 0x7f0a00c7;

    public static final int cl_set_password2 = 0x7f0a00c8;

    public static final int cl_setting_about_wrigley_intellects = 0x7f0a00c9;

    public static final int cl_setting_notification_settings = 0x7f0a00ca;

    public static final int cl_setting_personal_information = 0x7f0a00cb;

    public static final int cl_setting_privacy_agreement = 0x7f0a00cc;

    public static final int cl_setting_third_party_information = 0x7f0a00cd;

    public static final int cl_setting_two = 0x7f0a00ce;

    public static final int cl_setting_version_update = 0x7f0a00cf;

    public static final int cl_sex_boy = 0x7f0a00d0;

    public static final int cl_sex_girl = 0x7f0a00d1;

    public static final int cl_take_pictures = 0x7f0a00d2;

    public static final int cl_user_head = 0x7f0a00d3;

    public static final int cl_user_layout_name = 0x7f0a00d4;

    public static final int cl_user_name = 0x7f0a00d5;

    public static final int cl_user_password = 0x7f0a00d6;

    public static final int cl_user_phone = 0x7f0a00d7;

    public static final int cl_user_sex = 0x7f0a00d8;

    public static final int cl_user_wx = 0x7f0a00d9;

    public static final int et_new_phone = 0x7f0a0120;

    public static final int et_nickname = 0x7f0a0121;

    public static final int et_set_password = 0x7f0a0126;

    public static final int et_set_password2 = 0x7f0a0127;

    public static final int iv_bind_phone_icon = 0x7f0a01aa;

    public static final int iv_change_avatar = 0x7f0a01af;

    public static final int iv_device_icon = 0x7f0a01b2;

    public static final int iv_icon_applogo = 0x7f0a01c7;

    public static final int iv_name_next = 0x7f0a01e1;

    public static final int iv_password_next = 0x7f0a01e5;

    public static final int iv_phone_next = 0x7f0a01e6;

    public static final int iv_sex_boy = 0x7f0a01f6;

    public static final int iv_sex_girl = 0x7f0a01f7;

    public static final int iv_sex_next = 0x7f0a01f8;

    public static final int iv_user_head = 0x7f0a01fa;

    public static final int iv_version_next = 0x7f0a01fb;

    public static final int iv_wx_next = 0x7f0a01fe;

    public static final int ll_bind_phone_hint = 0x7f0a020d;

    public static final int ll_other_layout = 0x7f0a023e;

    public static final int ll_top_layout = 0x7f0a0246;

    public static final int main = 0x7f0a0247;

    public static final int rv_upgrade_list = 0x7f0a02e2;

    public static final int switch_on = 0x7f0a0330;

    public static final int tb_setting_title = 0x7f0a0345;

    public static final int tb_title = 0x7f0a0346;

    public static final int title_bar = 0x7f0a0363;

    public static final int tv_a_new_code = 0x7f0a0377;

    public static final int tv_account_date = 0x7f0a0378;

    public static final int tv_app_version_name = 0x7f0a037b;

    public static final int tv_apply_return = 0x7f0a037c;

    public static final int tv_apply_return_title = 0x7f0a037d;

    public static final int tv_bind_phone = 0x7f0a037f;

    public static final int tv_bind_phone_hint = 0x7f0a0380;

    public static final int tv_cancel = 0x7f0a0382;

    public static final int tv_complete = 0x7f0a0384;

    public static final int tv_content = 0x7f0a0386;

    public static final int tv_description = 0x7f0a0389;

    public static final int tv_device_name = 0x7f0a038d;

    public static final int tv_device_version = 0x7f0a0395;

    public static final int tv_item_all_upgrade = 0x7f0a03bb;

    public static final int tv_item_confirm_cancellation = 0x7f0a03c1;

    public static final int tv_item_upgrade = 0x7f0a03d8;

    public static final int tv_item_withdraw_an_application = 0x7f0a03d9;

    public static final int tv_logout = 0x7f0a03e1;

    public static final int tv_modify_mobile_phone = 0x7f0a03ee;

    public static final int tv_no = 0x7f0a03f1;

    public static final int tv_no_data = 0x7f0a03f2;

    public static final int tv_other_login_hint = 0x7f0a03f8;

    public static final int tv_set_login_title = 0x7f0a0415;

    public static final int tv_set_password_ok = 0x7f0a0416;

    public static final int tv_sex_choose_hint = 0x7f0a0417;

    public static final int tv_title = 0x7f0a0423;

    public static final int tv_title_hint = 0x7f0a0424;

    public static final int tv_upgrade_hint = 0x7f0a0427;

    public static final int tv_upgrade_title = 0x7f0a0428;

    public static final int tv_user_info = 0x7f0a042a;

    public static final int tv_user_name = 0x7f0a042b;

    public static final int tv_user_name_title = 0x7f0a042c;

    public static final int tv_user_password = 0x7f0a042d;

    public static final int tv_user_password_title = 0x7f0a042e;

    public static final int tv_user_phone = 0x7f0a042f;

    public static final int tv_user_phone_title = 0x7f0a0430;

    public static final int tv_user_sex = 0x7f0a0431;

    public static final int tv_user_sex_title = 0x7f0a0432;

    public static final int tv_user_wx = 0x7f0a0433;

    public static final int tv_user_wx_title = 0x7f0a0434;

    public static final int tv_version_content = 0x7f0a0435;

    public static final int tv_version_title = 0x7f0a0436;

    public static final int tv_yes = 0x7f0a0439;

    public static final int view_line1 = 0x7f0a0453;

    public static final int view_line2 = 0x7f0a0454;

    public static final int view_line_middle = 0x7f0a0455;

    public static final int view_line_top = 0x7f0a0456;

    public static final int vv_code = 0x7f0a045e;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_about_wrigley_intellects = 0x7f0d001c;

    public static final int activity_bind_a_new_phone = 0x7f0d001e;

    public static final int activity_bind_a_new_phone_code = 0x7f0d001f;

    public static final int activity_bind_mobile_phone = 0x7f0d0020;

    public static final int activity_cancel_account = 0x7f0d0021;

    public static final int activity_cancel_account_code = 0x7f0d0022;

    public static final int activity_cancel_account_wait = 0x7f0d0023;

    public static final int activity_change_the_avatar = 0x7f0d0024;

    public static final int activity_firmware_upgrade = 0x7f0d0034;

    public static final int activity_set_login_password = 0x7f0d004b;

    public static final int activity_setting = 0x7f0d004d;

    public static final int activity_third_party_account = 0x7f0d0050;

    public static final int activity_user_info = 0x7f0d0053;

    public static final int dialog_edit_nickname = 0x7f0d0070;

    public static final int dialog_logout = 0x7f0d0076;

    public static final int dialog_photo_choose = 0x7f0d0079;

    public static final int dialog_picker_calendar = 0x7f0d007a;

    public static final int dialog_sex_choose = 0x7f0d0081;

    public static final int dialog_wechat_binding = 0x7f0d0086;

    public static final int dialog_wechat_unbind = 0x7f0d0087;

    public static final int layout_firmware_upgrade_item = 0x7f0d00a8;

    private layout() {
    }
  }

  public static final class mipmap {
    public static final int ic_mine_applogo = 0x7f0f0046;

    public static final int ic_mine_shoujihao = 0x7f0f004d;

    private mipmap() {
    }
  }

  public static final class string {
    public static final int about_github = 0x7f13001b;

    public static final int about_main_link = 0x7f13001c;

    public static final int about_project = 0x7f13001d;

    public static final int about_us = 0x7f13001e;

    public static final int about_wechat = 0x7f13001f;

    public static final int collect_my = 0x7f130045;

    public static final int mine_collect = 0x7f1300bc;

    public static final int mine_setting = 0x7f1300ce;

    public static final int setting_account_safe = 0x7f1300ff;

    public static final int setting_clear_cache = 0x7f130100;

    public static final int setting_clear_cache_tips = 0x7f130101;

    public static final int setting_confirm_logout = 0x7f130102;

    public static final int setting_current_version = 0x7f130103;

    public static final int setting_info_about = 0x7f130104;

    public static final int setting_logout = 0x7f130105;

    public static final int setting_newest_version = 0x7f130106;

    public static final int setting_user_info = 0x7f130108;

    public static final int user_album = 0x7f130124;

    public static final int user_info_birthday = 0x7f130125;

    public static final int user_info_head = 0x7f130126;

    public static final int user_info_input_birthday = 0x7f130127;

    public static final int user_info_input_name = 0x7f130128;

    public static final int user_info_input_signature = 0x7f130129;

    public static final int user_info_name = 0x7f13012a;

    public static final int user_info_phone = 0x7f13012b;

    public static final int user_info_sex = 0x7f13012c;

    public static final int user_info_signature = 0x7f13012d;

    public static final int user_pictures = 0x7f13012e;

    public static final int user_sex_boy = 0x7f13012f;

    public static final int user_sex_girl = 0x7f130130;

    private string() {
    }
  }
}
