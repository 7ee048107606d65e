/*
 * Overlay request with no fields of its own; it sends exactly what EventUserID carries.
 */
package net.nornenex.app.event.model.param;

public class GetOverlayParam extends EventUserID {
}
