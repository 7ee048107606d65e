/*
 * Holds the keys of custom view attributes, from 0x7F010000 to 0x7F01000C; the array in
 * R$styleable lists these same thirteen numbers in ascending order, so each key here has to match
 * its slot there.
 */
package net.nornenex.app.event;

public final class R$attr {
    public static final int behindFadeDegree = 2130771978;
    public static final int behindFadeEnabled = 2130771977;
    public static final int behindOffset = 2130771971;
    public static final int behindScrollScale = 2130771973;
    public static final int behindWidth = 2130771972;
    /**
     * mode holds entry 0 (2130771968 = 0x7F010000), matching its place first in
     * R$styleable.SlidingMenu and its index SlidingMenu_mode = 0.
     */
    public static final int mode = 2130771968;
    public static final int selectorDrawable = 2130771980;
    public static final int selectorEnabled = 2130771979;
    public static final int shadowDrawable = 2130771975;
    public static final int shadowWidth = 2130771976;
    public static final int touchModeAbove = 2130771974;
    public static final int viewAbove = 2130771969;
    public static final int viewBehind = 2130771970;
}
