/*
 * Client for the outdoor-events web service. Each method posts its parameter object to a fixed
 * path on one host through the inherited doPost, which yields the response body as a string. Every
 * method except search(String, SearchParam) then turns that body into a typed result with
 * jsonToObject, using the class passed as the second argument, and casts it. The class declares no
 * fields, so calls share no state. Some paths serve more than one method: event/line feeds
 * getOverlay and getRouteLocation, and event/user/getInfo feeds both getUserInfo4Event overloads.
 * Only getMembers rewrites the response text before parsing.
 */
package net.nornenex.app.event.service.api;

import net.nornenex.app.core.model.param.BaseParam;
import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.api.BaseAPI;
import net.nornenex.app.event.model.param.BigEventAwardParam;
import net.nornenex.app.event.model.param.BigEventCheckinParam;
import net.nornenex.app.event.model.param.BigEventDistanceRemainParam;
import net.nornenex.app.event.model.param.BigEventInfoParam;
import net.nornenex.app.event.model.param.BigEventLineParam;
import net.nornenex.app.event.model.param.BigEventLiveParam;
import net.nornenex.app.event.model.param.BigEventToSignPointParam;
import net.nornenex.app.event.model.param.ContactSearchParam;
import net.nornenex.app.event.model.param.EventAplyParam;
import net.nornenex.app.event.model.param.EventExitParam;
import net.nornenex.app.event.model.param.EventMemberApplyParam;
import net.nornenex.app.event.model.param.EventMemberRoleParam;
import net.nornenex.app.event.model.param.EventUserID;
import net.nornenex.app.event.model.param.GetContactInfoParam;
import net.nornenex.app.event.model.param.GetEvaluateParam;
import net.nornenex.app.event.model.param.GetEventInfoParam;
import net.nornenex.app.event.model.param.GetMemberParam;
import net.nornenex.app.event.model.param.GetOverlayParam;
import net.nornenex.app.event.model.param.GetTopicParam;
import net.nornenex.app.event.model.param.GetUserExtraInfoOnlyCompleteInfoAfterRegisterParam;
import net.nornenex.app.event.model.param.GetUserExtraInfoParam;
import net.nornenex.app.event.model.param.LocationParam;
import net.nornenex.app.event.model.param.SearchParam;
import net.nornenex.app.event.model.param.UserExtraInfoParam;
import net.nornenex.app.event.model.result.BigEventDistanceRemainResult;
import net.nornenex.app.event.model.result.BigEventInfoResult;
import net.nornenex.app.event.model.result.BigEventLineResult;
import net.nornenex.app.event.model.result.BigEventListResult;
import net.nornenex.app.event.model.result.BigEventLiveResult;
import net.nornenex.app.event.model.result.BigEventToSignPointResult;
import net.nornenex.app.event.model.result.ContactSearchResult;
import net.nornenex.app.event.model.result.EventContactResult;
import net.nornenex.app.event.model.result.EventEvaluateResult;
import net.nornenex.app.event.model.result.EventInfoResult;
import net.nornenex.app.event.model.result.EventKMLResult;
import net.nornenex.app.event.model.result.EventLocationResult;
import net.nornenex.app.event.model.result.EventMemberApplyResult;
import net.nornenex.app.event.model.result.EventMemberResult;
import net.nornenex.app.event.model.result.EventMemberRoleResult;
import net.nornenex.app.event.model.result.EventResult;
import net.nornenex.app.event.model.result.EventTopicResult;
import net.nornenex.app.event.model.result.EventUserInfoResult;
import net.nornenex.app.event.model.result.GetContactInfoResult;

public class EventAPI extends BaseAPI
{
    /**
     * Returns the raw response body without parsing it. The url is appended after the host's
     * trailing slash, so event/search gives the same address the typed overload below uses, while
     * a leading slash would produce a double slash.
     */
    public String search(String url, SearchParam param)
    {

        return doPost("http://api.outdoor-events.example/" + url, param);
    }

    /**
     * Fixed-path overload of search. The result type comes from the class argument, EventResult,
     * not from the EventInfoResult the static call is written on.
     */
    public EventResult search(SearchParam param)
    {
        return (EventResult) EventInfoResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/search", param),
                EventResult.class);
    }

    public EventInfoResult getEventInfo(GetEventInfoParam param)
    {
        return (EventInfoResult) EventInfoResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/info", param),
                EventInfoResult.class);
    }

    /**
     * Posts to event/line, the same path getRouteLocation uses, but reads the reply as
     * EventLocationResult instead of EventKMLResult.
     */
    public EventLocationResult getOverlay(GetOverlayParam param)
    {
        return (EventLocationResult) EventLocationResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/line", param),
                EventLocationResult.class);
    }

    public EventMemberResult getMembers(GetMemberParam param)
    {
        // Before parsing, the response text is rewritten so that memberAuthed and leaderAuthed
        // hold "true" or "false" instead of "1" or "0"; for example "memberAuthed":"1" becomes
        // "memberAuthed":"true". The match is on exact text, so a space after the colon, an
        // unquoted number or any other value passes through unchanged. The four patterns don't
        // overlap, so their order doesn't change the outcome.
        return (EventMemberResult) EventMemberResult
                .jsonToObject(
                        doPost("http://api.outdoor-events.example/event/members", param)
                                .replace("\"memberAuthed\":\"1\"",
                                        "\"memberAuthed\":\"true\"")
                                .replace("\"memberAuthed\":\"0\"",
                                        "\"memberAuthed\":\"false\"")
                                .replace("\"leaderAuthed\":\"1\"",
                                        "\"leaderAuthed\":\"true\"")
                                .replace("\"leaderAuthed\":\"0\"",
                                        "\"leaderAuthed\":\"false\""),
                        EventMemberResult.class);
    }

    public EventTopicResult getTopics(GetTopicParam param)
    {
        return (EventTopicResult) EventTopicResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/topics", param),
                EventTopicResult.class);
    }

    /**
     * Parsed into EventEvaluateResult, the class argument, even though the call is written on
     * EventTopicResult.
     */
    public EventEvaluateResult getEvaluates(GetEvaluateParam param)
    {
        return (EventEvaluateResult) EventTopicResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/evaluates", param),
                EventEvaluateResult.class);
    }

    /**
     * The reply is parsed as a plain BaseResult, so callers get only BaseResult's fields back and
     * no event data.
     */
    public BaseResult apply(EventAplyParam param)
    {
        return (BaseResult) EventTopicResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/apply", param),
                BaseResult.class);
    }

    public BaseResult exit(EventExitParam param)
    {
        return (BaseResult) BaseResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/exit", param),
                BaseResult.class);
    }
    /**
     * Shares the event/user/getInfo path with the next overload. Java picks between the two by the
     * compile-time type of the argument, and both lead to the same server call and result type.
     */
    public EventUserInfoResult getUserInfo4Event(GetUserExtraInfoOnlyCompleteInfoAfterRegisterParam param){
        return (EventUserInfoResult) EventUserInfoResult.jsonToObject(doPost("http://api.outdoor-events.example/event/user/getInfo", param), EventUserInfoResult.class);

    }
    public EventUserInfoResult getUserInfo4Event(GetUserExtraInfoParam param)
    {
        return (EventUserInfoResult) EventUserInfoResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/user/getInfo", param),
                EventUserInfoResult.class);
    }

    /**
     * Sends the edited extra info. The reply is parsed as BaseResult rather than
     * EventUserInfoResult, so only BaseResult's fields come back.
     */
    public BaseResult editUserInfo4Event(UserExtraInfoParam param)
    {
        return (BaseResult) EventUserInfoResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/user/editInfo", param),
                BaseResult.class);
    }

    /**
     * Sends the location held in param to geo/postLocation and parses the reply as
     * EventLocationResult.
     */
    public EventLocationResult postLocation(LocationParam param)
    {
        return (EventLocationResult) EventLocationResult
                .jsonToObject(
                        doPost("http://api.outdoor-events.example/geo/postLocation",
                                param), EventLocationResult.class);
    }

    /**
     * Reads member positions from geo/getLocation, keyed by an EventUserID.
     * GEOAPI.getMemberLocation calls the same path with a GetLocationParam instead.
     */
    public EventLocationResult getMembersLocation(EventUserID ID)
    {
        return (EventLocationResult) EventLocationResult.jsonToObject(
                doPost("http://api.outdoor-events.example/geo/getLocation", ID),
                EventLocationResult.class);
    }

    /**
     * Same event/line path as getOverlay, parsed here as EventKMLResult.
     */
    public EventKMLResult getRouteLocation(EventUserID ID)
    {
        return (EventKMLResult) EventKMLResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/line", ID),
                EventKMLResult.class);
    }

    /**
     * 获取活动列表
     */
    public BigEventListResult getBigEventListData()
    {
        // The method takes no input, so it sends a freshly built BaseParam and the request carries
        // only what BaseParam itself supplies.
        return (BigEventListResult) BigEventListResult.jsonToObject(
                doPost("http://api.outdoor-events.example/activity/list_for_mobile",
                        new BaseParam()), BigEventListResult.class);
    }

    public GetContactInfoResult getCOntactInfo(GetContactInfoParam param)
    {
        // Fetches a user record from user/detail, keyed by whatever GetContactInfoParam holds.
        return (GetContactInfoResult) GetContactInfoResult.jsonToObject(
                doPost("http://api.outdoor-events.example/user/detail", param),
                GetContactInfoResult.class);
    }

    public EventMemberRoleResult modifyMemberRole(EventMemberRoleParam param)
    {
        // Sends the role change to event/member_role and returns the parsed EventMemberRoleResult.
        return (EventMemberRoleResult) EventMemberRoleResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/member_role", param),
                EventMemberRoleResult.class);
    }

    public EventMemberApplyResult eventMemberApply(EventMemberApplyParam param)
    {
        // Sends a member confirmation to event/member_confirm.
        return (EventMemberApplyResult) EventMemberApplyResult.jsonToObject(
                doPost("http://api.outdoor-events.example/event/member_confirm", param),
                EventMemberApplyResult.class);
    }

    /**
     * 获取活动相关的联系人列表
     */
    public EventContactResult getContact(GetMemberParam param)
    {
        // Holding the body in a local before parsing behaves the same as the single-expression
        // methods above.
        String result = doPost("http://api.outdoor-events.example/im/contact", param);
        EventContactResult contactResult = (EventContactResult) EventContactResult
                .jsonToObject(result, EventContactResult.class);
        return contactResult;
    }

    /**
     * 搜索活动相关的联系人列表
     */
    public ContactSearchResult searchContact(ContactSearchParam param)
    {
        // Posts the search to im/searchContact, then parses the reply as ContactSearchResult.
        String result = doPost("http://api.outdoor-events.example/im/searchContact",
                param);
        ContactSearchResult contactResult = (ContactSearchResult) ContactSearchResult
                .jsonToObject(result, ContactSearchResult.class);
        return contactResult;
    }

    public BigEventLiveResult getBigEventLive(BigEventLiveParam param)
    {
        // Reads live data for a big event from activity/live_get.
        String result = doPost("http://api.outdoor-events.example/activity/live_get",
                param);
        BigEventLiveResult bigEventLiveResult = (BigEventLiveResult) BigEventLiveResult
                .jsonToObject(result, BigEventLiveResult.class);
        return bigEventLiveResult;
    }

    public BigEventInfoResult getBigEventInfo(BigEventInfoParam param)
    {
        // Reads news for a big event from activity/news_get into BigEventInfoResult.
        String result = doPost("http://api.outdoor-events.example/activity/news_get",
                param);
        BigEventInfoResult bigEventInfoResult = (BigEventInfoResult) BigEventInfoResult
                .jsonToObject(result, BigEventInfoResult.class);
        return bigEventInfoResult;
    }

    public BaseResult getBigEventAward(BigEventAwardParam param)
    {
        // Posts to activity/accept_award; the reply is parsed only as BaseResult.
        String result = doPost(
                "http://api.outdoor-events.example/activity/accept_award", param);
        BaseResult baseResult = (BaseResult) BaseResult.jsonToObject(result,
                BaseResult.class);
        return baseResult;
    }

    public BaseResult getBigEventCheckin(BigEventCheckinParam param)
    {
        // Posts a check-in to activity/checkin and parses the reply as BaseResult.
        String result = doPost("http://api.outdoor-events.example/activity/checkin",
                param);
        BaseResult baseResult = (BaseResult) BaseResult.jsonToObject(result,
                BaseResult.class);
        return baseResult;
    }

    public BigEventLineResult getBigEventLine(BigEventLineParam param)
    {
        String result = doPost("http://api.outdoor-events.example/activity/geo/line",
                param);
        // Parsed into BigEventLineResult, the class argument, though the static call is written on
        // BaseResult.
        BigEventLineResult baseResult = (BigEventLineResult) BaseResult
                .jsonToObject(result, BigEventLineResult.class);
        return baseResult;
    }

    public EventLocationResult getBigEventMemberResult(BigEventAwardParam param)
    {
        // Takes the same BigEventAwardParam type as getBigEventAward and reads member positions
        // from activity/geo/members as EventLocationResult.
        String result = doPost("http://api.outdoor-events.example/activity/geo/members",
                param);
        EventLocationResult eventLocationResult = (EventLocationResult) EventLocationResult
                .jsonToObject(result, EventLocationResult.class);
        return eventLocationResult;
    }

    public BigEventToSignPointResult getBigEventToSignPoint(
            BigEventToSignPointParam param)
    {
        String result = doPost(
                "http://api.outdoor-events.example/activity/geo/milestone_distance",
                param);
        // Reply from activity/geo/milestone_distance, parsed into BigEventToSignPointResult
        // through the class argument.
        BigEventToSignPointResult eventLocationResult = (BigEventToSignPointResult) EventLocationResult
                .jsonToObject(result, BigEventToSignPointResult.class);
        return eventLocationResult;
    }

    public BigEventDistanceRemainResult getBigEventDistanceRemain(
            BigEventDistanceRemainParam param)
    {
        String result = doPost(
                "http://api.outdoor-events.example/activity/geo/distance_remaining",
                param);
        // Reply from activity/geo/distance_remaining, parsed into BigEventDistanceRemainResult
        // through the class argument.
        BigEventDistanceRemainResult eventLocationResult = (BigEventDistanceRemainResult) EventLocationResult
                .jsonToObject(result, BigEventDistanceRemainResult.class);
        return eventLocationResult;
    }

}
