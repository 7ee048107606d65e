/*
 * Searches events online through SearchAPI or, when CommonUtils reports no network, from events
 * cached in FavoriteEventDAO. Online results arrive as JSON text that is logged and parsed into an
 * EventResult. Cached FavoriteEvent rows are turned into Event objects by convertEventList.
 */
package net.nornenex.app.event.service;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.BaseService;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.model.EventCacheType;
import net.nornenex.app.event.model.FavoriteEvent;
import net.nornenex.app.event.model.param.SearchParam;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventResult;
import net.nornenex.app.event.model.result.SearchResult;
import net.nornenex.app.event.service.api.SearchAPI;
import net.nornenex.app.event.service.dao.FavoriteEventDAO;

public class SearchService extends BaseService {

    private SearchAPI searchAPI;

    /**
     * Overwritten by every online search, so concurrent searches on one instance share this
     * object.
     */
    private SearchParam searchParam;

    private Context context;

    private FavoriteEventDAO favoriteEventDAO;


    public SearchService(Context context) {
        searchAPI = new SearchAPI();

        this.context = context;

        favoriteEventDAO = new FavoriteEventDAO(context);
    }

    public EventResult search(int userId, int cityId, String dest,

                              String startDate, String endDate, int pageNo, int pageSize) {

        EventResult result;
        if (!CommonUtils.isNetworkAvailable(context)) {
            result = new EventResult();
            result.setSuccess(true);
            // A non-zero user gets that user's cached MYEVENT rows; user 0 gets the THEWEEK rows
            // stored under '0'. cityId, dest, dates and paging are not applied offline.
            if (userId != 0) {
                List<FavoriteEvent> model = favoriteEventDAO.findFavoriteEventBymyUserIDAndType(
                        String.valueOf(userId), EventCacheType.MYEVENT.toString());
                result.setData(convertEventList(model));
                result.setTotal(model.size());
            } else {
                List<FavoriteEvent> model = favoriteEventDAO.findFavoriteEventBymyUserIDAndType(
                        String.valueOf(userId), EventCacheType.THEWEEK.toString());
                result.setData(convertEventList(model));
                result.setTotal(model.size());
            }
            // An empty cache is reported as a failed result with null data, not as a successful
            // empty list.
            if (result.getData().size() < 1) {
                result.setData(null);
                result.setSuccess(false);
            }
        } else {
            searchParam = new SearchParam();

            searchParam.setUserID(userId);
            searchParam.setCityID(cityId);
            searchParam.setDest(dest);
            searchParam.setStartDate(startDate);
            searchParam.setEndDate(endDate);
            // Non-positive paging falls back to defaults: pageNo 0 and pageSize -5 send page 1
            // with 10 per page.
            if (pageNo <= 0) {
                searchParam.setPageNo(1);
            } else {
                searchParam.setPageNo(pageNo);
            }
            if (pageSize <= 0) {
                searchParam.setPageSize(10);
            } else {
                searchParam.setPageSize(pageSize);
            }

            // The response text is stored in jsonData before parsing. The cast relies on
            // jsonToObject building an instance of the class passed in.
            jsonData = searchAPI.searchFromWebServer("event/search",
                    searchParam); // 将请求参数送到api层
            Log.d("jsonData", jsonData);
            result = (EventResult) SearchResult.jsonToObject(jsonData, EventResult.class);
        }

        return result;
    }

    /**
     * Copies field by field into new Event objects. eventDate is divided by 1000, so a stored
     * 86400000 becomes 86400; postTime is copied unchanged.
     */
    public static List<Event> convertEventList(List<FavoriteEvent> model) {
        List<Event> events = new ArrayList();
        for (FavoriteEvent favoriteEvent : model) {
            Event event = new Event();
            event.setDest(favoriteEvent.getDest());
            event.seteventDate(favoriteEvent.getEventDate() / 1000);
            event.setEventID(favoriteEvent.getEventID());
            event.setEventState(favoriteEvent.getEventState());
            event.setEventTitle(favoriteEvent.getEventTitle());
            event.setFace(favoriteEvent.getFace());
            event.setMemberLimit(favoriteEvent.getMemberLimit());
            event.setMemberNum(favoriteEvent.getMemberNum());
            event.setPostNum(favoriteEvent.getPostNum());
            event.setPostTime(favoriteEvent.getPostTime());
            event.setUserID(favoriteEvent.getUserID());
            event.setUserName(favoriteEvent.getUserName());
            events.add(event);
        }
        return events;
    }

}
