/*
 * Holds the single key of an array resource: 2131099648 is 0x7F060000, type byte 0x06, entry 0.
 */
package net.nornenex.app.event;

public final class R$array {
    public static final int default_smiley_texts = 2131099648;
}
