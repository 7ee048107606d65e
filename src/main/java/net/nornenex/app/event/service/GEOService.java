/*
 * Sends event location requests to GEOAPI: it fetches an event's overlay, fetches its members'
 * positions and posts one user's position. The two fetches take the user ID from the SesionModel
 * session, with 0 when no one is logged in. postLocation takes the user ID from its caller
 * instead.
 */
package net.nornenex.app.event.service;

import android.content.Context;

import net.nornenex.app.core.service.BaseService;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GetLocationParam;
import net.nornenex.app.event.model.param.GetOverlayParam;
import net.nornenex.app.event.model.param.LocationParam;
import net.nornenex.app.event.model.result.EventLocationResult;
import net.nornenex.app.event.service.api.GEOAPI;

public class GEOService extends BaseService {

    private GEOAPI geoAPI;
    private SearchService searchService;

    public GEOService(Context context) {
        geoAPI = new GEOAPI();
        searchService = new SearchService(context);
    }

    /**
     * This and getEventMembersLocation each build a new parameter object, so nothing is shared
     * between calls.
     */
    public EventLocationResult getEventOverlay(int eventId) {
        GetOverlayParam overlayParam = new GetOverlayParam();

        overlayParam.setUserID(SesionModel.getSesionModel().getData()
                .getIsLogin() ? SesionModel.getSesionModel().getData()
                .getUser().getUserID() : 0);
        overlayParam.setEventID(eventId);

        return geoAPI.getOverlay(overlayParam);
    }

    public EventLocationResult getEventMembersLocation(int eventId) {
        GetLocationParam getLocationParam = new GetLocationParam();

        getLocationParam.setUserID(SesionModel.getSesionModel().getData()
                .getIsLogin() ? SesionModel.getSesionModel().getData()
                .getUser().getUserID() : 0);
        getLocationParam.setEventID(eventId);

        return geoAPI.getMemberLocation(getLocationParam);

    }

    /**
     * The coordinates are boxed Doubles and go into LocationParam as given, null included; no
     * range check is made here.
     */
    public EventLocationResult postLocation(int userId, int eventId,
                                            Double latitude, Double longitude, Double altitude) {
        LocationParam locationParam = new LocationParam();

        locationParam.setUserID(userId);
        locationParam.setEventID(eventId);
        locationParam.setAltitude(altitude);
        locationParam.setLatitude(latitude);
        locationParam.setLongitude(longitude);

        return geoAPI.postLocation(locationParam);
    }

}
