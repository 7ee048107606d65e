/*
 * Selects the chat list row at page size plus one. For example, a page size of 20 selects row 21.
 */
package unnamed;

import net.nornenex.app.event.view.activity.ChatActivity;

public class ChatScrollRunnable implements Runnable {

    final ChatActivity activity;

    public ChatScrollRunnable(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChatActivity.getListView(activity).setSelection(
                ChatActivity.getPageSize(activity) + 1);
    }
}
