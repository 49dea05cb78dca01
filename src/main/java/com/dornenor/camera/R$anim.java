/*
 * Maps each animation resource of the app to a fixed integer ID, so code can pass a named constant
 * wherever an animation ID is expected. Each value packs three fields: the top byte 0x7F marks the
 * app package, the next byte 0x01 marks this resource type, and the low 16 bits give the entry
 * index.
 */
package com.dornenor.camera;

/**
 * Being final with only a private constructor, the class is never instantiated or extended and
 * serves only as a holder of static constants. Every field is a static final int set from a
 * literal, so javac copies the values into the classes that use them, and changing a number here
 * does not reach code compiled against the old value.
 */
public final class R$anim {
    /**
     * 2130771968 is 0x7F010000, which is entry index 0. Each later constant in this class is
     * exactly one higher than the one above it.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int authsdk_anim_loading = 2130771980;
    public static final int bottom_in = 2130771981;
    public static final int bottom_in_500 = 2130771982;
    public static final int bottom_tran_out = 2130771983;
    public static final int bottom_tran_out_500 = 2130771984;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771985;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771986;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771988;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771989;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771991;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771992;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771994;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771995;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771996;
    public static final int center_bottom_out = 2130771997;
    public static final int center_in = 2130771998;
    public static final int design_bottom_sheet_slide_in = 2130771999;
    public static final int design_bottom_sheet_slide_out = 2130772000;
    public static final int design_snackbar_in = 2130772001;
    public static final int design_snackbar_out = 2130772002;
    public static final int focusview_show = 2130772003;
    public static final int fragment_fast_out_extra_slow_in = 2130772004;
    public static final int mtrl_bottom_sheet_slide_in = 2130772005;
    public static final int mtrl_bottom_sheet_slide_out = 2130772006;
    public static final int mtrl_card_lowers_interpolator = 2130772007;
    /**
     * The animator class defines the same name as 0x7F02001A. Only the type byte differs, so the
     * class chosen must match the kind of resource being loaded.
     */
    public static final int nav_default_enter_anim = 2130772008;
    public static final int nav_default_exit_anim = 2130772009;
    public static final int nav_default_pop_enter_anim = 2130772010;
    public static final int nav_default_pop_exit_anim = 2130772011;
    public static final int pop_enter_anim = 2130772012;
    public static final int pop_exit_anim = 2130772013;
    public static final int push_bottom_in = 2130772014;
    public static final int push_bottom_out = 2130772015;
    public static final int rectification_in_dialog = 2130772016;
    public static final int rectification_out_dialog = 2130772017;
    /**
     * 2130772018 is 0x7F010032, which is index 50, so the 51 IDs here run from index 0 to 50 with
     * no gaps.
     */
    public static final int slide_in = 2130772018;

    private R$anim() {
        super();
    }
}
