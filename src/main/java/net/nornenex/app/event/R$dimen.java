/*
 * Holds the keys of dimension resources under type byte 0x09, thirty fields with entries 0 to 29
 * from 2131296256 upward. A number here is a lookup key that a caller resolves to a size, not a
 * length itself.
 */
package net.nornenex.app.event;

public final class R$dimen {
    public static final int actionbar_home_width = 2131296283;
    /**
     * app_name_font_size is entry 0 (2131296256 = 0x7F090000); padding_small to padding_huge take
     * entries 1 to 4 and textsize_small to textsize_huge take 5 to 8, in that name order.
     */
    public static final int app_name_font_size = 2131296256;
    public static final int chatimg_width = 2131296275;
    public static final int dayselect_size = 2131296278;
    public static final int divider_height = 2131296267;
    public static final int faceimg_width = 2131296276;
    public static final int itemimg_width = 2131296277;
    public static final int list_padding = 2131296284;
    public static final int menu_header_line = 2131296281;
    public static final int menu_header_padding_top = 2131296280;
    public static final int menu_icon_side = 2131296282;
    public static final int menu_item_padding = 2131296279;
    public static final int padding_huge = 2131296260;
    public static final int padding_large = 2131296259;
    public static final int padding_medium = 2131296258;
    public static final int padding_small = 2131296257;
    public static final int selectevent_dialog_height = 2131296268;
    public static final int sendcontent_bg_height = 2131296269;
    public static final int sendcontent_height = 2131296270;
    public static final int sendcontent_width = 2131296271;
    public static final int settingcheckbox_width = 2131296273;
    public static final int settingcontent_width = 2131296272;
    public static final int settingimg_width = 2131296274;
    /**
     * shadow_width is the last entry, 29 (2131296285 − 2131296256). It is a dimension key and is a
     * different number from the shadowWidth attribute key in R$attr (2130771976).
     */
    public static final int shadow_width = 2131296285;
    public static final int tab_height = 2131296266;
    public static final int textsize_huge = 2131296264;
    public static final int textsize_large = 2131296263;
    public static final int textsize_medium = 2131296262;
    public static final int textsize_small = 2131296261;
    public static final int title_height = 2131296265;
}
