/*
 * Holds integer identifiers for Android string resources, which code passes where a resource ID is
 * expected in order to fetch text. All fields are static final ints set to constants, so the Java
 * compiler may inline them into referencing classes, and changing a value then requires
 * recompiling those classes.
 */
package androidx.appcompat;

public final class R$string {
    /**
     * The first 27 IDs run consecutively from 2131755024 to 2131755050 in declaration order; for
     * example, abc_action_bar_up_description is 2131755025, one above this one. Each value must
     * stay unique so that a lookup cannot resolve to another string.
     */
    public static final int abc_action_bar_home_description = 2131755024;
    public static final int abc_action_bar_up_description = 2131755025;
    public static final int abc_action_menu_overflow_description = 2131755026;
    public static final int abc_action_mode_done = 2131755027;
    public static final int abc_activity_chooser_view_see_all = 2131755028;
    public static final int abc_activitychooserview_choose_application = 2131755029;
    public static final int abc_capital_off = 2131755030;
    public static final int abc_capital_on = 2131755031;
    public static final int abc_menu_alt_shortcut_label = 2131755032;
    public static final int abc_menu_ctrl_shortcut_label = 2131755033;
    public static final int abc_menu_delete_shortcut_label = 2131755034;
    public static final int abc_menu_enter_shortcut_label = 2131755035;
    public static final int abc_menu_function_shortcut_label = 2131755036;
    public static final int abc_menu_meta_shortcut_label = 2131755037;
    public static final int abc_menu_shift_shortcut_label = 2131755038;
    public static final int abc_menu_space_shortcut_label = 2131755039;
    public static final int abc_menu_sym_shortcut_label = 2131755040;
    public static final int abc_prepend_shortcut_label = 2131755041;
    public static final int abc_search_hint = 2131755042;
    public static final int abc_searchview_description_clear = 2131755043;
    public static final int abc_searchview_description_query = 2131755044;
    public static final int abc_searchview_description_search = 2131755045;
    public static final int abc_searchview_description_submit = 2131755046;
    public static final int abc_searchview_description_voice = 2131755047;
    public static final int abc_shareactionprovider_share_with = 2131755048;
    public static final int abc_shareactionprovider_share_with_application = 2131755049;
    public static final int abc_toolbar_collapse_description = 2131755050;
    /**
     * This ID breaks the consecutive run, sitting 446 above abc_toolbar_collapse_description
     * (2131755496 minus 2131755050), so the order of names says nothing about which values are
     * adjacent.
     */
    public static final int search_menu_title = 2131755496;

    /**
     * The private constructor blocks instantiation, leaving the class only as a holder for these
     * constants.
     */
    private R$string() {
    }
}
