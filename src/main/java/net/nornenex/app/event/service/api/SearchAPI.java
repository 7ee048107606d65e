/*
 * Posts a SearchParam to a path the caller chooses under the events host and returns the raw,
 * unparsed response body.
 */
package net.nornenex.app.event.service.api;

import net.nornenex.app.core.service.api.BaseAPI;
import net.nornenex.app.event.model.param.SearchParam;

public class SearchAPI extends BaseAPI
{
    public String searchFromWebServer(String url, SearchParam param)
    {

        return doPost("http://api.outdoor-events.example/" + url, param);
    }
}
