/*
 * Holds integer identifiers for drawable resources as public constants, grouped into AppCompat
 * widget images, checkbox and radio states, and notification and tooltip backgrounds. Nothing here
 * runs: each field is a static final int with a literal initializer, so the Java compiler copies
 * the value into every class that reads it, and a changed value reaches those callers only after
 * they are recompiled. Every value in the class shares the upper sixteen bits 0x7f07 and differs
 * only in the low sixteen bits. Because the top byte 0x7f is below 0x80, the sign bit is clear and
 * each value is a positive int.
 */
package app.resources;

/**
 * The class holds only static constants, so callers read them as DrawableIds.name without creating
 * an instance.
 */
public final class DrawableIds 
{
	// AppCompat
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070020;
	/**
	 * From the entry above at 0x7f070020 down to abc_vector_test at 0x7f070075, each line is
	 * exactly one higher than the one before, a gap-free run of 86 values (0x75 - 0x20 + 1). Any
	 * new value picked inside that range would repeat an existing id.
	 */
	public static final int abc_action_bar_item_background_material = 0x7f070021;
	public static final int abc_btn_borderless_material = 0x7f070022;
	public static final int abc_btn_check_material = 0x7f070023;
	public static final int abc_btn_check_material_anim = 0x7f070024;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070025;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070026;
	public static final int abc_btn_colored_material = 0x7f070027;
	public static final int abc_btn_default_mtrl_shape = 0x7f070028;
	public static final int abc_btn_radio_material = 0x7f070029;
	public static final int abc_btn_radio_material_anim = 0x7f07002a;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07002b;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07002c;
	/**
	 * These two switch entries continue the same run, at 0x2d and 0x2e, between the radio entries
	 * and the cab backgrounds.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07002d;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07002e;
	public static final int abc_cab_background_internal_bg = 0x7f07002f;
	public static final int abc_cab_background_top_material = 0x7f070030;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f070031;
	public static final int abc_control_background_material = 0x7f070032;
	public static final int abc_dialog_material_background = 0x7f070033;
	public static final int abc_edit_text_material = 0x7f070034;
	public static final int abc_ic_ab_back_material = 0x7f070035;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070036;
	public static final int abc_ic_clear_material = 0x7f070037;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070038;
	public static final int abc_ic_go_search_api_material = 0x7f070039;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07003a;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07003b;
	public static final int abc_ic_menu_overflow_material = 0x7f07003c;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07003d;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07003e;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07003f;
	public static final int abc_ic_search_api_material = 0x7f070040;
	public static final int abc_ic_star_black_16dp = 0x7f070041;
	public static final int abc_ic_star_black_36dp = 0x7f070042;
	public static final int abc_ic_star_black_48dp = 0x7f070043;
	public static final int abc_ic_star_half_black_16dp = 0x7f070044;
	public static final int abc_ic_star_half_black_36dp = 0x7f070045;
	public static final int abc_ic_star_half_black_48dp = 0x7f070046;
	public static final int abc_ic_voice_search_api_material = 0x7f070047;
	public static final int abc_item_background_holo_dark = 0x7f070048;
	public static final int abc_item_background_holo_light = 0x7f070049;
	public static final int abc_list_divider_material = 0x7f07004a;
	public static final int abc_list_divider_mtrl_alpha = 0x7f07004b;
	public static final int abc_list_focused_holo = 0x7f07004c;
	public static final int abc_list_longpressed_holo = 0x7f07004d;
	public static final int abc_list_pressed_holo_dark = 0x7f07004e;
	public static final int abc_list_pressed_holo_light = 0x7f07004f;
	/**
	 * Dark and light variants sit next to each other here and in the entries that follow, each
	 * pair taking two adjacent values, for example 0x50 and 0x51.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f070050;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f070051;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070052;
	public static final int abc_list_selector_disabled_holo_light = 0x7f070053;
	public static final int abc_list_selector_holo_dark = 0x7f070054;
	public static final int abc_list_selector_holo_light = 0x7f070055;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070056;
	public static final int abc_popup_background_mtrl_mult = 0x7f070057;
	public static final int abc_ratingbar_indicator_material = 0x7f070058;
	public static final int abc_ratingbar_material = 0x7f070059;
	public static final int abc_ratingbar_small_material = 0x7f07005a;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07005b;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07005c;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07005d;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07005e;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f07005f;
	public static final int abc_seekbar_thumb_material = 0x7f070060;
	public static final int abc_seekbar_tick_mark_material = 0x7f070061;
	public static final int abc_seekbar_track_material = 0x7f070062;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f070063;
	public static final int abc_spinner_textfield_background_material = 0x7f070064;
	public static final int abc_switch_thumb_material = 0x7f070065;
	public static final int abc_switch_track_mtrl_alpha = 0x7f070066;
	public static final int abc_tab_indicator_material = 0x7f070067;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f070068;
	public static final int abc_text_cursor_material = 0x7f070069;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07006a;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f07006b;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07006c;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07006d;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07006e;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f07006f;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f070070;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f070071;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070072;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070073;
	public static final int abc_textfield_search_material = 0x7f070074;
	/**
	 * This is the last value of the first run, 0x75, and the highest id in the AppCompat group.
	 */
	public static final int abc_vector_test = 0x7f070075;

	/**
	 * The checkbox and radio block starts at 0x93, so 0x76 through 0x92, 29 values, are not
	 * assigned anywhere in this class. Within the block the eight values 0x93 to 0x9a are
	 * consecutive.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f070093;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070094;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f070095;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070096;
	public static final int btn_radio_off_mtrl = 0x7f070097;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070098;
	public static final int btn_radio_on_mtrl = 0x7f070099;
	/**
	 * This is the top of the checkbox and radio block at 0x9a; nothing in the class uses 0x9b
	 * through 0x168.
	 */
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07009a;
	
	// Misc
	public static final int notification_action_background = 0x7f070169;
	/**
	 * The misc group starts one line above at 0x169 and climbs by one per line to
	 * notify_panel_notification_icon_bg at 0x174, twelve consecutive values.
	 */
	public static final int notification_bg = 0x7f07016a;
	public static final int notification_bg_low = 0x7f07016b;
	public static final int notification_bg_low_normal = 0x7f07016c;
	public static final int notification_bg_low_pressed = 0x7f07016d;
	public static final int notification_bg_normal = 0x7f07016e;
	public static final int notification_bg_normal_pressed = 0x7f07016f;
	public static final int notification_icon_background = 0x7f070170;
	public static final int notification_template_icon_bg = 0x7f070171;
	public static final int notification_template_icon_low_bg = 0x7f070172;
	public static final int notification_tile_bg = 0x7f070173;
	public static final int notify_panel_notification_icon_bg = 0x7f070174;
	/**
	 * The tooltip frames jump to 0x17e, skipping 0x175 through 0x17d (nine values), so they are
	 * adjacent to each other but not to the notification ids. As a worked example, 0x7f07017e is
	 * 2130706432 + 458752 + 382 = 2131165566 in decimal.
	 */
	public static final int tooltip_frame_dark = 0x7f07017e;
	/**
	 * This is the largest value in the class, one above the dark tooltip frame.
	 */
	public static final int tooltip_frame_light = 0x7f07017f;
}
