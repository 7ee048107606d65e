/*
 * Holds the integer keys of animation resources, one constant per animation, which callers pass to
 * resource lookups by field name.
 */
package net.nornenex.app.event;

public final class R$anim {
    /**
     * Each value packs the Android resource-id parts: 2130968576 is 0x7F040000, so package byte
     * 0x7F, type byte 0x04 for every field here, and entry index 0; slide_right_out at 2130968586
     * is entry 10.
     */
    public static final int fade_in = 2130968576;
    public static final int fade_out = 2130968577;
    public static final int login_anim_in = 2130968578;
    public static final int login_anim_out = 2130968579;
    public static final int login_anim_remain = 2130968580;
    public static final int popwindow_in = 2130968581;
    public static final int popwindow_out = 2130968582;
    public static final int slide_buttom_in = 2130968583;
    public static final int slide_buttom_out = 2130968584;
    public static final int slide_right_in = 2130968585;
    public static final int slide_right_out = 2130968586;
}
