/*
 * Background thread that builds a group chat request from the chat activity's member, the login
 * state, and the given text and photo. It may upload a local picture first, then sends the request
 * through the chat service. It reports a result text to the activity's handler under "msgKey"
 * whether the send succeeds, fails or throws.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.umeng.common.Log;

import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GroupChatParam;
import net.nornenex.app.event.model.result.FileUploadResult;
import net.nornenex.app.event.view.activity.ChatActivity;

public class GroupChatSendThread extends Thread {

    final ChatActivity activity;
    final String text;
    final int photoId;
    final String filePath;

    public GroupChatSendThread(ChatActivity activity, String text, int photoId, String filePath) {
        this.activity = activity;
        this.text = text;
        this.photoId = photoId;
        this.filePath=filePath;
    }

    @Override
    public void run() {
        super.run();
        // The event ID sent is taken from the member's user ID.
        int eventID = ChatActivity.getMember(activity).getUserID();
        String from = ChatActivity.getMember(activity).getUserName();
        GroupChatParam params = new GroupChatParam();
        params.setEventID(eventID);
        // A logged-out session sends user ID 0.
        params.setUserID(SesionModel.getSesionModel().getData()
                .getIsLogin() ? SesionModel.getSesionModel()
                .getData().getUser().getUserID() : 0);
        params.setTextMsg(text);
        params.setPhotoID(photoId);
        params.setEventType("Event");

        // Only paths starting with the sdcard prefix are uploaded. On success, the server's photo
        // ID replaces the one passed in and the path becomes the photo URL. On failure or an
        // exception, the original photo ID stays and only a debug line is logged.
        if (filePath !=null && filePath
                .startsWith("/mnt/sdcard/")) {
            try {
                FileUploadResult uploadResult = ChatActivity.getCommonService(activity)
                        .fileUpload(filePath,
                                "BROADCAST");
                if (uploadResult.isSuccess()) {
                    params.setPhotoID(uploadResult
                            .getPhotoID());
                    params.setPhotoUrl(filePath);
                }

            } catch (Exception ex) {
                Log.d("ChatActivity.ShareWeiBoOrZhiBo.onclick.fileUpload", "上传图片失败");
            }

        } else if (filePath!=null && filePath.startsWith("http://")) {
            // Remote http URLs become the photo URL without an upload; https URLs and other paths
            // set no URL.
            params.setPhotoUrl(filePath);
        }
        Message m = ChatActivity.getHandler(activity).obtainMessage();
        Bundle b=new Bundle();
        try {
            if(ChatActivity.getChatService(activity).sentGroupChat(params).isSuccess()){
                b.putString("msgKey", "直播发送成功!");
            }else{
                b.putString("msgKey", "直播发送失败!");
            }
        } catch (Exception e) {
            // The exception's message goes into the bundle. The return still runs the finally
            // block, so the handler gets a message in this case too.
            b.putString("msgKey", e.getMessage());
            return;
        }finally{
            m.setData(b);
            ChatActivity.getHandler(activity).sendMessage(m);
        }
    }
}
