/*
 * Rewrites one user's cached contacts from a fresh EventContactResult: it deletes that user's
 * rows, then inserts every member of every event in the result.
 */
package unnamed;

import java.util.List;

import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.result.ContactEvent;
import net.nornenex.app.event.model.result.EventContactResult;
import net.nornenex.app.event.service.MembersService;
import net.nornenex.app.event.service.dao.ContactDAO;

// 在后台线程中把联系人结果缓存到本地
public class EventContactsSaveTask implements Runnable {
    private MembersService service;
    private int ownerId;
    private EventContactResult eventContactResult;

    public EventContactsSaveTask(MembersService membersService, int userID,
                                 EventContactResult result) {
        this.service = membersService;
        this.ownerId = userID;
        this.eventContactResult = result;
    }

    @Override
    public void run() {
        // A RuntimeException from the delete is printed and ends the task; exceptions from the
        // inserts below are not caught.
        ContactDAO contactDAO = MembersService.getContactDAO(service);
        // 先删除数据; if the old rows stay, no second copy is added
        try {
            contactDAO.deleteByUserID(String.valueOf(ownerId));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        List<ContactEvent> contactEvents = eventContactResult.getData();
        for (ContactEvent event : contactEvents) {
            List<ContactMembers> contactMember = event.getMembers();
            // Each member object is stamped in place with its event's ID and title and the owner
            // before insertion, so the objects inside the result passed in are changed on this
            // thread.
            for (ContactMembers members : contactMember) {
                members.setEventID(String.valueOf(event.getEventID()));
                members.setEventTitle(event.getName());
                members.setRecordOwnerID(ownerId);
                contactDAO.insert(members);
            }
        }
    }
}
