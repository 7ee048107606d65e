/*
 * Holds the integer keys of color resources under type byte 0x08, with entries from 0 to 51
 * starting at 2131230720 (0x7F080000). A caller passes one of these keys to a resource lookup to
 * get the color. The listing is sorted by name, but the numbers follow a separate order, so a
 * field's position says nothing about its entry.
 */
package net.nornenex.app.event;

public final class R$color {
    /**
     * abouttext is 2131230729, and 2131230729 − 2131230720 = 9, so it is color entry 9
     * (0x7F080009).
     */
    public static final int abouttext = 2131230729;
    public static final int black = 2131230770;
    public static final int blue = 2131230730;
    /**
     * coclor_black and black are separate entries, 8 and 50, so a caller that uses one instead of
     * the other reads a different color resource.
     */
    public static final int coclor_black = 2131230728;
    public static final int contents_text = 2131230733;
    public static final int copytext = 2131230731;
    public static final int darkgray_textcolor = 2131230761;
    public static final int detailevent_tabcolor = 2131230767;
    public static final int detailevent_textcolor = 2131230766;
    public static final int encode_view = 2131230734;
    public static final int gray_textcolor = 2131230764;
    public static final int help_button_view = 2131230735;
    public static final int help_view = 2131230736;
    public static final int hint_color = 2131230765;
    public static final int lightblue_shallow = 2131230759;
    public static final int lightgray_failed = 2131230760;
    public static final int main_tabcolor = 2131230763;
    public static final int mapusercolor = 2131230726;
    /**
     * orangered carries the highest key in the class, 2131230771, entry 51 (0x33).
     */
    public static final int orangered = 2131230771;
    public static final int possible_result_points = 2131230737;
    /**
     * product_operate_normal has the lowest key, entry 0 (2131230720), and
     * product_operate_selected follows at entry 1.
     */
    public static final int product_operate_normal = 2131230720;
    public static final int product_operate_selected = 2131230721;
    public static final int result_image_border = 2131230738;
    public static final int result_minor_text = 2131230739;
    public static final int result_points = 2131230740;
    public static final int result_text = 2131230741;
    public static final int result_view = 2131230742;
    public static final int sbc_header_text = 2131230743;
    public static final int sbc_header_view = 2131230744;
    public static final int sbc_layout_view = 2131230746;
    public static final int sbc_list_item = 2131230745;
    public static final int sbc_page_number_text = 2131230747;
    public static final int sbc_snippet_text = 2131230748;
    public static final int shallow = 2131230757;
    public static final int share_text = 2131230749;
    public static final int share_view = 2131230750;
    public static final int solid_blue = 2131230723;
    public static final int solid_green = 2131230724;
    public static final int solid_red = 2131230722;
    public static final int solid_yellow = 2131230725;
    public static final int status_text = 2131230752;
    public static final int status_view = 2131230751;
    public static final int tab_textColor_notSelcted = 2131230732;
    public static final int tdark = 2131230762;
    public static final int tipcolor = 2131230727;
    public static final int transparent = 2131230756;
    public static final int viewfinder_frame = 2131230753;
    public static final int viewfinder_laser = 2131230754;
    public static final int viewfinder_mask = 2131230755;
    public static final int white = 2131230769;
    /**
     * white_bule is entry 38 (2131230758), apart from white at 49 and whitesmoke at 48.
     */
    public static final int white_bule = 2131230758;
    public static final int whitesmoke = 2131230768;
}
