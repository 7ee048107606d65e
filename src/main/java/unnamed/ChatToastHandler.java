/*
 * Shows a short toast with the string stored under "msgKey" in each message's data bundle, the key
 * that GroupChatSendThread fills with its result text.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.nornenex.app.event.view.activity.ChatActivity;

public class ChatToastHandler extends Handler {

    final ChatActivity activity;

    public ChatToastHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        String Msg = b.getString("msgKey");
        Toast.makeText(activity, Msg, Toast.LENGTH_SHORT).show();
    }
}
