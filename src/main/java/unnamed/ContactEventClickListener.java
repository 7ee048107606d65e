/*
 * Opens ChatActivity for one event group. The tapped ContactEvent becomes a Member with chat type
 * 1 and the event ID as its user ID, and is passed as the serializable extra "selectedGroupKey".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.nornenex.app.event.model.result.ContactEvent;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.ChatActivity;
import net.nornenex.app.event.view.activity.ContactGroupContactAdapter;

public class ContactEventClickListener implements View.OnClickListener {
    final ContactGroupContactAdapter adapter;
    final ContactEvent obj;
    public ContactEventClickListener(ContactGroupContactAdapter adapter, ContactEvent obj) {
        this.adapter = adapter;
        this.obj = obj;
    }

    @Override
    public void onClick(View view) {
        Member currentMember = new Member();
        currentMember.setUserName(obj.getName());
        // The event ID goes in the user ID slot because type-1 chats read that field as the group
        // ID, as SendMessageThread does when it sets toGroupID.
        currentMember.setUserID(obj.getEventID());
        currentMember.setChatType(1);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("selectedGroupKey", currentMember);
        Intent intent = new Intent(ContactGroupContactAdapter.getContext(adapter),
                ChatActivity.class);
        intent.putExtras(mBundle);
        ContactGroupContactAdapter.getContext(adapter).startActivity(intent);
    }
}
