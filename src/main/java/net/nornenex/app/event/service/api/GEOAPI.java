/*
 * Location-only client on the same host. getOverlay reads event/line, postLocation sends to
 * geo/postLocation, and getMemberLocation reads geo/getLocation, each parsing the reply into
 * EventLocationResult. The class keeps no fields. EventAPI calls these paths too, using
 * EventUserID instead of GetLocationParam for member lookups.
 */
package net.nornenex.app.event.service.api;

import net.nornenex.app.core.service.api.BaseAPI;
import net.nornenex.app.event.model.param.GetLocationParam;
import net.nornenex.app.event.model.param.GetOverlayParam;
import net.nornenex.app.event.model.param.LocationParam;
import net.nornenex.app.event.model.result.EventLocationResult;

public class GEOAPI extends BaseAPI
{

    public EventLocationResult getOverlay(GetOverlayParam param)
    {

        return (EventLocationResult) EventLocationResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/line", param),
                EventLocationResult.class);

    }

    public EventLocationResult postLocation(LocationParam param)
    {
        return (EventLocationResult) EventLocationResult.jsonToObject(
                doPost("http://api.outdoor-events.example/geo/postLocation", param),
                EventLocationResult.class);
    }

    public EventLocationResult getMemberLocation(GetLocationParam param)
    {
        return (EventLocationResult) EventLocationResult.jsonToObject(
                doPost("http://api.outdoor-events.example/geo/getLocation", param),
                EventLocationResult.class);
    }
}
