/*
 * Gives screens one place for event data: favourites, members, topics, locations, routes and the
 * big-event activities. When the network is down, several getters (getEventInfo, getEventMember,
 * getEventTopic, getBigEventList, getBigEventLive, getBigEventInfo) answer from local DAO tables
 * instead of EventAPI. The favourite and cache methods fill those same tables by calling the
 * online getters and storing what comes back. getBigEventLine also keeps a downsampled route as a
 * JSON file under Constants.ROUTE_CACHE_PATH_STRING, and decides whether to refetch from that file
 * and the stored sign points.
 */
package net.nornenex.app.event.service;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.BaseService;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.JsonUtils;
import net.nornenex.app.core.utils.NavigationDataSet;
import net.nornenex.app.core.utils.NavigationSaxHandler;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.EventCacheType;
import net.nornenex.app.event.model.EventTopic;
import net.nornenex.app.event.model.FavoriteEvent;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.BigEventAwardParam;
import net.nornenex.app.event.model.param.BigEventCheckinParam;
import net.nornenex.app.event.model.param.BigEventDistanceRemainParam;
import net.nornenex.app.event.model.param.BigEventInfoParam;
import net.nornenex.app.event.model.param.BigEventLineParam;
import net.nornenex.app.event.model.param.BigEventLinePoint;
import net.nornenex.app.event.model.param.BigEventLiveParam;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.model.param.BigEventToSignPointParam;
import net.nornenex.app.event.model.param.EventAplyParam;
import net.nornenex.app.event.model.param.EventExitParam;
import net.nornenex.app.event.model.param.EventMemberApplyParam;
import net.nornenex.app.event.model.param.EventMemberRoleParam;
import net.nornenex.app.event.model.param.EventUserID;
import net.nornenex.app.event.model.param.GetEvaluateParam;
import net.nornenex.app.event.model.param.GetEventInfoParam;
import net.nornenex.app.event.model.param.GetLocationParam;
import net.nornenex.app.event.model.param.GetMemberParam;
import net.nornenex.app.event.model.param.GetOverlayParam;
import net.nornenex.app.event.model.param.GetTopicParam;
import net.nornenex.app.event.model.param.GetUserExtraInfoOnlyCompleteInfoAfterRegisterParam;
import net.nornenex.app.event.model.param.GetUserExtraInfoParam;
import net.nornenex.app.event.model.param.LocationParam;
import net.nornenex.app.event.model.param.SearchParam;
import net.nornenex.app.event.model.param.UserExtraInfoParam;
import net.nornenex.app.event.model.result.BigEventDistanceRemainResult;
import net.nornenex.app.event.model.result.BigEventInfo;
import net.nornenex.app.event.model.result.BigEventInfoResult;
import net.nornenex.app.event.model.result.BigEventLineAndSignPoint;
import net.nornenex.app.event.model.result.BigEventLineResult;
import net.nornenex.app.event.model.result.BigEventList;
import net.nornenex.app.event.model.result.BigEventListResult;
import net.nornenex.app.event.model.result.BigEventLive;
import net.nornenex.app.event.model.result.BigEventLiveResult;
import net.nornenex.app.event.model.result.BigEventToSignPointResult;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventEvaluateResult;
import net.nornenex.app.event.model.result.EventInfo;
import net.nornenex.app.event.model.result.EventInfoResult;
import net.nornenex.app.event.model.result.EventKMLResult;
import net.nornenex.app.event.model.result.EventLocationResult;
import net.nornenex.app.event.model.result.EventMemberApplyResult;
import net.nornenex.app.event.model.result.EventMemberResult;
import net.nornenex.app.event.model.result.EventMemberRoleResult;
import net.nornenex.app.event.model.result.EventResult;
import net.nornenex.app.event.model.result.EventTopicResult;
import net.nornenex.app.event.model.result.EventUserInfoResult;
import net.nornenex.app.event.model.result.Location;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.model.result.RoleAndMemberData;
import net.nornenex.app.event.model.result.Topic;
import net.nornenex.app.event.service.api.EventAPI;
import net.nornenex.app.event.service.dao.BigEventInfoDAO;
import net.nornenex.app.event.service.dao.BigEventListDAO;
import net.nornenex.app.event.service.dao.BigEventLiveDAO;
import net.nornenex.app.event.service.dao.BigEventSignPointDAO;
import net.nornenex.app.event.service.dao.ContactMembersDAO;
import net.nornenex.app.event.service.dao.EventTopicDAO;
import net.nornenex.app.event.service.dao.FavoriteEventDAO;
import net.nornenex.app.event.service.exception.EventHasbeenFavoriteException;
import net.nornenex.app.event.service.exception.NotDataException;
import net.nornenex.app.event.view.activity.BigEventActivity;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class EventService extends BaseService {
    /**
     * Remote endpoint used by every online path; most public methods below pass their parameter
     * straight to it.
     */
    private EventAPI api;
    private FavoriteEventDAO favoriteEventDao;
    private ContactMembersDAO contactMembersDao;
    private EventTopicDAO topicDao;
    private BigEventListDAO bigEventListDao;
    private BigEventLiveDAO bigEventLiveDao;
    private BigEventInfoDAO bigEventInfoDao;
    /**
     * Kept for the network checks, for building NotDataException and
     * EventHasbeenFavoriteException, and for the sign-point DAO created inside getBigEventLine.
     */
    private Context context;

    /**
     * Every DAO is built from the same context here, so the offline branches read the tables that
     * the cache methods wrote through these same instances.
     */
    public EventService(Context c) {
        this.context = c;
        api = new EventAPI();
        topicDao = new EventTopicDAO(c);
        favoriteEventDao = new FavoriteEventDAO(c);
        contactMembersDao = new ContactMembersDAO(c);
        bigEventLiveDao = new BigEventLiveDAO(c);
        bigEventInfoDao = new BigEventInfoDAO(c);
        bigEventListDao = new BigEventListDAO(c);
    }

    public List<FavoriteEvent> findBymyUserID(String myUserID) {
        return favoriteEventDao.findFavoriteEventBymyUserID(myUserID);
    }

    /**
     * 查询本地的所有收藏的赛事
     *
     * @return
     */
    public List<FavoriteEvent> findAll() {
        return favoriteEventDao.findFavoriteAllEvent();
    }

    /**
     * 收藏赛事
     *
     * @param event
     * @return
     * @throws EventHasbeenFavoriteException
     */
    public Boolean favorite(Event event, EventCacheType cacheType)
            throws EventHasbeenFavoriteException {
        // Stays true unless a non-favourite exception reaches the catch block, which returns false
        // instead.
        Boolean result = true;
        try {
            FavoriteEvent fEvent = toFavoriteEvent(event, cacheType);

            int userID = fEvent.getMyUserID();
            // The lookup is by event ID alone, so a row for that event stored under any user or
            // cache type counts as already favourited.
            FavoriteEvent temp = favoriteEventDao
                    .findFavoriteEventByEventID(String.valueOf(event.getEventID()));
            if (null == temp) {
                // 未收藏，收藏
                favoriteEventDao.insert(fEvent);
            } else {
                // 已经收藏，异常处理
                throw new EventHasbeenFavoriteException(context);
            }

            // 赛事简介新接口
            GetEventInfoParam eventInfoParam = new GetEventInfoParam();
            eventInfoParam.setEventID(event.getEventID());

            // Runs only after the insert. If it or the reload below throws, the method returns
            // false, but this method never removes the row it just inserted.
            EventInfoResult infoResult = getEventInfo(eventInfoParam);
            if (infoResult.getData() != null) {
                // The row is read back by event ID so that the description is written onto the
                // stored record before update is called.
                FavoriteEvent tmp = favoriteEventDao
                        .findFavoriteEventByEventID(String.valueOf(event.getEventID()));
                tmp.setEventDesc(infoResult.getData().getEventDesc());
                favoriteEventDao.update(tmp);
            }

            // 缓存赛事成员信息
            cacheMembers(event, userID);

            // 加载赛事话题
            cacheTopics(event);
        } catch (Exception ex) {
            // Only the already-favourited case reaches the caller as an exception; every other
            // failure becomes a plain false.
            if (ex instanceof EventHasbeenFavoriteException) {
                throw (EventHasbeenFavoriteException) ex;
            } else {
                return false;
            }
        }
        return result;
    }

    /**
     * 缓存赛事
     *
     * @param events
     * @param cacheType
     */
    public void cacheEvent(List<Event> events, EventCacheType cacheType) {
        try {
            // A user ID of 0 stands for the logged-out case; toFavoriteEvent uses the same rule
            // for myUserID.
            int userID = 0;
            if (SesionModel.getSesionModel().getData().getIsLogin()) {
                userID = SesionModel.getSesionModel().getData().getUser().getUserID();
            }

            // 清空已经缓存的赛事
            favoriteEventDao.deleteByMyUserIDAndType(userID, cacheType.toString());

            for (Event event : events) {
                FavoriteEvent fEvent = toFavoriteEvent(event, cacheType);

                int myUserID = fEvent.getMyUserID();
                FavoriteEvent temp = favoriteEventDao
                        .findFavoriteEventByEventID(String.valueOf(event.getEventID()));
                // A hit here can be a row for the same event under another type or user. The
                // delete below uses this user and type, and the event is inserted again either
                // way.
                if (null == temp) {
                    // 未收藏，收藏
                    favoriteEventDao.insert(fEvent);
                } else {
                    // 已经收藏，替换
                    favoriteEventDao.deleteByEventID(myUserID, fEvent.getEventID(),
                            cacheType.toString());
                    favoriteEventDao.insert(fEvent);
                }

            }
        } catch (Exception ex) {

        }
    }

    /**
     * 缓存赛事
     *
     * @param event
     * @param cacheType
     * @return
     * @throws EventHasbeenFavoriteException
     */
    public Boolean cacheEvent(Event event, EventCacheType cacheType)
            throws EventHasbeenFavoriteException {
        Boolean result = true;
        try {
            FavoriteEvent fEvent = toFavoriteEvent(event, cacheType);

            int userID = fEvent.getMyUserID();
            FavoriteEvent temp = favoriteEventDao
                    .findFavoriteEventByEventID(String.valueOf(event.getEventID()));
            // Unlike favorite, this overload never inserts. It only refreshes the description,
            // members and topics of an event that already has a stored row.
            if (null == temp) {
                // 未收藏
            } else {
                // 已经收藏，更新缓存
                // 赛事简介新接口
                GetEventInfoParam eventInfoParam = new GetEventInfoParam();
                eventInfoParam.setEventID(event.getEventID());

                EventInfoResult infoResult = getEventInfo(eventInfoParam);
                if (infoResult.getData() != null) {
                    FavoriteEvent tmp = favoriteEventDao
                            .findFavoriteEventByEventID(String.valueOf(event.getEventID()));
                    tmp.setEventDesc(infoResult.getData().getEventDesc());
                    favoriteEventDao.update(tmp);
                }

                // 缓存赛事成员信息
                cacheMembers(event, userID);

                // 加载赛事话题
                cacheTopics(event);
            }
        } catch (Exception ex) {
            if (ex instanceof EventHasbeenFavoriteException) {
                throw (EventHasbeenFavoriteException) ex;
            } else {
                return false;
            }
        }
        return result;
    }

    /**
     * 缓存赛事成员信息
     *
     * @param event
     * @param currentUserID
     */
    private void cacheMembers(Event event, int currentUserID) {
        // Fetches members through getEventMember, which throws NotDataException when the list is
        // empty. That exception lands in the empty catch, so the old cached members are kept.
        try {
            GetMemberParam tmpParam = new GetMemberParam();
            tmpParam.setUserID(currentUserID);
            tmpParam.setEventID(event.getEventID());
            tmpParam.setPageNo(1);
            // One page of up to 500 members is cached; members beyond that page are not stored.
            tmpParam.setPageSize(500);
            EventMemberResult eventMemberresult = getEventMember(tmpParam);
            if (eventMemberresult.getData() != null && eventMemberresult.getData().getMembers() != null
                    && eventMemberresult.getData().getMembers().size() > 0) {
                // Old members of the event are removed only after a non-empty list has arrived, so
                // a failed or empty fetch never wipes the cache.
                contactMembersDao.deleteByEventIDAndUserID(String.valueOf(event.getEventID()));
                for (Member temp : eventMemberresult.getData().getMembers()) {
                    contactMembersDao.insert(toContactMembers(temp, event.getEventID(), event.getEventTitle()));
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 加载赛事话题
     *
     * @param event
     */
    private void cacheTopics(Event event) {
        try {
            GetTopicParam tPara = new GetTopicParam();
            tPara.setEventID(event.getEventID());
            tPara.setPageNo(1);
            // Only the first 10 topics are cached; the offline branch of getEventTopic reports the
            // same fixed total of 10.
            tPara.setPageSize(10);

            EventTopicResult eventTopicresult = getEventTopic(tPara);
            if (eventTopicresult.getData() != null && eventTopicresult.getData().size() > 0) {
                // The replace happens only when topics were returned, so an empty answer keeps the
                // previous topics.
                topicDao.deleteByEventID(event.getEventID());
                for (Topic temp : eventTopicresult.getData()) {
                    topicDao.insert(toEventTopic(temp, event.getEventID()));
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 删除赛事
     *
     * @param eventID
     */
    public void deleteForm(int eventID) {
        favoriteEventDao.delete(eventID);
    }

    /**
     * 赛事搜索方法
     *
     * @return
     */
    public EventResult search(SearchParam sParam) {
        // Non-positive paging values fall back to defaults, e.g. pageNo 0 and pageSize -1 become
        // page 1 of size 10. The caller's parameter object is changed in place.
        if (sParam.getPageNo() <= 0) {
            sParam.setPageNo(1);
        }
        if (sParam.getPageSize() <= 0) {
            sParam.setPageSize(10);
        }
        return api.search(sParam);
    }

    /**
     * 获取赛事简介新版Api
     *
     * @param param 附带eventid
     * @return
     */
    public EventInfoResult getEventInfo(GetEventInfoParam param) {
        try {
            EventInfoResult result = null;
            EventInfo data = new EventInfo();
            FavoriteEvent fEvent = null;
            // Offline, only the description comes back, read from the favourite row that favorite
            // or cacheEvent filled in.
            if (!CommonUtils.isNetworkAvailable(context)) {
                fEvent = favoriteEventDao.findFavoriteEventByEventID(String.valueOf(param
                        .getEventID()));
                if (fEvent == null) {
                    // No stored row means nothing can be shown. The checked exception leaves
                    // through sneakyThrow without being declared, and favorite and cacheEvent
                    // catch it.
                    throw new NotDataException(context);
                }
                data.setEventDesc(fEvent.getEventDesc());
                result = new EventInfoResult();
                result.setSuccess(true);
                result.setData(data);
            } else {
                result = api.getEventInfo(param);
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, checked or not, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 获取赛事覆盖物
     *
     * @return
     */
    public EventLocationResult getEventOverlay(GetOverlayParam sParam) {
        return api.getOverlay(sParam);
    }

    /**
     * 获取赛事成员
     *
     * @return
     */
    public EventMemberResult getEventMember(GetMemberParam para) {
        try {
            // Offline, the members come from the contact rows written by cacheMembers and are
            // mapped back with toMember.
            if (!CommonUtils.isNetworkAvailable(context)) {
                List<Member> members = new ArrayList<Member>();
                RoleAndMemberData data = new RoleAndMemberData();
                EventMemberResult result = new EventMemberResult();
                List<ContactMembers> listM = contactMembersDao.getAllMembersByEvent(String.valueOf(para
                        .getEventID()));
                if (listM != null && listM.size() > 0) {
                    for (ContactMembers cm : listM) {
                        Member mem = toMember(cm);
                        members.add(mem);
                    }
                }
                // An empty cache is reported as NotDataException, not as an empty success,
                // matching the online branch below.
                if (members.size() < 1) {
                    throw new NotDataException(context);
                }
                data.setMembers(members);
                result.setData(data);
                result.setSuccess(true);
                return result;
            } else {
                EventMemberResult result = api.getMembers(para);
                // The online answer is also refused when it holds no members, so callers always
                // get a non-empty member list or an exception.
                if (result.getData() == null || result.getData().getMembers() == null || result.getData().getMembers().size() < 1)
                    throw new NotDataException(context);
                return result;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 获取赛事话题/攻略
     *
     * @param para
     * @return
     */
    public EventTopicResult getEventTopic(GetTopicParam para) {
        EventTopicResult result = null;
        if (!CommonUtils.isNetworkAvailable(context)) {
            List<Topic> topics = new ArrayList<Topic>();
            result = new EventTopicResult();
            List<EventTopic> eventTopics = topicDao.findTopicByEventID(para.getEventID());
            if (eventTopics != null && eventTopics.size() > 0) {
                // Walks the stored topics from last to first, so the offline list is in the
                // reverse of the DAO's order.
                for (int i = eventTopics.size() - 1; i >= 0; i--) {
                    topics.add(toTopic(eventTopics.get(i)));
                }
            }
            result.setData(topics);
            // Fixed at 10, the page size cacheTopics stores, whatever number of topics was
            // actually found.
            result.setTotal(10);
            result.setSuccess(true);
        } else {
            result = api.getTopics(para);
        }
        return result;
    }

    /**
     * 获取赛事评价/点评
     *
     * @return
     */
    public EventEvaluateResult getEvaluate(GetEvaluateParam para) {
        return api.getEvaluates(para);
    }

    /**
     * 申请参加赛事
     *
     * @param para
     * @return
     */
    public BaseResult apply(EventAplyParam para) {
        return api.apply(para);
    }

    /**
     * 退出赛事
     *
     * @param para
     * @return
     */
    public BaseResult exit(EventExitParam para) {
        return api.exit(para);
    }

    /**
     * 获取用户在赛事中的额外信息
     */
    public EventUserInfoResult getUserInfo4Event(GetUserExtraInfoParam param) {
        return api.getUserInfo4Event(param);
    }

    /**
     * 获取用户在赛事中的额外信息
     */
    public EventUserInfoResult getUserInfo4Event(GetUserExtraInfoOnlyCompleteInfoAfterRegisterParam param) {
        return api.getUserInfo4Event(param);
    }

    /**
     * 编辑用户在赛事中的额外信息
     */
    public BaseResult editUserInfo4Event(UserExtraInfoParam param) {
        return api.editUserInfo4Event(param);
    }

    /**
     * Builds the local favourite row from a server event. The end date is the start date plus
     * getDays() calendar days.
     */
    private FavoriteEvent toFavoriteEvent(Event event, EventCacheType cacheType) {
        FavoriteEvent fEvent = new FavoriteEvent();

        fEvent.setCacheType(cacheType.toString());
        fEvent.setDest(event.getDest());
        fEvent.setEventID(event.getEventID());
        fEvent.setEventDate(event.geteventDate());
        // Calendar adds days in the default time zone, e.g. a start of 1 March with getDays() 3
        // gives an end date of 4 March at the same clock time.
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(event.geteventDate());
        cl.add(Calendar.DAY_OF_YEAR, event.getDays());
        long year_day = cl.getTimeInMillis();
        fEvent.setEventEndDate(year_day);
        fEvent.setEventState(event.getEventState());
        fEvent.setEventTitle(event.getEventTitle());
        fEvent.setFace(event.getFace());
        // Records when the row was built, which is the moment of favouriting or caching.
        fEvent.setFavoriteTime(new Date().getTime());
        fEvent.setMemberLimit(event.getMemberLimit());
        fEvent.setMemberNum(event.getMemberNum());
        // The owner is the logged-in user, or 0 when no one is logged in, so rows cached while
        // logged out share owner 0.
        fEvent.setMyUserID(SesionModel.getSesionModel().getData().getIsLogin()
                ? SesionModel.getSesionModel().getData().getUser().getUserID()
                : 0);
        fEvent.setPostNum(event.getPostNum());
        fEvent.setPostTime(event.getPostTime());
        fEvent.setUserID(event.getUserID());
        fEvent.setUserName(event.getUserName());
        fEvent.setEventDate(event.geteventDate());

        return fEvent;
    }

    /**
     * Turns a cached contact row back into a Member for the offline branch of getEventMember.
     */
    private Member toMember(ContactMembers cm) {
        Member mem = new Member();
        mem.setFace(cm.getFace());
        mem.setSignature(cm.getSignature());
        // The stored user ID is a string. Integer.valueOf throws NumberFormatException on a
        // non-numeric value, and that reaches getEventMember's catch and is rethrown.
        mem.setUserID(Integer.valueOf(cm.getUserID()));
        mem.setUserName(cm.getUserName());
        mem.setRole(cm.getRole());
        mem.setCityID(cm.getCityID());
        mem.setCityName(cm.getCityName());
        mem.setMobile(cm.getMobile());
        mem.setLeaderAuthed(cm.getLeaderAuthed());
        mem.setMemberAuthed(cm.getMemberAuthed());
        // The stored join date is divided by 1000, e.g. 1500000000000 becomes 1500000000, while
        // toContactMembers stores the member's value unchanged.
        mem.setJoinDate(cm.getJoinDate() / 1000L);
        mem.setSex(cm.getSex());
        return mem;
    }

    /**
     * Mirror of toMember. IDs are stored as strings, and the event title is added so cached
     * members can be shown together with their event.
     */
    private ContactMembers toContactMembers(Member member, int eventID, String eventTitle) {
        ContactMembers cm = new ContactMembers();
        cm.setFace(member.getFace());
        cm.setSignature(member.getSignature());
        cm.setUserID(String.valueOf(member.getUserID()));
        cm.setUserName(member.getUserName());
        cm.setEventID(String.valueOf(eventID));
        cm.setEventTitle(eventTitle);
        cm.setCityID(member.getCityID());
        cm.setCityName(member.getCityName());
        cm.setRole(member.getRole());
        cm.setMobile(member.getMobile());
        cm.setLeaderAuthed(member.getLeaderAuthed());
        cm.setMemberAuthed(member.getMemberAuthed());
        cm.setJoinDate(member.getJoinDate());
        cm.setSex(member.getSex());
        return cm;
    }

    /**
     * The event ID is attached here because a Topic carries none, and findTopicByEventID needs it
     * to select the rows again.
     */
    private EventTopic toEventTopic(Topic topic, int eventID) {
        EventTopic et = new EventTopic();
        et.setFace(topic.getFace());
        et.setPostID(topic.getPostID());
        et.setUserID(topic.getUserID());
        et.setUserName(topic.getUserName());
        et.setPostTime(topic.getPostTime());
        et.setEventID(String.valueOf(eventID));
        et.setPostContent(topic.getPostContent());
        et.setSourceType(topic.getSourceType());

        return et;
    }

    /**
     * Leaves out the event ID, which the offline caller already knows from its parameter.
     */
    private Topic toTopic(EventTopic et) {
        Topic topic = new Topic();
        topic.setFace(et.getFace());
        topic.setPostID(et.getPostID());
        topic.setUserID(et.getUserID());
        topic.setUserName(et.getUserName());
        topic.setPostTime(et.getPostTime());
        topic.setPostContent(et.getPostContent());
        topic.setSourceType(et.getSourceType());
        return topic;
    }

    /**
     * 用户定位上传
     *
     * @param param
     * @return
     */
    public EventLocationResult postLocationResult(LocationParam param) {
        return api.postLocation(param);
    }

    /**
     * 获取组员位置信息
     *
     * @param param
     * @return
     */
    public EventLocationResult getMembersLocationResult(EventUserID param) {
        return api.getMembersLocation(param);
    }

    /**
     * 获取组员位置结果
     *
     * @param param
     * @param flag
     * @return
     */
    public List<Location> getMembersLocationResult(GetLocationParam param, String flag) {
        // 返回所有数据
        List<Location> data = getMembersLocationResult(param).getData();

        // With a null list there is nothing to filter, so null goes back to the caller.
        if (data != null) {
            // 返回TA的信息
            if (flag.equals("CONSTANS_SINGLE")) {
                for (Location location : data) {
                    if (param.getUserID() == location.getUserID()) {
                        data.clear();
                        data.add(location);
                        return data;
                    }
                }
                return data;
            } else if (flag.equals("CONSTANS_MEMBERS")) {
                // 返回除自己外的所有信息
                for (Location location : data) {
                    // This reads the session user without checking getIsLogin, unlike cacheEvent
                    // and toFavoriteEvent.
                    if (SesionModel.getSesionModel().getData().getUser().getUserID() == location.getUserID()) {
                        data.remove(location);
                        return data;
                    }
                }
                return data;
            }
        }

        return data;
    }

    /**
     * 获取KML字段
     *
     * @param param
     * @return
     */
    public EventKMLResult getRouteLocationResult(GetOverlayParam param) {
        return api.getRouteLocation(param);
    }

    /**
     * 获得路线
     *
     * @param userID
     * @param eventID
     * @return
     */
    public List<NavigationDataSet> getRouteLocationResult(int userID, int eventID) {
        // 参数
        GetOverlayParam param = new GetOverlayParam();
        param.setUserID(userID);
        param.setEventID(eventID);

        List<NavigationDataSet> dataList = new ArrayList<NavigationDataSet>();

        // Each string in the answer is a separate KML document, and each is parsed into its own
        // NavigationDataSet.
        List<String> task = getRouteLocationResult(param).getData();
        if (task != null && task.size() > 0) {
            for (int f = 0; f < task.size(); f++) {
                try {
                    // Every document gets a fresh parser and handler, so state from one parse does
                    // not carry into the next.
                    SAXParserFactory spf = SAXParserFactory.newInstance();
                    SAXParser sp = spf.newSAXParser();
                    XMLReader read = sp.getXMLReader();
                    // External entities are turned off before parsing, so the server-sent XML is
                    // read without loading outside resources.
                    disableExternalEntities(read);
                    NavigationSaxHandler nvsax = new NavigationSaxHandler();
                    read.setContentHandler(nvsax);
                    read.parse(new InputSource(new StringReader(task.get(f))));
                    dataList.add(nvsax.getParsedData());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Null rather than an empty list tells callers that the server sent no route at all.
            dataList = null;
        }

        return dataList;
    }

    /**
     * KML-->NaviList
     *
     * @param task
     * @return
     */
    public List<NavigationDataSet> changeKML2NaviList(String task) {
        // Runs the same parse as getRouteLocationResult on one caller-supplied KML string, giving
        // a list of one data set, or none if parsing fails.
        List<NavigationDataSet> dataList = new ArrayList<NavigationDataSet>();

        List<String> taks = new ArrayList<String>();
        taks.add(task);
        if (taks != null && taks.size() > 0) {
            for (int f = 0; f < taks.size(); f++) {
                try {
                    SAXParserFactory spf = SAXParserFactory.newInstance();
                    SAXParser sp = spf.newSAXParser();
                    XMLReader read = sp.getXMLReader();
                    disableExternalEntities(read);
                    NavigationSaxHandler nvsax = new NavigationSaxHandler();
                    read.setContentHandler(nvsax);
                    read.parse(new InputSource(new StringReader(taks.get(f))));
                    dataList.add(nvsax.getParsedData());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            dataList = null;
        }
        return dataList;
    }

    /**
     * 关闭外部实体解析（解析器不支持时忽略）
     */
    private static void disableExternalEntities(XMLReader reader) {
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        } catch (Exception ignored) {
        }
        try {
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取赛事列表
     *
     * @return
     */
    public BigEventListResult getBigEventList() {
        BigEventListResult result = new BigEventListResult();
        List<BigEventList> BigEventList = new ArrayList<BigEventList>();

        // Offline, the stored list is returned, and success is true only when at least one
        // activity is cached.
        if (!CommonUtils.isNetworkAvailable(context)) {
            BigEventList = bigEventListDao.find();
            result.setData(BigEventList);
            result.setTotal(BigEventList != null ? BigEventList.size() : 0);
            result.setSuccess(result.getTotal() > 0 ? true : false);
        } else {
            // The online answer replaces the empty result built above, so the fields set on it are
            // discarded.
            result = api.getBigEventListData();
            if (result.isSuccess()) {
                BigEventList = result.getData();
                if (BigEventList != null && BigEventList.size() > 0) {
                    for (BigEventList list : BigEventList) {
                        // 缓存照片
                        BitmapUtils.BitmapLoaderFromWeb(list.getCheckinCard());

                        // 缓存数据
                        List<BigEventList> tmpList = bigEventListDao.findActivityByActivityID(list.getActivityID());
                        // For an activity that is already stored, the stored row is updated from
                        // its own values and the server copy is not written, so only new
                        // activities are inserted from server data.
                        if (tmpList != null && tmpList.size() > 0) {
                            BigEventList tmp = tmpList.get(0);
                            // The accepted-award and uploaded-location flags only move from false
                            // to true. A locally recorded true is copied onto the server item that
                            // goes back to the caller.
                            if (tmp.isAcceptedAward()) {
                                tmp.setAcceptedAward(true);
                                list.setAcceptedAward(true);
                            }
                            if (tmp.isUpLoadLocation()) {
                                tmp.setUpLoadLocation(true);
                                list.setUpLoadLocation(true);
                            }
                            bigEventListDao.update(tmp);
                        } else {
                            bigEventListDao.insert(list);
                        }

                    }
                } else {
                    // An empty successful answer clears every stored activity, so the offline list
                    // matches the server.
                    bigEventListDao.deleteAll();
                }
            }
        }
        return result;
    }

    /**
     * 修改赛事中的成员角色
     *
     * @param param
     * @return
     */
    public EventMemberRoleResult modifyMemberRole(EventMemberRoleParam param) {
        return api.modifyMemberRole(param);
    }

    /**
     * 提交赛事中的审核结果
     *
     * @param param
     * @return
     */
    public EventMemberApplyResult eventMemberApply(EventMemberApplyParam param) {
        return api.eventMemberApply(param);
    }

    public BigEventLiveResult getBigEventLive(BigEventLiveParam param) {
        BigEventLiveResult result = new BigEventLiveResult();
        List<BigEventLive> BigEventLive = new ArrayList<BigEventLive>();

        // Offline, the live entries cached for this activity are served, with success only when
        // some are found.
        if (!CommonUtils.isNetworkAvailable(context)) {
            BigEventLive = bigEventLiveDao.findTopicByActivityID(param.getActivityID());
            result.setData(BigEventLive);
            result.setTotal(BigEventLive != null ? BigEventLive.size() : 0);
            result.setSuccess(result.getTotal() > 0 ? true : false);
        } else {
            result = api.getBigEventLive(param);
            if (result.isSuccess()) {
                if (result.getData() != null && result.getData().size() > 0) {
                    int activityID = param.getActivityID();
                    List<BigEventLive> liveList = result.getData();
                    // The activity's old entries are dropped only after a non-empty successful
                    // answer, and each new entry is tagged with the activity ID so
                    // findTopicByActivityID can select it.
                    bigEventLiveDao.deleteByActivityID(activityID);
                    for (BigEventLive live : liveList) {
                        live.setActivityID(activityID);
                        bigEventLiveDao.insert(live);
                    }
                }
            }
        }
        return result;
    }

    public BigEventInfoResult getBigEventInfo(BigEventInfoParam param) {
        BigEventInfoResult result = new BigEventInfoResult();
        List<BigEventInfo> BigEventInfo = new ArrayList<BigEventInfo>();
        int activityID = param.getActivityID();

        // Same offline and refresh pattern as getBigEventLive, keyed by the activity ID read from
        // the parameter before either branch.
        if (!CommonUtils.isNetworkAvailable(context)) {
            BigEventInfo = bigEventInfoDao.findInfoByActivityID(activityID);
            result.setData(BigEventInfo);
            result.setTotal(BigEventInfo != null ? BigEventInfo.size() : 0);
            result.setSuccess(result.getTotal() > 0 ? true : false);
        } else {
            result = api.getBigEventInfo(param);
            if (result.isSuccess()) {
                if (result.getData() != null && result.getData().size() > 0) {
                    List<BigEventInfo> list = result.getData();
                    // Replaces this activity's info rows and stamps each with activityID, so rows
                    // of other activities are untouched.
                    bigEventInfoDao.deleteByActivityID(activityID);
                    for (BigEventInfo info : list) {
                        info.setActivityID(activityID);
                        bigEventInfoDao.insert(info);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 领取赛事奖励
     *
     * @param param
     * @return
     */
    public BaseResult getBigEventAward(BigEventAwardParam param) {
        return api.getBigEventAward(param);
    }

    /**
     * 赛事签到
     *
     * @param param
     * @return
     */
    public BaseResult getBigEventCheckin(BigEventCheckinParam param) {
        return api.getBigEventCheckin(param);
    }

    /**
     * 获取赛事路线以及签到点的信息
     *
     * @param param
     * @return
     */
    public BigEventLineResult getBigEventLine(BigEventLineParam param, BigEventList bigEventList) {
        // Stays null when the cached route and sign points are judged usable, so callers get null
        // in that case rather than a result.
        BigEventLineResult result = null;

        BigEventSignPointDAO eventPointDao = new BigEventSignPointDAO(context);
        List<BigEventSignPoint> listMS = new ArrayList<BigEventSignPoint>();

        // create if not exists
        File file = new File(Constants.ROUTE_CACHE_PATH_STRING);
        // mkdirs also creates any missing parent directories of the route cache path.
        if (!file.exists()) {
            file.mkdirs();
        }
        // The cache file is named after the activity title, which is why isInsideFolder is checked
        // before writing.
        File cacheRoute = new File(Constants.ROUTE_CACHE_PATH_STRING + bigEventList.getActivityTitle()
                + ".txt");
        listMS = eventPointDao.findSignPointByActivityID(bigEventList.getActivityID());

        // 缓存路线
        if (!cacheRoute.exists() || cacheRoute.length() < 256 || listMS.size() <= 0) {
            result = api.getBigEventLine(param);
            BigEventLineAndSignPoint data = null;
            if (result.isSuccess() && result.getData() != null) {
                if (result.getData() != null) {
                    data = result.getData();
                }
            }
            // Without data the cached sign points and route are kept.
            if (data == null) {
                return result;
            }

            // 缓存签到点
            eventPointDao.deleteByActivityID(bigEventList.getActivityID());
            listMS.clear();
            listMS = data.getMilestones();
            for (BigEventSignPoint event : listMS) {
                // Each point is tagged with the activity ID from the static
                // BigEventActivity.bigEventList, not from the bigEventList parameter, and its
                // badge image is preloaded.
                event.setActivityID(BigEventActivity.bigEventList.getActivityID());
                BitmapUtils.BitmapLoaderFromWeb(event.getBadgeUrl());
                eventPointDao.insert(event);
            }
            listMS.clear();

            // 缓存赛事路线：每10个点取一个，并保留终点
            List<BigEventLinePoint> listLP = data.getLinePoints();
            List<BigEventLinePoint> listLP2 = new ArrayList<BigEventLinePoint>();
            String fileContent = "";
            int count = 0;
            for (BigEventLinePoint lp : listLP) {
                // Keeps indices 0, 10, 20 and so on. With 25 points that is 0, 10 and 20, and the
                // last point, index 24, is then added, giving 4 points.
                if (count % 10 == 0) {
                    listLP2.add(lp);
                }
                count++;
            }
            // The end of the route is always kept. With 21 points the last index is 20, which is
            // already kept, so it appears twice.
            if (!listLP.isEmpty()) {
                listLP2.add(listLP.get(listLP.size() - 1));
            }

            fileContent = JsonUtils.parseObj2Json(listLP2);
            listLP2.clear();

            try {
                // A title containing path parts could resolve outside the cache directory. Then
                // the FileNotFoundException is caught below, nothing is written, and the previous
                // file, if any, stays.
                if (!isInsideFolder(file, cacheRoute)) {
                    throw new FileNotFoundException(cacheRoute.getPath());
                }
                FileOutputStream outStream = new FileOutputStream(cacheRoute);
                // getBytes uses the platform default charset, and close is skipped if write
                // throws.
                outStream.write(fileContent.getBytes());
                outStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            listLP.clear();
            System.out.println(fileContent);
        }
        System.gc();
        return result;
    }

    /**
     * 获取赛事成员领奖人数
     *
     * @param param
     * @return
     */
    public EventLocationResult getBigEventMemberResult(BigEventAwardParam param) {
        return api.getBigEventMemberResult(param);
    }

    /**
     * 获取到签到点的信息
     *
     * @param param
     * @return
     */
    public BigEventToSignPointResult getBigEventToSignPoint(BigEventToSignPointParam param) {
        return api.getBigEventToSignPoint(param);
    }

    public BigEventDistanceRemainResult getBigEventDistanceRemain(BigEventDistanceRemainParam param) {
        return api.getBigEventDistanceRemain(param);
    }

    /**
     * 判断文件是否位于指定目录之内
     */
    private static boolean isInsideFolder(File dir, File target) throws IOException {
        // Canonical paths remove dot segments and symbolic links before the prefix test.
        String base = dir.getCanonicalPath();
        // The trailing separator stops a sibling from matching, e.g. base /data/route does not
        // admit /data/routeX/a.txt.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return target.getCanonicalPath().startsWith(base);
    }

    /**
     * 不声明地重新抛出异常（如 NotDataException）
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked ones included, is thrown
        // as is. The RuntimeException return type only lets callers write throw sneakyThrow(...)
        // and compile.
        throw (T) thrown;
    }
}
