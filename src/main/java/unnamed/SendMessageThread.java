/*
 * Sends one chat message on its own thread. It builds a ChatParam from the activity's current
 * member, optionally uploads an image first, then posts the message through the activity's chat
 * service. Chat type 0 addresses a single user and type 1 an event group. Failures in the upload
 * or the send are only logged, so the caller gets no result back.
 */
package unnamed;

import com.umeng.common.Log;

import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.ChatParam;
import net.nornenex.app.event.model.result.FileUploadResult;
import net.nornenex.app.event.model.result.GroupChatType;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.activity.ChatActivity;

public class SendMessageThread extends Thread {

    final ChatActivity activity;
    private String text, imagePath;
    private ChatService chatService;

    public SendMessageThread(ChatActivity activity, ChatService chatService, String text, String imagePath) {
        this.activity = activity;
        this.text = text;
        this.imagePath = imagePath;
        this.chatService = chatService;
    }

    @Override
    public void run() {
        super.run();

        ChatParam chatParam = new ChatParam();
        User user = new User();

        // Type 0 fills in the recipient user and the peer's name and face. Type 1 uses the
        // member's user ID as the group ID, with the Event group type and blank user fields. Other
        // types leave those fields unset.
        int chatType = ChatActivity.getMember(activity).getChatType();
        switch (chatType) {
            case 0: {
                int id = ChatActivity.getMember(activity).getUserID();
                String title = ChatActivity.getMember(activity).getUserName();
                String face = ChatActivity.getMember(activity).getFace();
                chatParam.setToUserID(id);
                chatParam.setGroupType(null);
                chatParam.setGroupName("");
                chatParam.setToGroupID(0);
                user.setFace(face);
                user.setUserName(title);
            }
            break;
            case 1: {
                int id = ChatActivity.getMember(activity).getUserID();
                String title = ChatActivity.getMember(activity).getUserName();
                chatParam.setGroupType(GroupChatType.Event.toString());
                chatParam.setToGroupID(id);
                chatParam.setGroupName(title);
                chatParam.setToUserID(0);
                user.setFace("");
                user.setUserName("");
            }
            break;
            default:
                break;
        }

        // The sender ID is 0 when the session is not logged in.
        chatParam.setFromUserID(SesionModel.getSesionModel().getData().getIsLogin() ?
                SesionModel.getSesionModel().getData().getUser().getUserID() : 0);
        chatParam.setImgMsg(imagePath);
        chatParam.setTextMsg(text);

        // The upload runs only for a non-empty image path, and the chat adapter's handler is
        // passed to the upload call.
        if (imagePath != null && !imagePath.equals("")) {// 上传图片
            CommonService commonService = new CommonService(activity);
            try {
                FileUploadResult result = commonService.fileUpload(ChatActivity.getChatAdapter(activity).getHandler(), imagePath, "ChAT");
                // If the upload fails or throws, the photo ID and URL stay unset, but the message
                // is still sent below with its text and local image path.
                if (result.isSuccess()) {
                    chatParam.setPhotoID(result.getPhotoID());
                    chatParam.setPhotoUrl(result.getUrl());
                }
            } catch (Exception e) {
                Log.e("图片上传失败", e.getMessage());
            }
        }

        try {
            ChatActivity.getChatService(activity).sendMessageToServer(chatParam, user);
        } catch (Exception e) {
            Log.d("发送消息失败:", e.getMessage());
        }
    }
}
