/*
 * Extra user info request with no fields beyond those of EventUserID.
 */
package net.nornenex.app.event.model.param;

public class GetUserExtraInfoParam extends EventUserID {

}
