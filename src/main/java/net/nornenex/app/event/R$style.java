/*
 * Holds the keys of style and theme resources under type byte 0x0B, 29 fields from 2131427328
 * (0x7F0B0000) to 2131427356 (0x7F0B001C). These keys are used wherever a theme or text style is
 * applied.
 */
package net.nornenex.app.event;

public final class R$style {
    /**
     * AnimationFade comes first by name but is the last entry, 28 (2131427356 − 2131427328).
     */
    public static final int AnimationFade = 2131427356;
    /**
     * AppTheme is entry 0 and Transparent entry 1.
     */
    public static final int AppTheme = 2131427328;
    public static final int EventDetailText = 2131427335;
    public static final int MyRatingBar = 2131427332;
    public static final int PopupAnimation = 2131427353;
    public static final int Transparent = 2131427329;
    public static final int backgroundcolor = 2131427333;
    /**
     * backgroundcolor_white_bule (entry 6) is a style key and is a different number from the color
     * key R$color.white_bule.
     */
    public static final int backgroundcolor_white_bule = 2131427334;
    public static final int dialog = 2131427352;
    public static final int fontAttribute_balck = 2131427344;
    public static final int fontAttribute_gray = 2131427346;
    public static final int fontAttribute_white = 2131427338;
    public static final int fontDay_textcolor_change = 2131427349;
    public static final int fontPress_textcolor_change = 2131427350;
    public static final int fontTab_textcolor_change = 2131427348;
    public static final int fontTitle_balck = 2131427339;
    public static final int fontTitle_black_textsize_small = 2131427342;
    public static final int fontTitle_gray = 2131427345;
    public static final int fontTitle_largeblack = 2131427343;
    public static final int fontTitle_largewhite = 2131427337;
    public static final int fontTitle_orangered = 2131427341;
    public static final int fontTitle_white = 2131427336;
    public static final int font_bigevent_title = 2131427355;
    public static final int listview_style = 2131427354;
    public static final int main_tab = 2131427330;
    public static final int popwindow = 2131427331;
    public static final int style_inputbox = 2131427351;
    public static final int textsize_completeinfo_after_register = 2131427347;
    public static final int toPicTextStyle = 2131427340;
}
