package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.content.Intent;

import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GetMemberParam;
import net.nornenex.app.event.model.param.SearchParam;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * For the event part's tests: a login through the app's UserService, an event as the app's lists
 * hand it on (from the server's search), the event home opened with it, and the server's members.
 */
class EventScreens {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void login(String name, String password) {
        new UserService(app()).login(name, password, false, app());
    }

    static Event event(int eventID) {
        for (Event e : new EventService(app()).search(new SearchParam()).getData()) {
            if (e.getEventID() == eventID) {
                return e;
            }
        }
        throw new AssertionError("no event " + eventID);
    }

    /** The event home as a list item click opens it, once its info has come back. */
    static EventActivity home(int eventID) throws InterruptedException {
        EventActivity.eventInfo = null;
        EventActivity home = Robolectric.buildActivity(EventActivity.class,
                new Intent().putExtra("event", event(eventID))).setup().get();
        TestServer.idleUntil(() -> EventActivity.eventInfo != null);
        return home;
    }

    /** The server's member of the event with that user id, or null. */
    static Member member(int eventID, int userID) {
        GetMemberParam p = new GetMemberParam();
        p.setEventID(eventID);
        for (Member m : new EventService(app()).getEventMember(p).getData().getMembers()) {
            if (m.getUserID() == userID) {
                return m;
            }
        }
        return null;
    }

    /** Logs out and drops what the event screens share statically. */
    static void clear() {
        SesionModel.destory();
        EventActivity.eventInfo = null;
        EventActivity.eventMemberResult = null;
    }
}
