/*
 * Fetches the stored chat messages for the session's current chat partner in the background and
 * hands them to the deprecated chat activity's content adapter to reload.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.view.activity.ChatActivity_Deprecated;

public class HistoryLoadTask extends AsyncTask<Object, Void, Object> {

    final ChatActivity_Deprecated activity;

    public HistoryLoadTask(ChatActivity_Deprecated activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... arg0) {

        List<?> list = null;
        if (activity.chatService != null) {
            // A logged-out session queries with user ID 0; without a chat service the list stays
            // null.
            list = activity.chatService.getChatMessage(
                    SesionModel.getSesionModel().getData().getIsLogin() ?
                            SesionModel.getSesionModel().getData().getUser().getUserID() : 0
                    , SesionModel.getSesionModel().getData().getChatWith()
                    , 0, null);
        }

        return list;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Skipped when the activity has no content adapter yet. Otherwise the raw list, possibly
        // null, is reloaded.
        if (ChatActivity_Deprecated.getContentAdapter(activity) != null) {

            ChatActivity_Deprecated.getContentAdapter(activity).reLoadDataList((List) result);
        }
    }

}
