package unnamed;

import java.util.List;

import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.result.ContactEvent;
import net.nornenex.app.event.model.result.EventContactResult;
import net.nornenex.app.event.service.MembersService;

/**
 * Replaces all contact rows for ownerId; an empty result leaves the owner with none.
 */
public class EventContactsSaveTask implements Runnable {
	final MembersService service;
	final int ownerId;
	final EventContactResult eventContactResult;

	public EventContactsSaveTask(MembersService service, int ownerId, EventContactResult eventContactResult) {
		this.service = service;
		this.ownerId = ownerId;
		this.eventContactResult = eventContactResult;
	}

	@Override
	public void run() {
		// 先删除数据
		MembersService.getContactDAO(service).deleteByUserID(String.valueOf(ownerId));
		List<ContactEvent> contactEvents = eventContactResult.getData();
		for (ContactEvent e : contactEvents) {
			List<ContactMembers> contactMember = e.getMembers();
			for (ContactMembers members : contactMember) {
				// Each member takes its event's ID and title and the owner ID.
				members.setEventID(String.valueOf(e.getEventID()));
				members.setEventTitle(e.getName());
				members.setRecordOwnerID(ownerId);
				MembersService.getContactDAO(service).insert(members);
			}
		}
	}
}
