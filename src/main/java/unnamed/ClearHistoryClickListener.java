/*
 * Confirms a history wipe: deletes the stored messages for the current chat, then empties the
 * history list and resets its page views to zero.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.GroupChatType;
import net.nornenex.app.event.view.activity.ChatHistoryActivity;

public class ClearHistoryClickListener implements
		DialogInterface.OnClickListener {

    final ChatHistoryActivity activity;
    public ClearHistoryClickListener(ChatHistoryActivity activity) {

        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Type 0 deletes by the peer's user ID. Type 1 passes the member's user ID as the group
		// ID, with the Event group type. Any other type deletes nothing, though the screen is
		// still cleared below.
		switch (activity.chatMember.getChatType()) {
		case 0:
			activity.chatMessageDAO.deleteAllHistory(SesionModel.getSesionModel().getData().getUser().getUserID(), 
					activity.chatMember.getUserID(), 0, null);
			break;
		case 1:
			activity.chatMessageDAO.deleteAllHistory(SesionModel.getSesionModel().getData().getUser().getUserID(),
					0, activity.chatMember.getUserID(), GroupChatType.Event.toString());
			break;
		default:
				break;
		}
		
		ChatHistoryActivity.getRecords(activity).clear();
        activity.historyAdapter.setDatas(ChatHistoryActivity.getRecords(activity));
        activity.historyAdapter.notifyDataSetChanged();
		// The page total shows "/0" and the page box shows "0".
		ChatHistoryActivity.getPageCountView(activity).setText("/" + 0);
        ChatHistoryActivity.getPageEdit(activity).setText("" + 0);
        Toast.makeText(activity, "已删除", Toast.LENGTH_SHORT).show();
	}

}
