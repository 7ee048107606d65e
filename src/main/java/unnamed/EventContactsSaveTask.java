package unnamed;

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

    /**
     * Saves each event's members under the owner id and event id as strings. The result's data
     * must be non-null; getContact starts this task only when it is non-empty.
     */
    @Override
    public void run() {
        ContactDAO contactDAO = MembersService.getContactDAO(service);
        for (ContactEvent event : eventContactResult.getData()) {
            contactDAO.saveContacts(String.valueOf(ownerId), String.valueOf(event.getEventID()),
                    event.getName(), event.getMembers());
        }
    }
}
