package com.bumptech.glide;

public final class R {
  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f0f0014;
  }
  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f0e0117;
    public static int compat_button_inset_vertical_material = 0x7f0e0118;
    public static int compat_button_padding_horizontal_material = 0x7f0e0119;
    public static int compat_button_padding_vertical_material = 0x7f0e011a;
    public static int compat_control_corner_material = 0x7f0e011b;
    public static int compat_notification_large_icon_max_height = 0x7f0e011c;
    public static int compat_notification_large_icon_max_width = 0x7f0e011d;
    public static int notification_action_icon_size = 0x7f0e011e;
    public static int notification_action_text_size = 0x7f0e011f;
    public static int notification_big_circle_margin = 0x7f0e0120;
    public static int notification_content_margin_start = 0x7f0e0114;
    public static int notification_large_icon_height = 0x7f0e0121;
    public static int notification_large_icon_width = 0x7f0e0122;
    public static int notification_main_column_padding_top = 0x7f0e0115;
    public static int notification_media_narrow_margin = 0x7f0e0116;
    public static int notification_right_icon_size = 0x7f0e0123;
    public static int notification_right_side_padding_top = 0x7f0e0113;
    public static int notification_small_icon_background_padding = 0x7f0e0124;
    public static int notification_small_icon_size_as_large = 0x7f0e0125;
    public static int notification_subtext_size = 0x7f0e0126;
    public static int notification_top_pad = 0x7f0e0127;
    public static int notification_top_pad_large_text = 0x7f0e0128;
  }
  public static final class drawable {
    public static int notification_action_background = 0x7f0200c7;
    public static int notification_bg = 0x7f0200c8;
    public static int notification_bg_low = 0x7f0200c9;
    public static int notification_bg_low_normal = 0x7f0200ca;
    public static int notification_bg_low_pressed = 0x7f0200cb;
    public static int notification_bg_normal = 0x7f0200cc;
    public static int notification_bg_normal_pressed = 0x7f0200cd;
    public static int notification_icon_background = 0x7f0200ce;
    public static int notification_template_icon_bg = 0x7f020100;
    public static int notification_template_icon_low_bg = 0x7f020101;
    public static int notification_tile_bg = 0x7f0200cf;
    public static int notify_panel_notification_icon_bg = 0x7f0200d0;
  }
  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f0d017f;
    public static int TextAppearance_Compat_Notification_Info = 0x7f0d0180;
    public static int TextAppearance_Compat_Notification_Line2 = 0x7f0d0185;
    public static int TextAppearance_Compat_Notification_Time = 0x7f0d0181;
    public static int TextAppearance_Compat_Notification_Title = 0x7f0d0182;
    public static int Widget_Compat_NotificationActionContainer = 0x7f0d0183;
    public static int Widget_Compat_NotificationActionText = 0x7f0d0184;
    public static int Widget_Support_CoordinatorLayout = 0x7f0d0186;
  }
  public static final class color {
    public static int notification_action_color_filter = 0x7f0c0054;
    public static int notification_icon_bg_color = 0x7f0c0057;
    public static int ripple_material_light = 0x7f0c0091;
    public static int secondary_text_default_material_light = 0x7f0c0092;
  }
  public static final class id {
    public static int action_container = 0x7f0a01cb;
    public static int action_divider = 0x7f0a01d2;
    public static int action_image = 0x7f0a01cc;
    public static int action_text = 0x7f0a01cd;
    public static int actions = 0x7f0a01db;
    public static int async = 0x7f0a00ee;
    public static int blocking = 0x7f0a00ef;
    public static int bottom = 0x7f0a00a8;
    public static int chronometer = 0x7f0a01d7;
    public static int end = 0x7f0a009b;
    public static int forever = 0x7f0a00f0;
    public static int glide_custom_view_target_tag = 0x7f0a0044;
    public static int icon = 0x7f0a0160;
    public static int icon_group = 0x7f0a01dc;
    public static int info = 0x7f0a01d8;
    public static int italic = 0x7f0a00f1;
    public static int left = 0x7f0a00ac;
    public static int line1 = 0x7f0a0075;
    public static int line3 = 0x7f0a0076;
    public static int none = 0x7f0a00a5;
    public static int normal = 0x7f0a00b3;
    public static int notification_background = 0x7f0a01da;
    public static int notification_main_column = 0x7f0a01d4;
    public static int notification_main_column_container = 0x7f0a01d3;
    public static int right = 0x7f0a00ad;
    public static int right_icon = 0x7f0a01d9;
    public static int right_side = 0x7f0a01d5;
    public static int start = 0x7f0a00ae;
    public static int tag_transition_group = 0x7f0a007c;
    public static int tag_unhandled_key_event_manager = 0x7f0a007d;
    public static int tag_unhandled_key_listeners = 0x7f0a007e;
    public static int text = 0x7f0a007f;
    public static int text2 = 0x7f0a0080;
    public static int time = 0x7f0a01d6;
    public static int title = 0x7f0a0081;
    public static int top = 0x7f0a00af;
  }
  public static final class attr {
    public static int alpha = 0x7f0101c1;
    public static int coordinatorLayoutStyle = 0x7f0101cd;
    public static int font = 0x7f0101c9;
    public static int fontProviderAuthority = 0x7f0101c2;
    public static int fontProviderCerts = 0x7f0101c5;
    public static int fontProviderFetchStrategy = 0x7f0101c6;
    public static int fontProviderFetchTimeout = 0x7f0101c7;
    public static int fontProviderPackage = 0x7f0101c3;
    public static int fontProviderQuery = 0x7f0101c4;
    public static int fontStyle = 0x7f0101c8;
    public static int fontVariationSettings = 0x7f0101cb;
    public static int fontWeight = 0x7f0101ca;
    public static int keylines = 0x7f0101ce;
    public static int layout_anchor = 0x7f0101d1;
    public static int layout_anchorGravity = 0x7f0101d3;
    public static int layout_behavior = 0x7f0101d0;
    public static int layout_dodgeInsetEdges = 0x7f0101d5;
    public static int layout_insetEdge = 0x7f0101d4;
    public static int layout_keyline = 0x7f0101d2;
    public static int statusBarBackground = 0x7f0101cf;
    public static int ttcIndex = 0x7f0101cc;
  }
  public static final class string {
    public static int status_bar_notification_info_overflow = 0x7f0b00a4;
  }
  public static final class styleable {
    public static int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x7f0101c1 };
    public static int ColorStateListItem_alpha = 2;
    public static int ColorStateListItem_android_alpha = 1;
    public static int ColorStateListItem_android_color = 0;
    public static int[] CoordinatorLayout = { 0x7f0101ce, 0x7f0101cf };
    public static int CoordinatorLayout_keylines = 0;
    public static int CoordinatorLayout_statusBarBackground = 1;
    public static int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f0101d0, 0x7f0101d1, 0x7f0101d2, 0x7f0101d3, 0x7f0101d4, 0x7f0101d5 };
    public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static int CoordinatorLayout_Layout_layout_anchor = 2;
    public static int CoordinatorLayout_Layout_layout_anchorGravity = 4;
    public static int CoordinatorLayout_Layout_layout_behavior = 1;
    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
    public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static int CoordinatorLayout_Layout_layout_keyline = 3;
    public static int[] FontFamily = { 0x7f0101c2, 0x7f0101c3, 0x7f0101c4, 0x7f0101c5, 0x7f0101c6, 0x7f0101c7 };
    public static int FontFamily_fontProviderAuthority = 0;
    public static int FontFamily_fontProviderCerts = 3;
    public static int FontFamily_fontProviderFetchStrategy = 4;
    public static int FontFamily_fontProviderFetchTimeout = 5;
    public static int FontFamily_fontProviderPackage = 1;
    public static int FontFamily_fontProviderQuery = 2;
    public static int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0101c8, 0x7f0101c9, 0x7f0101ca, 0x7f0101cb, 0x7f0101cc };
    public static int FontFamilyFont_android_font = 0;
    public static int FontFamilyFont_android_fontStyle = 2;
    public static int FontFamilyFont_android_fontVariationSettings = 4;
    public static int FontFamilyFont_android_fontWeight = 1;
    public static int FontFamilyFont_android_ttcIndex = 3;
    public static int FontFamilyFont_font = 6;
    public static int FontFamilyFont_fontStyle = 5;
    public static int FontFamilyFont_fontVariationSettings = 8;
    public static int FontFamilyFont_fontWeight = 7;
    public static int FontFamilyFont_ttcIndex = 9;
    public static int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };
    public static int GradientColor_android_centerColor = 7;
    public static int GradientColor_android_centerX = 3;
    public static int GradientColor_android_centerY = 4;
    public static int GradientColor_android_endColor = 1;
    public static int GradientColor_android_endX = 10;
    public static int GradientColor_android_endY = 11;
    public static int GradientColor_android_gradientRadius = 5;
    public static int GradientColor_android_startColor = 0;
    public static int GradientColor_android_startX = 8;
    public static int GradientColor_android_startY = 9;
    public static int GradientColor_android_tileMode = 6;
    public static int GradientColor_android_type = 2;
    public static int[] GradientColorItem = { 0x010101a5, 0x01010514 };
    public static int GradientColorItem_android_color = 0;
    public static int GradientColorItem_android_offset = 1;
  }
  public static final class layout {
    public static int notification_action = 0x7f04005a;
    public static int notification_action_tombstone = 0x7f04005b;
    public static int notification_template_custom_big = 0x7f040062;
    public static int notification_template_icon_group = 0x7f040063;
    public static int notification_template_part_chronometer = 0x7f040067;
    public static int notification_template_part_time = 0x7f040068;
  }
}
