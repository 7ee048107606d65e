/*
 * Runs on the UI thread after a failed member contact load and shows the failure hint carrying the
 * exception's message.
 */
package unnamed;

import net.nornenex.app.event.view.activity.ContactMembersActivity;

class ContactMembersErrorRunnable implements Runnable {
    final ContactMembersLoadTask task;
    final String msg;
    ContactMembersErrorRunnable(ContactMembersLoadTask task, String msg) {
        this.task = task;
        this.msg = msg;
    }

    @Override
    public void run() {
        ContactMembersActivity.updateHint(task.activity, false, msg);
    }
}
