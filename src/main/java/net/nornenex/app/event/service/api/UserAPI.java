/*
 * Posts a UserParam to a path the caller supplies under the events host and returns the response
 * body as unparsed text.
 */
package net.nornenex.app.event.service.api;

import net.nornenex.app.core.service.api.BaseAPI;
import net.nornenex.app.event.model.param.UserParam;

public class UserAPI extends BaseAPI
{
    public String login(String url, UserParam param)
    {
        return doPost("http://api.outdoor-events.example/" + url, param);
    }
}
