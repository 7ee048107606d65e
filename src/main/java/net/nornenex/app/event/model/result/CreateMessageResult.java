/*
 * Message-creation response with no fields beyond those of BaseResult.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class CreateMessageResult extends BaseResult {

}
