/*
 * Describes the attribute set of a SlidingMenu view. The SlidingMenu array lists the thirteen
 * R$attr keys in ascending order, and each SlidingMenu_* constant is the position of one attribute
 * in that array. That position is also the attribute's index in the styled-attribute array that is
 * read for a view.
 */
package net.nornenex.app.event;

public final class R$styleable {
    public static final int SlidingMenu_behindFadeDegree = 10;
    public static final int SlidingMenu_behindFadeEnabled = 9;
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    /**
     * The array must keep the same order as the index constants: SlidingMenu_shadowWidth is 8, and
     * element 8 is 2130771976, the value of R$attr.shadowWidth. If the array is reordered without
     * renumbering the indices, each read returns a different attribute's value.
     */
    public static final int[] SlidingMenu = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
            2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980};
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 12;
    public static final int SlidingMenu_selectorEnabled = 11;
    public static final int SlidingMenu_shadowDrawable = 7;
    public static final int SlidingMenu_shadowWidth = 8;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
}
