/*
 * Manages event contacts and members, switching between the network and local tables. When
 * CommonUtils reports no network, searchContact and getContact read ContactDAO; otherwise they
 * call EventAPI. A successful online getContact result goes to EventContactsSaveTask on a new
 * thread. That task reaches the private ContactDAO through the static getContactDAO accessor and
 * rewrites the cached rows used for offline reads. ContactMembersDAO holds a separate per-event
 * member table, filled by saveContactMembers and saveContactMemberTitle and read by the find and
 * getAll methods.
 */
package net.nornenex.app.event.service;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.nornenex.app.core.service.BaseService;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.param.ContactSearchParam;
import net.nornenex.app.event.model.param.GetContactInfoParam;
import net.nornenex.app.event.model.param.GetMemberParam;
import net.nornenex.app.event.model.result.ContactEvent;
import net.nornenex.app.event.model.result.ContactSearchResult;
import net.nornenex.app.event.model.result.EventContactResult;
import net.nornenex.app.event.model.result.EventMemberResult;
import net.nornenex.app.event.model.result.GetContactInfoResult;
import net.nornenex.app.event.service.api.EventAPI;
import net.nornenex.app.event.service.dao.ContactDAO;
import net.nornenex.app.event.service.dao.ContactMembersDAO;

import unnamed.EventContactsSaveTask;

public class MembersService extends BaseService {

    private EventAPI eventAPI;
    private ContactMembersDAO contactMembersDAO;
    private ContactDAO contactDAO;
    private Context context;

    public MembersService(Context context) {

        eventAPI = new EventAPI();
        this.context = context;
        contactMembersDAO = new ContactMembersDAO(context);
        contactDAO = new ContactDAO(context);
    }

    /**
     * Returns null when EventAPI throws; the exception message is only logged.
     */
    public EventMemberResult getMemberResultByMemberParam(int userId, int eventId, int pageNo, int pageSize) {

        EventMemberResult eventMemberResult = null;
        GetMemberParam getMemberParam = new GetMemberParam();

        getMemberParam.setUserID(userId);
        getMemberParam.setEventID(eventId);
        getMemberParam.setPageNo(pageNo);
        getMemberParam.setPageSize(pageSize);
        try {
            eventMemberResult = eventAPI.getMembers(getMemberParam);
            Log.d("getMemberResultByMemberParam success", "");
        } catch (Exception e) {
            Log.d("getMemberResultByMemberParam failed", String.valueOf(e.getMessage()));
        }

        return eventMemberResult;
    }

    /**
     * Like getMemberResultByMemberParam, this returns null after printing the stack trace if the
     * API call throws.
     */
    public GetContactInfoResult getCOntactInfo(int userID) {
        GetContactInfoResult getContactInfoResult=null;
        GetContactInfoParam param = new GetContactInfoParam();
        param.setUserID(userID);
        try {
            getContactInfoResult = eventAPI.getCOntactInfo(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getContactInfoResult;
    }

    public void saveContactMembers(int recordOwnerId,String eventId, String eventTitle, List<ContactMembers> returnMembers) {
        // Rows for this event and owner are deleted first, so saving the same event twice replaces
        // its members instead of adding a second copy.
        contactMembersDAO.deleteByEventID(eventId,String.valueOf(recordOwnerId));
        for (ContactMembers entity : returnMembers) {
            // Only face, signature, user ID and user name are copied from each incoming member;
            // the event ID, title and owner come from the arguments.
            ContactMembers contactMembers = new ContactMembers();
            contactMembers.setFace(entity.getFace());
            contactMembers.setSignature(entity.getSignature());
            contactMembers.setUserID(entity.getUserID());
            contactMembers.setUserName(entity.getUserName());
            contactMembers.setEventID(eventId);
            contactMembers.setEventTitle(eventTitle);
            contactMembers.setRecordOwnerID(recordOwnerId);
            contactMembersDAO.saveContactMembers(contactMembers);
        }
    }

    /**
     * Saves a row with only the event ID, title and owner and no member fields. Unlike
     * saveContactMembers, it deletes nothing first.
     */
    public void saveContactMemberTitle(int userID, String eventId, String eventTitle) {
        ContactMembers contactMembers = new ContactMembers();
        contactMembers.setEventID(eventId);
        contactMembers.setEventTitle(eventTitle);
        contactMembers.setRecordOwnerID(userID);
        contactMembersDAO.saveContactMembers(contactMembers);
    }

    public List<ContactMembers> findContactMembers() {

        return contactMembersDAO.findContactMembers();
    }

    public List<ContactMembers> getAllEvent(String userID) {
        return contactMembersDAO.getAllEvent(userID);
    }

    public List<ContactMembers> getAllMembersByEvent(String eventId, boolean isIdentified) {
        // The flag picks the DAO query: true uses getAllMembersIdentifiedByEvent, false the
        // unfiltered per-event query. The two-string overload below filters by the owner's user ID
        // instead.
        if (isIdentified) {
            return contactMembersDAO.getAllMembersIdentifiedByEvent(eventId);
        } else {
            return contactMembersDAO.getAllMembersByEvent(eventId);

        }
    }

    public List<ContactMembers> searchContact(String userName, int myUserID) {
        // Offline, the search runs on local contacts with the user ID as a string. Online, only
        // the first page of at most 100 matches is requested.
        if (!CommonUtils.isNetworkAvailable(context)) {
            return contactDAO.searchContact(userName, "" + myUserID);
        } else {
            ContactSearchParam contactSearchParam = new ContactSearchParam();
            contactSearchParam.setUserName(userName);
            contactSearchParam.setMyUserID(myUserID);
            contactSearchParam.setPageNo(1);
            contactSearchParam.setPageSize(100);
            ContactSearchResult result = eventAPI.searchContact(contactSearchParam);

            return result.getData();
        }

    }

    /**
     * Builds one ContactEvent per event row from getAllEvent and fills its members with a
     * per-event query limited to the same user. Event IDs are stored as strings and parsed with
     * Integer.valueOf, so each must be a decimal integer.
     */
    public List<ContactEvent> getAllEventWithMembers(String userID) {

        List<ContactEvent> contactEvents = new ArrayList<ContactEvent>();
        List<ContactMembers> listEvents = getAllEvent(userID);
        for (ContactMembers ec : listEvents) {
            ContactEvent contactEvent = new ContactEvent();
            contactEvent.setEventID(Integer.valueOf(ec.getEventID()));
            contactEvent.setName(ec.getEventTitle());
            contactEvent.setMembers(getAllMembersByEvent(ec.getEventID(), userID));

            contactEvents.add(contactEvent);
        }
        return contactEvents;
    }

    public List<ContactMembers> getAllMembersByEvent(String eventId, String userID) {
        return contactMembersDAO.getAllMembersByEvent(eventId, userID);
    }

    public EventContactResult getContact(int userID, int pageNo, int pageSize) {
        EventContactResult result;
        // Offline, pageNo and pageSize are ignored: every cached event of the user is returned,
        // and total is the number of events, so 3 cached events give total 3.
        if (!CommonUtils.isNetworkAvailable(context)) {
            //将ContactEvent的list倒序，且值均从本地获取
            List<ContactMembers> localList = contactDAO.findGroupByMyUserID(userID + "");
            Collections.reverse(localList);
            List<ContactEvent> contactEvents = new ArrayList<>();
            for (ContactMembers entity : localList) {
                List<ContactMembers> localIndivi = contactDAO.findContactByMyUserIDAndEventID(userID + "", entity.getEventID());
                ContactEvent event = new ContactEvent();
                event.setEventID(Integer.valueOf(entity.getEventID()));
                event.setName(entity.getEventTitle());
                event.setMembers(localIndivi);

                contactEvents.add(event);
            }

            result = new EventContactResult();
            result.setSuccess(true);
            result.setTotal(contactEvents.size());
            result.setData(contactEvents);
        } else {
            GetMemberParam getMemberParam = new GetMemberParam();
            getMemberParam.setUserID(userID);
            getMemberParam.setPageNo(pageNo);
            getMemberParam.setPageSize(pageSize);
            result = eventAPI.getContact(getMemberParam);

            // The cache is refreshed only for a successful, non-empty response. The save runs on
            // its own thread and this method returns at once, so an offline read right after may
            // still see the previous rows.
            if (result != null && result.isSuccess() && result.getData() != null
                    && result.getData().size() > 0) {
                new Thread(new EventContactsSaveTask(this, userID, result)).start();
            }
        }

        return result;
    }

    /**
     * Static so that EventContactsSaveTask, in another package, can reach the private DAO of the
     * instance it was given.
     */
    public static ContactDAO getContactDAO(MembersService service) {
        return service.contactDAO;
    }
}
