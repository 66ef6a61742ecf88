/*
 * Maps each drawable name to a fixed int identifier that other code reads by name, for example to
 * pick an image or background for a view. Every field is a public static final int initialised
 * with a literal, so each is a compile-time constant: javac copies the value into every class that
 * reads it. A changed value here only reaches those callers once they are recompiled. Names appear
 * in alphabetical order and their values rise strictly alongside them, so no two names share a
 * value and no state ever changes at run time.
 */
package com.zalvara.kmm.member;

public final class R$drawable {
  /**
   * All values share the upper 16 bits 0x7f08 and differ only in the low bits. From here down to
   * abc_spinner_textfield_background_material the values run one per constant with no gaps,
   * 0x7f080067 through 0x7f0800a5. Because they are constant expressions, these fields can also
   * serve as case labels in a switch on an int.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080067;

  public static final int abc_action_bar_item_background_material = 0x7f080068;

  public static final int abc_btn_borderless_material = 0x7f080069;

  public static final int abc_btn_check_material = 0x7f08006a;

  public static final int abc_btn_check_material_anim = 0x7f08006b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08006c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08006d;

  public static final int abc_btn_colored_material = 0x7f08006e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08006f;

  public static final int abc_btn_radio_material = 0x7f080070;

  public static final int abc_btn_radio_material_anim = 0x7f080071;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080072;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080073;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080074;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080075;

  public static final int abc_cab_background_internal_bg = 0x7f080076;

  public static final int abc_cab_background_top_material = 0x7f080077;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080078;

  public static final int abc_control_background_material = 0x7f080079;

  public static final int abc_dialog_material_background = 0x7f08007a;

  public static final int abc_edit_text_material = 0x7f08007b;

  public static final int abc_ic_ab_back_material = 0x7f08007c;

  /**
   * Names that differ only in a suffix, such as the three abc_ic_ entries here, are still separate
   * constants with separate values, so callers must use the exact name.
   */
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08007d;

  public static final int abc_ic_clear_material = 0x7f08007e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08007f;

  public static final int abc_ic_go_search_api_material = 0x7f080080;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080081;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080082;

  public static final int abc_ic_menu_overflow_material = 0x7f080083;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080084;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080085;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080086;

  public static final int abc_ic_search_api_material = 0x7f080087;

  public static final int abc_ic_voice_search_api_material = 0x7f080088;

  public static final int abc_item_background_holo_dark = 0x7f080089;

  public static final int abc_item_background_holo_light = 0x7f08008a;

  public static final int abc_list_divider_material = 0x7f08008b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08008c;

  public static final int abc_list_focused_holo = 0x7f08008d;

  public static final int abc_list_longpressed_holo = 0x7f08008e;

  public static final int abc_list_pressed_holo_dark = 0x7f08008f;

  public static final int abc_list_pressed_holo_light = 0x7f080090;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080091;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080092;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080093;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080094;

  public static final int abc_list_selector_holo_dark = 0x7f080095;

  public static final int abc_list_selector_holo_light = 0x7f080096;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080097;

  public static final int abc_popup_background_mtrl_mult = 0x7f080098;

  public static final int abc_ratingbar_indicator_material = 0x7f080099;

  public static final int abc_ratingbar_material = 0x7f08009a;

  public static final int abc_ratingbar_small_material = 0x7f08009b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08009c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08009d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08009e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08009f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800a0;

  public static final int abc_seekbar_thumb_material = 0x7f0800a1;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800a2;

  public static final int abc_seekbar_track_material = 0x7f0800a3;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800a4;

  public static final int abc_spinner_textfield_background_material = 0x7f0800a5;

  /**
   * The run breaks here: the previous value is 0x7f0800a5 and this one is 0x7f0800a8, so
   * 0x7f0800a6 and 0x7f0800a7 match no name in this class. Code must look values up by name rather
   * than add an offset to a base constant, since offsets cross such gaps.
   */
  public static final int abc_switch_thumb_material = 0x7f0800a8;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800a9;

  public static final int abc_tab_indicator_material = 0x7f0800aa;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800ab;

  public static final int abc_text_cursor_material = 0x7f0800ac;

  /**
   * Another gap: the previous value is 0x7f0800ac and this one is 0x7f0800b0, which leaves
   * 0x7f0800ad through 0x7f0800af unnamed here.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800b0;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800b1;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800b2;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800b3;

  public static final int abc_textfield_search_material = 0x7f0800b4;

  public static final int abc_vector_test = 0x7f0800b5;

  /**
   * The values jump from 0x7f0800b5 to 0x7f0800e9, so the abc_ block and the following entries are
   * not adjacent. The two entries here, 0x7f0800e9 and 0x7f0800ea, are consecutive.
   */
  public static final int avd_hide_password = 0x7f0800e9;

  public static final int avd_show_password = 0x7f0800ea;

  /**
   * The eight btn_ constants from here on take 0x7f080163 through 0x7f08016a with no gap, one
   * value each in declaration order.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080163;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080164;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080165;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080166;

  public static final int btn_radio_off_mtrl = 0x7f080167;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080168;

  public static final int btn_radio_on_mtrl = 0x7f080169;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08016a;

  /**
   * The five design_ constants are consecutive, 0x7f080261 through 0x7f080265.
   */
  public static final int design_fab_background = 0x7f080261;

  public static final int design_ic_visibility = 0x7f080262;

  public static final int design_ic_visibility_off = 0x7f080263;

  public static final int design_password_eye = 0x7f080264;

  public static final int design_snackbar_background = 0x7f080265;

  /**
   * These two values, 0x7f0803b5 and 0x7f080463, sit far from their neighbours, so the spacing
   * between values says nothing about how related the names are.
   */
  public static final int ic_clock_black_24dp = 0x7f0803b5;

  public static final int ic_keyboard_black_24dp = 0x7f080463;

  /**
   * Four consecutive values, 0x7f08049f through 0x7f0804a2, cover the ic_mtrl_ entries.
   */
  public static final int ic_mtrl_checked_circle = 0x7f08049f;

  public static final int ic_mtrl_chip_checked_black = 0x7f0804a0;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0804a1;

  public static final int ic_mtrl_chip_close_circle = 0x7f0804a2;

  /**
   * The ten material_ constants run without a gap from 0x7f080671 to 0x7f08067a.
   */
  public static final int material_cursor_drawable = 0x7f080671;

  public static final int material_ic_calendar_black_24dp = 0x7f080672;

  public static final int material_ic_clear_black_24dp = 0x7f080673;

  public static final int material_ic_edit_black_24dp = 0x7f080674;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080675;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080676;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080677;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080678;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080679;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08067a;

  public static final int mtrl_dialog_background = 0x7f080696;

  public static final int mtrl_dropdown_arrow = 0x7f080697;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080698;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080699;

  public static final int mtrl_ic_cancel = 0x7f08069a;

  public static final int mtrl_ic_error = 0x7f08069b;

  /**
   * One value is skipped here: the previous constant is 0x7f08069b and this one is 0x7f08069d, so
   * 0x7f08069c has no name in this class.
   */
  public static final int mtrl_popupmenu_background = 0x7f08069d;

  public static final int mtrl_popupmenu_background_dark = 0x7f08069e;

  public static final int mtrl_tabs_default_indicator = 0x7f08069f;

  public static final int navigation_empty_icon = 0x7f0806b5;

  /**
   * The twelve notification_ and notify_ constants occupy 0x7f0806bd through 0x7f0806c8, which is
   * exactly twelve consecutive values.
   */
  public static final int notification_action_background = 0x7f0806bd;

  public static final int notification_bg = 0x7f0806be;

  public static final int notification_bg_low = 0x7f0806bf;

  public static final int notification_bg_low_normal = 0x7f0806c0;

  public static final int notification_bg_low_pressed = 0x7f0806c1;

  public static final int notification_bg_normal = 0x7f0806c2;

  public static final int notification_bg_normal_pressed = 0x7f0806c3;

  public static final int notification_icon_background = 0x7f0806c4;

  public static final int notification_template_icon_bg = 0x7f0806c5;

  public static final int notification_template_icon_low_bg = 0x7f0806c6;

  public static final int notification_tile_bg = 0x7f0806c7;

  public static final int notify_panel_notification_icon_bg = 0x7f0806c8;

  public static final int test_custom_background = 0x7f08086e;

  public static final int tooltip_frame_dark = 0x7f080890;

  /**
   * This is the largest value in the class, 0x7f080891; the smallest is 0x7f080067 at
   * abc_ab_share_pack_mtrl_alpha.
   */
  public static final int tooltip_frame_light = 0x7f080891;

  /**
   * Being private, the constructor stops other classes from creating instances, and together with
   * the final modifier it rules out subclasses. Fields are therefore read only through the class
   * name, for example R$drawable.mtrl_ic_error.
   */
  private R$drawable() {
  }
}
