/*
 * Runs on the UI thread after a failed group contact load and shows the failure hint with the
 * exception's message, which may be null.
 */
package unnamed;

import net.nornenex.app.event.view.activity.ContactGroupChatListAcvitity;

class ContactGroupErrorRunnable implements Runnable {
    final ContactGroupLoadTask task;
    final String msg;
    ContactGroupErrorRunnable(ContactGroupLoadTask task, String msg) {
        this.task = task;
        this.msg = msg;
    }

    @Override
    public void run() {
        ContactGroupChatListAcvitity.updateHint(task.activity, false, msg);
    }
}
