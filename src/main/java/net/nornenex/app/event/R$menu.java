/*
 * Holds three keys for menu resources, 0x7F0C0000 to 0x7F0C0002, for use with a menu inflater.
 */
package net.nornenex.app.event;

public final class R$menu {
    public static final int activity_login = 2131492864;
    public static final int activity_main = 2131492865;
    public static final int press_back_mainactivity = 2131492866;
}
