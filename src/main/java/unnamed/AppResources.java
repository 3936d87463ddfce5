/*
 * Holds fixed int values under readable names, split into one nested holder for names of strings
 * and one for names of drawables, so other code can refer to an entry by name instead of by its
 * raw number. There are no methods and no state that changes at run time; each field is a static
 * final int set from a literal, so it is a compile-time constant that javac copies into every
 * class that reads it. Within each holder the values rise strictly down the list while the names
 * run in ASCII order, and the two holders' ranges do not overlap, so no value appears twice.
 */
package unnamed;

/**
 * Only serves as a namespace for the two nested holders; it declares no fields or methods of its
 * own, so callers always write AppResources.StringRes.x or AppResources.DrawableRes.x.
 */
public final class AppResources {

    /**
     * Values here run from 2131755008 to 2131755268 in four runs: 29 consecutive values, then 21
     * consecutive values, then two single entries. Every value lies above the highest DrawableRes
     * value, 2131231237, so the two holders never share a number. Both holders expose plain ints,
     * so the compiler accepts a DrawableRes constant wherever a StringRes one is expected; picking
     * the right holder is up to the caller.
     */
    public static final class StringRes {
        /**
         * First value of the opening run, which climbs by exactly 1 per line to 2131755036. Any
         * entry's value is therefore 2131755008 plus its position in this run, counting from 0;
         * abc_capital_off, the seventh entry, has position 6 and so gets 2131755014. Because
         * callers hold copies of these literals, any edit to a value here takes effect only after
         * the code using it is recompiled too.
         */
        public static final int abc_action_bar_home_description = 2131755008;
        public static final int abc_action_bar_up_description = 2131755009;
        public static final int abc_action_menu_overflow_description = 2131755010;
        public static final int abc_action_mode_done = 2131755011;
        public static final int abc_activity_chooser_view_see_all = 2131755012;
        public static final int abc_activitychooserview_choose_application = 2131755013;
        /**
         * The _off and _on pair sit on adjacent values, 2131755014 and 2131755015, in the same
         * ASCII order as their names.
         */
        public static final int abc_capital_off = 2131755014;
        public static final int abc_capital_on = 2131755015;
        /**
         * The fourteen abc_font_family entries hold the unbroken span 2131755016 to 2131755029.
         * The display_1 to display_4 names get 2131755020 to 2131755023, one apart, because their
         * suffixes sort in the same order as their values.
         */
        public static final int abc_font_family_body_1_material = 2131755016;
        public static final int abc_font_family_body_2_material = 2131755017;
        public static final int abc_font_family_button_material = 2131755018;
        public static final int abc_font_family_caption_material = 2131755019;
        public static final int abc_font_family_display_1_material = 2131755020;
        public static final int abc_font_family_display_2_material = 2131755021;
        public static final int abc_font_family_display_3_material = 2131755022;
        public static final int abc_font_family_display_4_material = 2131755023;
        public static final int abc_font_family_headline_material = 2131755024;
        public static final int abc_font_family_menu_material = 2131755025;
        public static final int abc_font_family_subhead_material = 2131755026;
        public static final int abc_font_family_title_material = 2131755027;
        /**
         * Starts the search entries at 2131755028. abc_search_hint sorts before the abc_searchview
         * names because '_' comes before 'v' in ASCII order, and that order matches the value
         * order.
         */
        public static final int abc_search_hint = 2131755028;
        public static final int abc_searchview_description_clear = 2131755029;
        public static final int abc_searchview_description_query = 2131755030;
        public static final int abc_searchview_description_search = 2131755031;
        public static final int abc_searchview_description_submit = 2131755032;
        public static final int abc_searchview_description_voice = 2131755033;
        /**
         * The two share_with names differ only by the _application suffix. The shorter name sorts
         * first and takes the lower value, 2131755034, and the longer one takes 2131755035.
         */
        public static final int abc_shareactionprovider_share_with = 2131755034;
        public static final int abc_shareactionprovider_share_with_application = 2131755035;
        /**
         * Last value of the opening run. The next constant, mr_button_content_description, jumps
         * to 2131755177. That leaves 140 values, 2131755037 through 2131755176, that this holder
         * does not use.
         */
        public static final int abc_toolbar_collapse_description = 2131755036;
        /**
         * This block continues the count with no holes from 2131755177 to 2131755197.
         */
        public static final int mr_button_content_description = 2131755177;
        /**
         * With mr_button_content_description at 2131755177 as its base, an mr_ entry's value is
         * the base plus its position in the run. mr_cast_button_connected, at position 1, gets
         * 2131755178, and mr_user_route_category_name, at position 20, gets 2131755197.
         */
        public static final int mr_cast_button_connected = 2131755178;
        public static final int mr_cast_button_connecting = 2131755179;
        public static final int mr_cast_button_disconnected = 2131755180;
        public static final int mr_chooser_searching = 2131755181;
        public static final int mr_chooser_title = 2131755182;
        public static final int mr_controller_album_art = 2131755183;
        public static final int mr_controller_casting_screen = 2131755184;
        public static final int mr_controller_close_description = 2131755185;
        public static final int mr_controller_collapse_group = 2131755186;
        /**
         * mr_controller_disconnect and mr_controller_stop_casting have different values,
         * 2131755187 and 2131755194, so they are separate entries even though their names read
         * alike.
         */
        public static final int mr_controller_disconnect = 2131755187;
        public static final int mr_controller_expand_group = 2131755188;
        public static final int mr_controller_no_info_available = 2131755189;
        public static final int mr_controller_no_media_selected = 2131755190;
        public static final int mr_controller_pause = 2131755191;
        public static final int mr_controller_play = 2131755192;
        public static final int mr_controller_stop = 2131755193;
        public static final int mr_controller_stop_casting = 2131755194;
        /**
         * The eleven mr_controller entries hold 2131755184 through 2131755194, and their values
         * rise in step with the ASCII order of the name suffixes.
         */
        public static final int mr_controller_volume_slider = 2131755195;
        public static final int mr_system_route_name = 2131755196;
        public static final int mr_user_route_category_name = 2131755197;
        /**
         * The value jumps from 2131755197 to 2131755236 here, leaving 38 values between them with
         * no name in this holder, so this entry does not follow the previous run.
         */
        public static final int search_menu_title = 2131755236;
        /**
         * Highest value in StringRes. The 31 values from 2131755237 to 2131755267 have no constant
         * here, so both this entry and the one above stand alone, not in a run.
         */
        public static final int status_bar_notification_info_overflow = 2131755268;
    }

    /**
     * Values here run from 2131230726 to 2131231237, all below every StringRes value. Each group
     * of names, such as abc_, ic_ or mr_, keeps its own unbroken run, and the gaps fall between
     * groups or between subgroups. As in StringRes, the values rise strictly and the names follow
     * ASCII order, so an entry added out of order would break that pattern.
     */
    public static final class DrawableRes {
        /**
         * Opens an unbroken run of 83 abc_ values, 2131230726 through 2131230808. An entry's value
         * is therefore 2131230726 plus its position from 0; abc_ic_ab_back_material, at position
         * 19, gets 2131230745.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
        public static final int abc_action_bar_item_background_material = 2131230727;
        public static final int abc_btn_borderless_material = 2131230728;
        public static final int abc_btn_check_material = 2131230729;
        /**
         * The numeric suffixes do not set the spacing: _000 and _015 differ by 15 in their names,
         * but their values, 2131230730 and 2131230731, differ by just 1.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
        public static final int abc_btn_colored_material = 2131230732;
        public static final int abc_btn_default_mtrl_shape = 2131230733;
        public static final int abc_btn_radio_material = 2131230734;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
        /**
         * Same pattern with longer suffixes: _00001 and _00012 sit at 2131230737 and 2131230738,
         * one apart, though the suffixes differ by 11.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
        public static final int abc_cab_background_internal_bg = 2131230739;
        public static final int abc_cab_background_top_material = 2131230740;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
        public static final int abc_control_background_material = 2131230742;
        public static final int abc_dialog_material_background = 2131230743;
        public static final int abc_edit_text_material = 2131230744;
        public static final int abc_ic_ab_back_material = 2131230745;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
        public static final int abc_ic_clear_material = 2131230747;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
        public static final int abc_ic_go_search_api_material = 2131230749;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
        public static final int abc_ic_menu_overflow_material = 2131230752;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
        public static final int abc_ic_search_api_material = 2131230756;
        /**
         * The six star entries fill 2131230757 through 2131230762. Plain black stars for 16, 36
         * and 48 come first, then the half variants in the same size order, because "black_" sorts
         * before "half_".
         */
        public static final int abc_ic_star_black_16dp = 2131230757;
        public static final int abc_ic_star_black_36dp = 2131230758;
        public static final int abc_ic_star_black_48dp = 2131230759;
        public static final int abc_ic_star_half_black_16dp = 2131230760;
        public static final int abc_ic_star_half_black_36dp = 2131230761;
        public static final int abc_ic_star_half_black_48dp = 2131230762;
        public static final int abc_ic_voice_search_api_material = 2131230763;
        /**
         * From here on, names ending in _dark come just before their _light partners, and each
         * pair takes adjacent values, here 2131230764 and 2131230765.
         */
        public static final int abc_item_background_holo_dark = 2131230764;
        public static final int abc_item_background_holo_light = 2131230765;
        public static final int abc_list_divider_mtrl_alpha = 2131230766;
        public static final int abc_list_focused_holo = 2131230767;
        public static final int abc_list_longpressed_holo = 2131230768;
        public static final int abc_list_pressed_holo_dark = 2131230769;
        public static final int abc_list_pressed_holo_light = 2131230770;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
        public static final int abc_list_selector_background_transition_holo_light = 2131230772;
        public static final int abc_list_selector_disabled_holo_dark = 2131230773;
        public static final int abc_list_selector_disabled_holo_light = 2131230774;
        public static final int abc_list_selector_holo_dark = 2131230775;
        public static final int abc_list_selector_holo_light = 2131230776;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
        public static final int abc_popup_background_mtrl_mult = 2131230778;
        public static final int abc_ratingbar_indicator_material = 2131230779;
        public static final int abc_ratingbar_material = 2131230780;
        public static final int abc_ratingbar_small_material = 2131230781;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
        /**
         * _000 and _005 again differ by more in name than in value: 2131230783 and 2131230784 are
         * adjacent.
         */
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
        public static final int abc_seekbar_thumb_material = 2131230787;
        public static final int abc_seekbar_tick_mark_material = 2131230788;
        public static final int abc_seekbar_track_material = 2131230789;
        public static final int abc_spinner_mtrl_am_alpha = 2131230790;
        public static final int abc_spinner_textfield_background_material = 2131230791;
        public static final int abc_switch_thumb_material = 2131230792;
        public static final int abc_switch_track_mtrl_alpha = 2131230793;
        public static final int abc_tab_indicator_material = 2131230794;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static final int abc_text_cursor_material = 2131230796;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230798;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230802;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230803;
        public static final int abc_textfield_default_mtrl_alpha = 2131230804;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;
        public static final int abc_textfield_search_material = 2131230807;
        /**
         * Last value of the abc_ run. The next entry skips to 2131230924, so the 115 values from
         * 2131230809 to 2131230923 have no name in this holder.
         */
        public static final int abc_vector_test = 2131230808;
        /**
         * This audiotrack pair at 2131230924 and 2131230925 is followed by a gap of two values,
         * 2131230926 and 2131230927, before the dialog-close pair.
         */
        public static final int ic_audiotrack_dark = 2131230924;
        public static final int ic_audiotrack_light = 2131230925;
        /**
         * The dialog-close pair takes 2131230928 and 2131230929. One value, 2131230930, stays
         * unnamed before the collapse frames begin.
         */
        public static final int ic_dialog_close_dark = 2131230928;
        public static final int ic_dialog_close_light = 2131230929;
        /**
         * Sixteen collapse frames use one value per frame: ic_group_collapse_NN equals 2131230931
         * plus NN, so frame 09 gets 2131230940 and frame 15 gets 2131230946. The two-digit zero
         * padding keeps ASCII order equal to numeric order, which keeps values rising with the
         * names.
         */
        public static final int ic_group_collapse_00 = 2131230931;
        public static final int ic_group_collapse_01 = 2131230932;
        public static final int ic_group_collapse_02 = 2131230933;
        public static final int ic_group_collapse_03 = 2131230934;
        public static final int ic_group_collapse_04 = 2131230935;
        public static final int ic_group_collapse_05 = 2131230936;
        public static final int ic_group_collapse_06 = 2131230937;
        public static final int ic_group_collapse_07 = 2131230938;
        public static final int ic_group_collapse_08 = 2131230939;
        public static final int ic_group_collapse_09 = 2131230940;
        public static final int ic_group_collapse_10 = 2131230941;
        public static final int ic_group_collapse_11 = 2131230942;
        public static final int ic_group_collapse_12 = 2131230943;
        public static final int ic_group_collapse_13 = 2131230944;
        public static final int ic_group_collapse_14 = 2131230945;
        public static final int ic_group_collapse_15 = 2131230946;
        /**
         * The expand frames continue at once after the last collapse frame: ic_group_expand_NN
         * equals 2131230947 plus NN, giving 2131230962 for frame 15. No value is shared with the
         * collapse set.
         */
        public static final int ic_group_expand_00 = 2131230947;
        public static final int ic_group_expand_01 = 2131230948;
        public static final int ic_group_expand_02 = 2131230949;
        public static final int ic_group_expand_03 = 2131230950;
        public static final int ic_group_expand_04 = 2131230951;
        public static final int ic_group_expand_05 = 2131230952;
        public static final int ic_group_expand_06 = 2131230953;
        public static final int ic_group_expand_07 = 2131230954;
        public static final int ic_group_expand_08 = 2131230955;
        public static final int ic_group_expand_09 = 2131230956;
        public static final int ic_group_expand_10 = 2131230957;
        public static final int ic_group_expand_11 = 2131230958;
        public static final int ic_group_expand_12 = 2131230959;
        public static final int ic_group_expand_13 = 2131230960;
        public static final int ic_group_expand_14 = 2131230961;
        public static final int ic_group_expand_15 = 2131230962;
        /**
         * The pause, play and stop pairs fill 2131230964 through 2131230969, each _dark directly
         * before its _light. Single unnamed values sit on both sides, 2131230963 before and
         * 2131230970 after.
         */
        public static final int ic_media_pause_dark = 2131230964;
        public static final int ic_media_pause_light = 2131230965;
        public static final int ic_media_play_dark = 2131230966;
        public static final int ic_media_play_light = 2131230967;
        public static final int ic_media_stop_dark = 2131230968;
        public static final int ic_media_stop_light = 2131230969;
        /**
         * Each frame NN, 00 to 30, takes two adjacent values, dark then light: the dark value is
         * 2131230971 plus 2 times NN and the light value is one more. For frame 12 that is
         * 2131230971 plus 24, giving 2131230995 dark and 2131230996 light. The 31 frames span 62
         * values, ending at 2131231032.
         */
        public static final int ic_mr_button_connected_00_dark = 2131230971;
        public static final int ic_mr_button_connected_00_light = 2131230972;
        public static final int ic_mr_button_connected_01_dark = 2131230973;
        public static final int ic_mr_button_connected_01_light = 2131230974;
        public static final int ic_mr_button_connected_02_dark = 2131230975;
        public static final int ic_mr_button_connected_02_light = 2131230976;
        public static final int ic_mr_button_connected_03_dark = 2131230977;
        public static final int ic_mr_button_connected_03_light = 2131230978;
        public static final int ic_mr_button_connected_04_dark = 2131230979;
        public static final int ic_mr_button_connected_04_light = 2131230980;
        public static final int ic_mr_button_connected_05_dark = 2131230981;
        public static final int ic_mr_button_connected_05_light = 2131230982;
        public static final int ic_mr_button_connected_06_dark = 2131230983;
        public static final int ic_mr_button_connected_06_light = 2131230984;
        public static final int ic_mr_button_connected_07_dark = 2131230985;
        public static final int ic_mr_button_connected_07_light = 2131230986;
        public static final int ic_mr_button_connected_08_dark = 2131230987;
        public static final int ic_mr_button_connected_08_light = 2131230988;
        public static final int ic_mr_button_connected_09_dark = 2131230989;
        public static final int ic_mr_button_connected_09_light = 2131230990;
        public static final int ic_mr_button_connected_10_dark = 2131230991;
        public static final int ic_mr_button_connected_10_light = 2131230992;
        public static final int ic_mr_button_connected_11_dark = 2131230993;
        public static final int ic_mr_button_connected_11_light = 2131230994;
        public static final int ic_mr_button_connected_12_dark = 2131230995;
        public static final int ic_mr_button_connected_12_light = 2131230996;
        public static final int ic_mr_button_connected_13_dark = 2131230997;
        public static final int ic_mr_button_connected_13_light = 2131230998;
        public static final int ic_mr_button_connected_14_dark = 2131230999;
        public static final int ic_mr_button_connected_14_light = 2131231000;
        public static final int ic_mr_button_connected_15_dark = 2131231001;
        public static final int ic_mr_button_connected_15_light = 2131231002;
        public static final int ic_mr_button_connected_16_dark = 2131231003;
        public static final int ic_mr_button_connected_16_light = 2131231004;
        public static final int ic_mr_button_connected_17_dark = 2131231005;
        public static final int ic_mr_button_connected_17_light = 2131231006;
        public static final int ic_mr_button_connected_18_dark = 2131231007;
        public static final int ic_mr_button_connected_18_light = 2131231008;
        public static final int ic_mr_button_connected_19_dark = 2131231009;
        public static final int ic_mr_button_connected_19_light = 2131231010;
        public static final int ic_mr_button_connected_20_dark = 2131231011;
        public static final int ic_mr_button_connected_20_light = 2131231012;
        public static final int ic_mr_button_connected_21_dark = 2131231013;
        public static final int ic_mr_button_connected_21_light = 2131231014;
        public static final int ic_mr_button_connected_22_dark = 2131231015;
        public static final int ic_mr_button_connected_22_light = 2131231016;
        public static final int ic_mr_button_connected_23_dark = 2131231017;
        public static final int ic_mr_button_connected_23_light = 2131231018;
        public static final int ic_mr_button_connected_24_dark = 2131231019;
        public static final int ic_mr_button_connected_24_light = 2131231020;
        public static final int ic_mr_button_connected_25_dark = 2131231021;
        public static final int ic_mr_button_connected_25_light = 2131231022;
        public static final int ic_mr_button_connected_26_dark = 2131231023;
        public static final int ic_mr_button_connected_26_light = 2131231024;
        public static final int ic_mr_button_connected_27_dark = 2131231025;
        public static final int ic_mr_button_connected_27_light = 2131231026;
        public static final int ic_mr_button_connected_28_dark = 2131231027;
        public static final int ic_mr_button_connected_28_light = 2131231028;
        public static final int ic_mr_button_connected_29_dark = 2131231029;
        public static final int ic_mr_button_connected_29_light = 2131231030;
        public static final int ic_mr_button_connected_30_dark = 2131231031;
        public static final int ic_mr_button_connected_30_light = 2131231032;
        /**
         * Connecting frames follow straight on, with the same two values per frame: the dark value
         * is 2131231033 plus 2 times NN and the light value is one more. Frame 30 gives 2131231093
         * dark and 2131231094 light. Inserting a frame here would shift the formula for every
         * later frame.
         */
        public static final int ic_mr_button_connecting_00_dark = 2131231033;
        public static final int ic_mr_button_connecting_00_light = 2131231034;
        public static final int ic_mr_button_connecting_01_dark = 2131231035;
        public static final int ic_mr_button_connecting_01_light = 2131231036;
        public static final int ic_mr_button_connecting_02_dark = 2131231037;
        public static final int ic_mr_button_connecting_02_light = 2131231038;
        public static final int ic_mr_button_connecting_03_dark = 2131231039;
        public static final int ic_mr_button_connecting_03_light = 2131231040;
        public static final int ic_mr_button_connecting_04_dark = 2131231041;
        public static final int ic_mr_button_connecting_04_light = 2131231042;
        public static final int ic_mr_button_connecting_05_dark = 2131231043;
        public static final int ic_mr_button_connecting_05_light = 2131231044;
        public static final int ic_mr_button_connecting_06_dark = 2131231045;
        public static final int ic_mr_button_connecting_06_light = 2131231046;
        public static final int ic_mr_button_connecting_07_dark = 2131231047;
        public static final int ic_mr_button_connecting_07_light = 2131231048;
        public static final int ic_mr_button_connecting_08_dark = 2131231049;
        public static final int ic_mr_button_connecting_08_light = 2131231050;
        public static final int ic_mr_button_connecting_09_dark = 2131231051;
        public static final int ic_mr_button_connecting_09_light = 2131231052;
        public static final int ic_mr_button_connecting_10_dark = 2131231053;
        public static final int ic_mr_button_connecting_10_light = 2131231054;
        public static final int ic_mr_button_connecting_11_dark = 2131231055;
        public static final int ic_mr_button_connecting_11_light = 2131231056;
        public static final int ic_mr_button_connecting_12_dark = 2131231057;
        public static final int ic_mr_button_connecting_12_light = 2131231058;
        public static final int ic_mr_button_connecting_13_dark = 2131231059;
        public static final int ic_mr_button_connecting_13_light = 2131231060;
        public static final int ic_mr_button_connecting_14_dark = 2131231061;
        public static final int ic_mr_button_connecting_14_light = 2131231062;
        public static final int ic_mr_button_connecting_15_dark = 2131231063;
        public static final int ic_mr_button_connecting_15_light = 2131231064;
        public static final int ic_mr_button_connecting_16_dark = 2131231065;
        public static final int ic_mr_button_connecting_16_light = 2131231066;
        public static final int ic_mr_button_connecting_17_dark = 2131231067;
        public static final int ic_mr_button_connecting_17_light = 2131231068;
        public static final int ic_mr_button_connecting_18_dark = 2131231069;
        public static final int ic_mr_button_connecting_18_light = 2131231070;
        public static final int ic_mr_button_connecting_19_dark = 2131231071;
        public static final int ic_mr_button_connecting_19_light = 2131231072;
        public static final int ic_mr_button_connecting_20_dark = 2131231073;
        public static final int ic_mr_button_connecting_20_light = 2131231074;
        public static final int ic_mr_button_connecting_21_dark = 2131231075;
        public static final int ic_mr_button_connecting_21_light = 2131231076;
        public static final int ic_mr_button_connecting_22_dark = 2131231077;
        public static final int ic_mr_button_connecting_22_light = 2131231078;
        public static final int ic_mr_button_connecting_23_dark = 2131231079;
        public static final int ic_mr_button_connecting_23_light = 2131231080;
        public static final int ic_mr_button_connecting_24_dark = 2131231081;
        public static final int ic_mr_button_connecting_24_light = 2131231082;
        public static final int ic_mr_button_connecting_25_dark = 2131231083;
        public static final int ic_mr_button_connecting_25_light = 2131231084;
        public static final int ic_mr_button_connecting_26_dark = 2131231085;
        public static final int ic_mr_button_connecting_26_light = 2131231086;
        public static final int ic_mr_button_connecting_27_dark = 2131231087;
        public static final int ic_mr_button_connecting_27_light = 2131231088;
        public static final int ic_mr_button_connecting_28_dark = 2131231089;
        public static final int ic_mr_button_connecting_28_light = 2131231090;
        public static final int ic_mr_button_connecting_29_dark = 2131231091;
        public static final int ic_mr_button_connecting_29_light = 2131231092;
        public static final int ic_mr_button_connecting_30_dark = 2131231093;
        public static final int ic_mr_button_connecting_30_light = 2131231094;
        /**
         * The disabled and disconnected pairs take 2131231095 through 2131231098, directly after
         * the last connecting frame, again with dark before light.
         */
        public static final int ic_mr_button_disabled_dark = 2131231095;
        public static final int ic_mr_button_disabled_light = 2131231096;
        public static final int ic_mr_button_disconnected_dark = 2131231097;
        public static final int ic_mr_button_disconnected_light = 2131231098;
        /**
         * ic_mr_button_grey has no dark or light partner and closes the run at 2131231099. The
         * eight values up to 2131231107 stay unnamed.
         */
        public static final int ic_mr_button_grey = 2131231099;
        /**
         * These six entries hold 2131231108 through 2131231113. Pairs are not kept together here:
         * speaker_group_dark and speaker_group_light sit between speaker_dark and speaker_light,
         * because ASCII order puts "dark" before "group" and "group" before "light".
         */
        public static final int ic_vol_type_speaker_dark = 2131231108;
        public static final int ic_vol_type_speaker_group_dark = 2131231109;
        public static final int ic_vol_type_speaker_group_light = 2131231110;
        public static final int ic_vol_type_speaker_light = 2131231111;
        public static final int ic_vol_type_tv_dark = 2131231112;
        public static final int ic_vol_type_tv_light = 2131231113;
        /**
         * Opens an unbroken run of 20 mr_ values, 2131231124 through 2131231143, after the ten
         * unnamed values from 2131231114. mr_button_connected_dark comes before mr_button_dark
         * because "connected" sorts before "dark".
         */
        public static final int mr_button_connected_dark = 2131231124;
        public static final int mr_button_connected_light = 2131231125;
        public static final int mr_button_connecting_dark = 2131231126;
        public static final int mr_button_connecting_light = 2131231127;
        public static final int mr_button_dark = 2131231128;
        public static final int mr_button_light = 2131231129;
        public static final int mr_dialog_close_dark = 2131231130;
        public static final int mr_dialog_close_light = 2131231131;
        public static final int mr_dialog_material_background_dark = 2131231132;
        public static final int mr_dialog_material_background_light = 2131231133;
        /**
         * The single collapse and expand entries at 2131231134 and 2131231135 are separate
         * constants from the ic_group frame sets above, and their values are far from those sets.
         */
        public static final int mr_group_collapse = 2131231134;
        public static final int mr_group_expand = 2131231135;
        public static final int mr_media_pause_dark = 2131231136;
        public static final int mr_media_pause_light = 2131231137;
        public static final int mr_media_play_dark = 2131231138;
        public static final int mr_media_play_light = 2131231139;
        public static final int mr_media_stop_dark = 2131231140;
        public static final int mr_media_stop_light = 2131231141;
        public static final int mr_vol_type_audiotrack_dark = 2131231142;
        public static final int mr_vol_type_audiotrack_light = 2131231143;
        /**
         * Twelve notification entries form one run, 2131231151 through 2131231162, after seven
         * unnamed values. notify_panel_notification_icon_bg comes last because "notify" sorts
         * after "notification".
         */
        public static final int notification_action_background = 2131231151;
        public static final int notification_bg = 2131231152;
        public static final int notification_bg_low = 2131231153;
        public static final int notification_bg_low_normal = 2131231154;
        public static final int notification_bg_low_pressed = 2131231155;
        public static final int notification_bg_normal = 2131231156;
        public static final int notification_bg_normal_pressed = 2131231157;
        public static final int notification_icon_background = 2131231158;
        public static final int notification_template_icon_bg = 2131231159;
        public static final int notification_template_icon_low_bg = 2131231160;
        public static final int notification_tile_bg = 2131231161;
        public static final int notify_panel_notification_icon_bg = 2131231162;
        /**
         * The tooltip pair jumps to 2131231236, leaving the 73 values from 2131231163 up unnamed
         * in this holder.
         */
        public static final int tooltip_frame_dark = 2131231236;
        /**
         * Highest value in DrawableRes, 2131231237, and still well below the lowest StringRes
         * value, 2131755008, so the two holders' ranges stay apart.
         */
        public static final int tooltip_frame_light = 2131231237;
    }
}
