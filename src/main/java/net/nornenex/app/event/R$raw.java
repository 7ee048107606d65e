/*
 * Holds the two raw-resource keys, beep at entry 0 (0x7F050000) and conf at entry 1 (0x7F050001).
 */
package net.nornenex.app.event;

public final class R$raw {
    public static final int beep = 2131034112;
    public static final int conf = 2131034113;
}
