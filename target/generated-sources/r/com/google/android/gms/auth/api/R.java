package com.google.android.gms.auth.api;

public final class R {
  public static final class integer {
    public static int google_play_services_version = 0x7f0f0010;
  }
  public static final class drawable {
    public static int common_full_open_on_phone = 0x7f020073;
    public static int common_google_signin_btn_icon_dark = 0x7f020074;
    public static int common_google_signin_btn_icon_dark_focused = 0x7f020075;
    public static int common_google_signin_btn_icon_dark_normal = 0x7f020076;
    public static int common_google_signin_btn_icon_dark_normal_background = 0x7f020077;
    public static int common_google_signin_btn_icon_disabled = 0x7f020078;
    public static int common_google_signin_btn_icon_light = 0x7f020079;
    public static int common_google_signin_btn_icon_light_focused = 0x7f02007a;
    public static int common_google_signin_btn_icon_light_normal = 0x7f02007b;
    public static int common_google_signin_btn_icon_light_normal_background = 0x7f02007c;
    public static int common_google_signin_btn_text_dark = 0x7f02007d;
    public static int common_google_signin_btn_text_dark_focused = 0x7f02007e;
    public static int common_google_signin_btn_text_dark_normal = 0x7f02007f;
    public static int common_google_signin_btn_text_dark_normal_background = 0x7f020080;
    public static int common_google_signin_btn_text_disabled = 0x7f020081;
    public static int common_google_signin_btn_text_light = 0x7f020082;
    public static int common_google_signin_btn_text_light_focused = 0x7f020083;
    public static int common_google_signin_btn_text_light_normal = 0x7f020084;
    public static int common_google_signin_btn_text_light_normal_background = 0x7f020085;
    public static int googleg_disabled_color_18 = 0x7f0200af;
    public static int googleg_standard_color_18 = 0x7f0200b0;
  }
  public static final class color {
    public static int common_google_signin_btn_text_dark = 0x7f0c00b1;
    public static int common_google_signin_btn_text_dark_default = 0x7f0c0035;
    public static int common_google_signin_btn_text_dark_disabled = 0x7f0c0036;
    public static int common_google_signin_btn_text_dark_focused = 0x7f0c0037;
    public static int common_google_signin_btn_text_dark_pressed = 0x7f0c0038;
    public static int common_google_signin_btn_text_light = 0x7f0c00b2;
    public static int common_google_signin_btn_text_light_default = 0x7f0c0039;
    public static int common_google_signin_btn_text_light_disabled = 0x7f0c003a;
    public static int common_google_signin_btn_text_light_focused = 0x7f0c003b;
    public static int common_google_signin_btn_text_light_pressed = 0x7f0c003c;
    public static int common_google_signin_btn_tint = 0x7f0c00b3;
  }
  public static final class id {
    public static int adjust_height = 0x7f0a00cc;
    public static int adjust_width = 0x7f0a00cd;
    public static int auto = 0x7f0a009e;
    public static int dark = 0x7f0a00d1;
    public static int icon_only = 0x7f0a00ce;
    public static int light = 0x7f0a00d2;
    public static int none = 0x7f0a00a5;
    public static int standard = 0x7f0a00cf;
    public static int wide = 0x7f0a00d0;
  }
  public static final class attr {
    public static int buttonSize = 0x7f010170;
    public static int circleCrop = 0x7f01016f;
    public static int colorScheme = 0x7f010171;
    public static int imageAspectRatio = 0x7f01016e;
    public static int imageAspectRatioAdjust = 0x7f01016d;
    public static int scopeUris = 0x7f010172;
  }
  public static final class string {
    public static int common_google_play_services_enable_button = 0x7f0b0049;
    public static int common_google_play_services_enable_text = 0x7f0b004a;
    public static int common_google_play_services_enable_title = 0x7f0b004b;
    public static int common_google_play_services_install_button = 0x7f0b004c;
    public static int common_google_play_services_install_text = 0x7f0b004d;
    public static int common_google_play_services_install_title = 0x7f0b004e;
    public static int common_google_play_services_notification_channel_name = 0x7f0b004f;
    public static int common_google_play_services_notification_ticker = 0x7f0b0050;
    public static int common_google_play_services_unknown_issue = 0x7f0b0048;
    public static int common_google_play_services_unsupported_text = 0x7f0b0051;
    public static int common_google_play_services_update_button = 0x7f0b0052;
    public static int common_google_play_services_update_text = 0x7f0b0053;
    public static int common_google_play_services_update_title = 0x7f0b0054;
    public static int common_google_play_services_updating_text = 0x7f0b0055;
    public static int common_google_play_services_wear_update_text = 0x7f0b0056;
    public static int common_open_on_phone = 0x7f0b0057;
    public static int common_signin_button_text = 0x7f0b0058;
    public static int common_signin_button_text_long = 0x7f0b0059;
  }
  public static final class styleable {
    public static int[] LoadingImageView = { 0x7f01016d, 0x7f01016e, 0x7f01016f };
    public static int LoadingImageView_circleCrop = 2;
    public static int LoadingImageView_imageAspectRatio = 1;
    public static int LoadingImageView_imageAspectRatioAdjust = 0;
    public static int[] SignInButton = { 0x7f010170, 0x7f010171, 0x7f010172 };
    public static int SignInButton_buttonSize = 0;
    public static int SignInButton_colorScheme = 1;
    public static int SignInButton_scopeUris = 2;
  }
}
