/*
 * Message-deletion response with no fields beyond those of BaseResult.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class DeleteMessageResult extends BaseResult {

}
