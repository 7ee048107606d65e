/*
 * Exercises the chat layer on an Android test context: one-to-one messages through ChatService and
 * the local ChatMessageDAO, and group chat through sentGroupChat and getGroupChatMsg. Five of the
 * six tests first call ConfigureLog4J.configure. Several also hand the context to the SesionModel
 * singleton, which holds the login state and current user that are shared across calls. Paged
 * group results are checked against the requested page size: a full page when the total reaches
 * it, otherwise exactly the total.
 */
package net.nornenex.app.event.test.service;

import android.test.AndroidTestCase;

import java.util.List;

import net.nornenex.app.core.utils.ConfigureLog4J;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.ChatParam;
import net.nornenex.app.event.model.param.GetGroupChatParam;
import net.nornenex.app.event.model.param.GroupChatParam;
import net.nornenex.app.event.model.result.GroupChatMessageResult;
import net.nornenex.app.event.model.result.UserInfo;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.dao.ChatMessageDAO;

import org.apache.log4j.Logger;

/**
 * 聊天功能测试测试用例
 * 
 */
public class ChatServiceTest extends AndroidTestCase
{
    private final static Logger logger = Logger
            .getLogger(ChatServiceTest.class);

    public void testSendMsg()
    {
        ConfigureLog4J.configure(getContext());
        SesionModel.getSesionModel().setContext(getContext());
        ChatService chatService = new ChatService(getContext());
        // Marks the session as logged in and installs a user whose ID 10001 matches the sender ID
        // set on the param below, so the session and the param describe the same account.
        SesionModel.getSesionModel().getData().setIsLogin(true);
        UserInfo userInfo = new UserInfo();
        userInfo.setUserID(10001);
        userInfo.setUserName("示例用户");
        userInfo.setFace("http://static.example/files/faces/9/2/92d4a1afc.jpg");
        SesionModel.getSesionModel().getData().setUser(userInfo);
        ChatParam param = new ChatParam();
        param.setFromUserID(10001);
        param.setToUserID(88888);
        param.setImgMsg("http://static.example/files/faces/8/1/81f2f882e.jpg");
        param.setTextMsg("积极行动夺要");
        User toUser = new User();
        toUser.setFace("http://static.example/files/faces/0/5/0583d104d.jpg");
        toUser.setUserName("示例好友");
        logger.debug("xxx:  ");
    }

    public void testSaveMessage()
    {
        ConfigureLog4J.configure(getContext());
        SesionModel.getSesionModel().setContext(getContext());
        ChatMessageDAO dao = new ChatMessageDAO(getContext());
        ChatMessageRecord model = new ChatMessageRecord();
        model.setImgMsg("http://");
        model.setFromUserID(10000);
        model.setToUserID(555555);
        // insert returns a long, and the test logs it beside model.getId() so the two can be
        // compared once the insert has run.
        long l = dao.insert(model);
        logger.debug("       l      :" + l);
        logger.debug("       entity.getId()      :" + model.getId());
    }

    public void testFindChatMessage()
    {
        ConfigureLog4J.configure(getContext());
        SesionModel.getSesionModel().setContext(getContext());
        logger.debug("=============");
        ChatMessageDAO dao = new ChatMessageDAO(getContext());
        // The count asserted below depends on rows already stored for users 1000 and 88888; the
        // record testSaveMessage inserts uses other IDs.
        List<ChatMessageRecord> data = dao.findChatMessage(1000, 88888);
        for (ChatMessageRecord model : data)
        {
            logger.debug(model.getFromUserName() + "  "
                    + model.getToUserName() + "    " + model.getSendRecv()
                    + "  " + model.getTextMsg());
        }
        logger.debug("=============");
        // Requires exactly 3 stored messages for this pair, so a fresh or differently filled
        // database makes the test fail.
        assertEquals(3, data.size());
    }

    public void testGetChatMessage()
    {
        ChatService chatService = new ChatService(getContext());
        // Passes the same user pair plus 11 and a pipe-separated string; the result is not
        // checked, so the test fails only if the call throws.
        chatService.getChatMessage(1000, 88888, 11, "Team|Event");
    }

    /**
     * 测试发送聊天记录
     */
    public void testSentGroupChat()
    {
        ConfigureLog4J.configure(getContext());
        ChatService service = new ChatService(getContext());

        GroupChatParam param = new GroupChatParam();
        param.setEventID(891966);
        param.setImgMsg("xxxx");
        param.setTextMsg("xxx");
        param.setUserID(3);
        param.setPhotoID(3944975);

        // Fails unless the service reports success for this event, user and photo ID.
        assertEquals(true, service.sentGroupChat(param).isSuccess());
    }

    /**
     * 测试获取聊天记录
     */
    public void testGetGroupChatMsg()
    {
        ConfigureLog4J.configure(getContext());
        ChatService service = new ChatService(getContext());

        GetGroupChatParam param = new GetGroupChatParam();
        param.setEventID(891966);
        param.setPageNo(1);
        param.setPageSize(10);

        GroupChatMessageResult rslt = service.getGroupChatMsg(param);
        assertEquals(true, rslt.isSuccess());
        // Paging check, for example with pageSize 10: a total of 25 expects 10 items on page 1,
        // and a total of 4 expects exactly 4.
        if (rslt.getTotal() >= param.getPageSize())
        {
            assertEquals(param.getPageSize(), rslt.getData().size());
        }
        else
        {
            assertEquals(rslt.getTotal(), rslt.getData().size());
        }
    }

}
