/*
 * Moves chat messages between the server, reached through ChatAPI, and the local store in
 * ChatMessageDAO. Outgoing private messages are stored as SENDING, then updated to SENDSUCE or
 * SENDFAIL once the server answers. Each fetch path (a one-shot conversation query, a streaming
 * long poll, a single poll, and a conditional fetch with ETag and Last-Modified) turns server
 * messages into received records. A record is marked ISREAD when the open chat is with its sender;
 * otherwise it is marked RECVSUCE and a notification is added, and then it is inserted. All paths
 * share the SesionModel singleton for login state, current user, open chat and notifications.
 */
package net.nornenex.app.event.service;

import android.content.Context;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.BaseService;
import net.nornenex.app.core.utils.AndroidUtils;
import net.nornenex.app.core.utils.JsonUtils;
import net.nornenex.app.event.AppStatusService;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.MsgState;
import net.nornenex.app.event.model.Notify;
import net.nornenex.app.event.model.Notify.NotifyType;
import net.nornenex.app.event.model.SendRecv;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.BigEventSendLiveParam;
import net.nornenex.app.event.model.param.ChatParam;
import net.nornenex.app.event.model.param.GetChatParam;
import net.nornenex.app.event.model.param.GetGroupChatParam;
import net.nornenex.app.event.model.param.GroupChatParam;
import net.nornenex.app.event.model.result.BigEventSendLiveResult;
import net.nornenex.app.event.model.result.ChatMessage;
import net.nornenex.app.event.model.result.ChatMessageResult;
import net.nornenex.app.event.model.result.GroupChatMessageResult;
import net.nornenex.app.event.model.result.LongPollResult;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.api.ChatAPI;
import net.nornenex.app.event.service.dao.ChatMessageDAO;
import net.nornenex.app.event.service.exception.NotDataException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Description: chat service
 */
public class ChatService extends BaseService {

    /**
     * Remote calls for sending and fetching messages; one instance is created per service in the
     * constructor.
     */
    private ChatAPI chatAPI;
    /**
     * Local message store; every received or sent record passes through insert or update here.
     */
    private ChatMessageDAO chatMessageDAO;

    /**
     * Kept for the DAO, the network-availability check, the long-poll broadcast and the
     * NotDataException thrown by getRecentContacts.
     */
    private Context context;

    /**
     * fetching messages failed
     */
    public static final int GET_MSG_FAIL = 500;
    /**
     * fetching messages succeeded
     */
    public static final int GET_MSG_SUCESS = 200;
    
    /**
     * Each service gets its own ChatAPI and DAO, both built here, so the service is usable right
     * after construction.
     */
    public ChatService(Context context) {
        this.context = context;
        chatAPI = new ChatAPI();
        chatMessageDAO = new ChatMessageDAO(context);
    }

    /**
     * save a message to send locally, in sending state
     * @param param
     * @param user the receiver
     * @return the saved record
     */
    @Deprecated
    public ChatMessageRecord sendMessage(ChatParam param, User user) {
        // sending
        ChatMessageRecord chatMsg = createSendRecord(param, user);
        // createSendRecord defaults the state to SENDSUCE; it is overridden here so the stored row
        // shows the message as not yet delivered.
        chatMsg.setState(MsgState.SENDING);

        // The row id returned by insert is stored on the record so that a caller can later update
        // this same row by id.
        long _id = chatMessageDAO.insert(chatMsg);
        chatMsg.setId((int) _id);
        
        return chatMsg;
    }
    
   /**
    * Runs the whole private send synchronously on the calling thread. The record is inserted as
    * SENDING before the network call, so it exists locally even if the call throws. On success its
    * state becomes SENDSUCE, and any messages in the result are stored as already-read received
    * records. On a server failure or any exception the state becomes SENDFAIL.
    */
   public void sendMessageToServer(ChatParam param, User user){
       final ChatMessageRecord chatMsg = createSendRecord(param, user);
       chatMsg.setState(MsgState.SENDING);
       // The insert comes before the call because the update() calls below rely on the id set on
       // the next line.
       long _id = chatMessageDAO.insert(chatMsg);
       chatMsg.setId((int) _id);
       
       try {
           // A failed request surfaces either as a result whose isSuccess is false or as an
           // exception; both end in SENDFAIL.
           ChatMessageResult chatMessageResult = chatAPI.chat(param);
           if (chatMessageResult.isSuccess()) {
               chatMsg.setState(MsgState.SENDSUCE);
               chatMessageDAO.update(chatMsg);
               
               // Messages returned with the send result are stored as received and marked ISREAD,
               // so no notification is raised for them.
               List<ChatMessage> data = chatMessageResult.getData();
               if (null != data && data.size() > 0) {
                   for (ChatMessage chatMessage : data) {
                       ChatMessageRecord reply = createReceivedRecord(chatMessage,user);
                       reply.setState(MsgState.ISREAD);
                       chatMessageDAO.insert(reply);
                   }
               }

           }else {
               // The server answered without success, so the same row is rewritten with SENDFAIL.
               chatMsg.setState(MsgState.SENDFAIL);
               chatMessageDAO.update(chatMsg);
           }                   
       } catch (Exception e) {
           //send fail
           chatMsg.setState(MsgState.SENDFAIL);
           // Any exception from the call, from the success update or from storing the returned
           // messages lands here, and the row ends as SENDFAIL.
           chatMessageDAO.update(chatMsg);
       }
   }
    /**
     * Fetches the messages between userID and friendUserID once and stores each one as received. A
     * null or empty data list stores nothing.
     */
    public void getMessageFromServer(int userID, int friendUserID) {
        GetChatParam param = new GetChatParam();
        param.setUserID(userID);
        param.setFriendUserID(friendUserID);
        ChatMessageResult chatMsg = chatAPI.getChatMsg(param);
        if (chatMsg.getData() != null && chatMsg.getData().size() > 0) {
            for (ChatMessage chatMessage : chatMsg.getData()) {
                ChatMessageRecord createReceivedRecord ;
                createReceivedRecord = createReceivedRecord(chatMessage,null);

                // chatWith holds the user ID of the open chat page, or 0 when none is open, and it
                // is re-read for each message. For example, with chatWith 42, a message from 42 is
                // stored ISREAD, while one from 7 is stored RECVSUCE and a notification is put
                // under key "7".
                int chatWith = SesionModel.getSesionModel().getData()
                        .getChatWith();
                // With no chat page open, every message counts as unread and raises a notification
                // keyed by the sender's ID string, so messages from one sender share a single key.
                if (chatWith == 0) {// not in chat page.
                    createReceivedRecord.setState(MsgState.RECVSUCE);
                    SesionModel
                    .getSesionModel()
                    .getData()
                    .getNotifys()
                    .put(
                            String.valueOf(createReceivedRecord
                                    .getFromUserID()),
                            new Notify(
                                    NotifyType.CHAT_MSG,
                                    String.valueOf(createReceivedRecord
                                            .getFromUserID()),
                                    createReceivedRecord.getFromUserName(),
                                    createReceivedRecord.getFromUserFace()));

                }else {
                    // The sender's ID is compared with the open chat; only an exact match marks
                    // the message as read without a notification.
                    if(chatWith == chatMessage.getUserID()){// in chat page.
                        createReceivedRecord.setState(MsgState.ISREAD);
                    }else {
                        createReceivedRecord.setState(MsgState.RECVSUCE);
                        SesionModel
                        .getSesionModel()
                        .getData()
                        .getNotifys()
                        .put(
                                String.valueOf(createReceivedRecord
                                        .getFromUserID()),
                                new Notify(
                                        NotifyType.CHAT_MSG,
                                        String.valueOf(createReceivedRecord
                                                .getFromUserID()),
                                        createReceivedRecord.getFromUserName(),
                                        createReceivedRecord.getFromUserFace()));
                    }
                } 
                
                // Insertion happens only after the state has been chosen, so the stored row
                // already carries ISREAD or RECVSUCE.
                chatMessageDAO.insert(createReceivedRecord);
            }
        }
    }

    /**
     * get local chat messages, private or group<br>
     * 
     * @param myUserID
     * @param friendUserID
     * @param toGroupID
     * @param groupType
     * @return
     */
    public List<ChatMessageRecord> getChatMessage(int myUserID, int friendUserID, int toGroupID, String groupType) {
        // The empty list is always replaced by one of the two loaders below.
        List<ChatMessageRecord> chatMsg = new ArrayList<ChatMessageRecord>();
        // The private branch requires a non-zero friendUserID and a null or empty groupType;
        // anything else loads group messages. For example, friend 5 with "" is private, but friend
        // 5 with "team" goes to the group loader.
        if(friendUserID!=0 && (groupType==null || "".equals(groupType))){
        	   chatMsg = loadPrivateChatMessages(myUserID,friendUserID);
        }else{
        	 chatMsg = loadGroupChatMessages(myUserID,toGroupID,groupType);
        }

        return chatMsg;
    }

    /**
     * load private chat messages<br>
     * 
     * @param myUserID
     * @param friendUserID
     * @return List<ChatMessageRecord>
     */
    private List<ChatMessageRecord> loadPrivateChatMessages(int myUserID,
            int friendUserID) {
        // The DAO result is reversed before it is returned, and afterwards the whole conversation
        // is marked read, so loading a private chat clears its unread state.
        List<ChatMessageRecord> chatMsgs = chatMessageDAO.findChatMessage(
                myUserID, friendUserID);
        Collections.reverse(chatMsgs);
        // update state to isread
        chatMessageDAO.updateMsgToIsRead(myUserID,friendUserID);
        return chatMsgs;
    }

    /**
     * load group chat messages<br>
     * 
     * @param myUserID
     * @param toGroupID
     * @param groupType
     * @return List<ChatMessageRecord>
     */
    private List<ChatMessageRecord> loadGroupChatMessages(int myUserID,
            int toGroupID,String groupType) {
    	
        // Mirrors loadPrivateChatMessages for a group: the DAO order is reversed, then the group's
        // messages for this user are marked read.
        List<ChatMessageRecord> chatMsgs = chatMessageDAO.findGroupChatMessage(
                myUserID, toGroupID,groupType);
        
        Collections.reverse(chatMsgs);
        // update state to isread
        chatMessageDAO.updateGroupMsgToIsRead(myUserID, toGroupID,groupType);
        return chatMsgs;
    }

    /**
     * 根据fromUserID获取未读聊天记录<br>
     * 
     * @param fromUserID
     * @param myUserID
     * @return List<ChatMessageRecord>
     */
    @SuppressWarnings("boxing")
    public List<ChatMessageRecord> getNotReadChatMessageByFromUserID(int fromUserID, int myUserID) {

        // Unread here means records still in the RECVSUCE state, the state given to received
        // messages that were not shown on an open chat page.
        return getChatMessageByUserIDAndState(fromUserID, myUserID, MsgState.RECVSUCE);
    }

    /**
     * 根据fromUserID和记录状态获取聊天记录<br>
     * 
     * @param fromUserID
     * @param myUserID
     * @param state
     * @return List<ChatMessageRecord>
     */
    public List<ChatMessageRecord> getChatMessageByUserIDAndState(int fromUserID,
            int myUserID, MsgState state) {
        // Uses the three-argument DAO lookup filtered by state, unlike the two-argument
        // conversation lookup above; the result is returned unchanged.
        List<ChatMessageRecord> chatMsgs = chatMessageDAO.findChatMessage(
                fromUserID, myUserID, state);
        return chatMsgs;
    }

    /**
     * group chat
     * 
     * @param param
     * @return BaseResult
     */
    public BaseResult sentGroupChat(GroupChatParam param) {
        // Passes straight to the API; unlike the private send, no local record is written for a
        // group message.
        return chatAPI.groupChat(param);
    }
    
    public BigEventSendLiveResult sentBigEventGroupChat(BigEventSendLiveParam param){
    	// Passes straight to the API and stores nothing locally.
    	return chatAPI.sentBigEventGroupChat(param);
    }

    /**
     * 获取群聊消息
     * 
     * @param param
     */
	public GroupChatMessageResult getGroupChatMsg(GetGroupChatParam param) {
		// Passes straight to the API; the fetched group messages are not stored by this method.
		return chatAPI.getGroupChatMsg(param);
	}

    /**
     * create ChatMessageRecord for send<br>
     * 
     * @return ChatMessageRecord
     */
	private static ChatMessageRecord createSendRecord(ChatParam param,User user){
        // Sender fields come from the session user when logged in, or 0 and "" otherwise. The
        // receiver ID comes from param, while the receiver name and face come from user, which
        // must not be null.
        ChatMessageRecord createRecord = new ChatMessageRecord();
        createRecord.setMsgID("");
        createRecord.setMyUserID(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getUserID() : 0);
        createRecord.setFromUserID(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getUserID() : 0);
        createRecord.setFromUserName(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getUserName() : "");
        createRecord.setFromUserFace(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getFace() : "");
        
        createRecord.setToUserID(param.getToUserID());
        createRecord.setToUserName(user.getUserName());
        createRecord.setToUserFace(user.getFace());
        createRecord.setImgMsg(param.getImgMsg());
        // The photo ID is stored as text through String.valueOf.
        createRecord.setPhotoID(String.valueOf(param.getPhotoID()));
        createRecord.setPhotoUrl(param.getPhotoUrl());
        createRecord.setTextMsg(param.getTextMsg());
        // The message time is the local epoch milliseconds as text; received records keep the
        // server's own msgTime instead.
        createRecord.setMsgTime(String.valueOf(System.currentTimeMillis()));
        createRecord.setSendRecv(SendRecv.SEND);
        // SENDSUCE is only a default; both send methods above replace it with SENDING before
        // insert.
        createRecord.setState(MsgState.SENDSUCE);
        
        // saveTime records when the row was created locally, separately from msgTime.
        createRecord.setSaveTime(new Date().getTime());
        // Group fields are copied even for private messages, so they hold whatever the param
        // carries.
        createRecord.setGroupID(param.getToGroupID());
        createRecord.setGroupType(param.getGroupType());
        createRecord.setGroupName(param.getGroupName());
		return createRecord;
		
	}

    /**
     * create ChatMessageRecord to save<br>
     * 
     * @param chatMessage
     * @return ChatMessageRecord 
     */
    private static ChatMessageRecord createReceivedRecord(ChatMessage chatMessage, User user) {
        // Builds a received record with the sender taken from the message and the receiver set to
        // the session user. No state is set here, so every caller must set one before insert. eTag
        // and lastModified are also left unset; only subMessageFromServer fills them.
        ChatMessageRecord createRecord = new ChatMessageRecord();
        createRecord.setMsgID(chatMessage.getId());
        
        createRecord.setFromUserID(chatMessage.getUserID());
        createRecord.setFromUserName(chatMessage.getUserName());
        createRecord.setFromUserFace(chatMessage.getFace());
        
        
        // When logged out, both the owner and receiver IDs become 0 and the name and face become
        // "".
        createRecord.setMyUserID(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getUserID() : 0);
        createRecord.setToUserID(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getUserID() : 0);
        createRecord.setToUserName(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getUserName() : "");
        createRecord.setToUserFace(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getFace() : "");

        createRecord.setImgMsg(chatMessage.getImgMsg());
        createRecord.setTextMsg(chatMessage.getTextMsg());
        // msgTime keeps the server's value as given; getTheLatestMsgTime later reads it from the
        // newest stored record.
        createRecord.setMsgTime(chatMessage.getMsgTime());
        createRecord.setSendRecv(SendRecv.RECV);
        createRecord.setSaveTime(new Date().getTime());
        createRecord.setGroupID(chatMessage.getGroupID());
        createRecord.setGroupType(chatMessage.getGroupType());
        createRecord.setGroupName(chatMessage.getGroupName());
        return createRecord;
    }
    
    /**
     * Rebuilds chat notifications from stored unread records. Each record returned by
     * findNotReadGroupByUser puts one notification under its sender's ID string, so several
     * records from one sender leave one entry per key.
     */
    public void getNotReadMsgUser() {
        // A logged-out session queries with user ID 0.
        int myUserID = SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel.getSesionModel().getData().getUser().getUserID() : 0;
        List<ChatMessageRecord> chatMsgs = chatMessageDAO.findNotReadGroupByUser(myUserID);
        for (ChatMessageRecord chatMessageRecord : chatMsgs) {
            // add a chat notification for each sender
             SesionModel
             .getSesionModel()
             .getData()
             .getNotifys()
             .put(
                     String.valueOf(chatMessageRecord
                             .getFromUserID()),
                     new Notify(
                             NotifyType.CHAT_MSG,
                             String.valueOf(chatMessageRecord
                                     .getFromUserID()),
                             chatMessageRecord.getFromUserName(),
                             chatMessageRecord.getFromUserFace()));
        }
        
    }

    /**
     * Turns recent records into a list of distinct conversation partners, keeping the DAO's order.
     * Throws NotDataException when the DAO returns null or an empty list.
     */
    public List<Member> getRecentContacts(int count) throws NotDataException {
        int myUserID = SesionModel.getSesionModel().getData().getIsLogin()? SesionModel.getSesionModel().getData().getUser().getUserID() : 0;
        // count goes to the DAO unchanged; since duplicate partners are dropped afterwards, the
        // result can hold fewer members than count.
        List<ChatMessageRecord> chatMsgs = chatMessageDAO.findRecentContactsByUser(myUserID,count);
        if (chatMsgs != null && chatMsgs.size() >= 1) {
                List<Member> members = new ArrayList<Member>();
                for (ChatMessageRecord chatRecord : chatMsgs) {
                    Member mem = new Member();
                    // For a received record the partner is the sender; for a sent one it is the
                    // receiver.
                    if (chatRecord.getSendRecv() == SendRecv.RECV) {
                        mem.setUserID(chatRecord.getFromUserID());
                        mem.setFace(chatRecord.getFromUserFace());
                        mem.setUserName(chatRecord.getFromUserName());
                    } else {
                        mem.setUserID(chatRecord.getToUserID());
                        mem.setFace(chatRecord.getToUserFace());
                        mem.setUserName(chatRecord.getToUserName());
                    }
                    // Linear scan by userID keeps only the first occurrence. For example, records
                    // [RECV from 3, SEND to 3, SEND to 8] give members [3, 8].
                    boolean check = false;
                    for (Member member : members) {
                        if (member.getUserID() == mem.getUserID()) {
                            check = true;
                            break;
                        }
                    }
                    if (!check) {
                        members.add(mem);
                    }
                }
                return members;
        }   else {
            throw new NotDataException(this.context);
        }
    }

    /**
     * 长连接从服务器获取数据
     * 
     * @param mTimer
     */
    public void getMessageFromServer(long mTimer) {
        // Loops for as long as the session stays logged in, and each pass opens one streaming
        // request. Every line of the response body is parsed as its own LongPollResult and its
        // messages are stored. When the stream ends normally, the loop re-requests at once; a
        // failed request or read waits 10 seconds first. An interrupt during that wait ends the
        // method.
        while (SesionModel.getSesionModel().getData().getIsLogin()) {
            try {
                HttpResponse res = chatAPI
                        .getChatMsg(
                                SesionModel.getSesionModel().getData()
                                        .getIsLogin() ? SesionModel
                                        .getSesionModel().getData().getUser()
                                        .getUserID() : 0, "", 0);

                HttpEntity entity = res.getEntity();
                StringBuilder sb = new StringBuilder();
                if (entity != null) {
                    // The body is decoded as UTF-8 with an 8 KiB buffer; readLine blocks until the
                    // server sends a full line.
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(entity.getContent(), "UTF-8"),
                            8 * 1024);
                    String line;
                    try {
                    while ((line = br.readLine()) != null) {
                        sb.append(line + "\n");
                        try {
                            // Each line is treated as a complete JSON document; a line that fails
                            // to parse only prints its exception, and reading goes on with the
                            // next line.
                            LongPollResult longPollResult = (LongPollResult) LongPollResult
                                    .jsonToObject(line, LongPollResult.class);
                            if (null != longPollResult.getData()) {
                                List<ChatMessage> chats = longPollResult
                                        .getData().getChatMsg();
                                if (chats != null && chats.size() > 0) {
                                    for (ChatMessage chatMessage : chats) {

                                        ChatMessageRecord createReceivedRecord = createReceivedRecord(chatMessage, null);

                                        int chatWith = SesionModel
                                                .getSesionModel().getData()
                                                .getChatWith();
                                        // Same state rule as the one-shot fetch: no open chat or a
                                        // different partner gives RECVSUCE plus a notification
                                        // under the sender's ID, and a matching partner gives
                                        // ISREAD.
                                        if (chatWith == 0) {
                                            createReceivedRecord
                                                    .setState(MsgState.RECVSUCE);
                                            SesionModel
                                                    .getSesionModel()
                                                    .getData()
                                                    .getNotifys()
                                                    .put(
                                                            String.valueOf(createReceivedRecord
                                                                    .getFromUserID()),
                                                            new Notify(
                                                                    NotifyType.CHAT_MSG,
                                                                    String.valueOf(createReceivedRecord
                                                                            .getFromUserID()),
                                                                    createReceivedRecord
                                                                            .getFromUserName(),
                                                                    createReceivedRecord
                                                                            .getFromUserFace()));
                                           
                                        } else {
                                            if (chatWith == chatMessage
                                                    .getUserID()) {
                                                createReceivedRecord
                                                        .setState(MsgState.ISREAD);
                                            } else {
                                                createReceivedRecord
                                                        .setState(MsgState.RECVSUCE);
                                                SesionModel
                                                        .getSesionModel()
                                                        .getData()
                                                        .getNotifys()
                                                        .put(
                                                                String.valueOf(createReceivedRecord
                                                                        .getFromUserID()),
                                                                new Notify(
                                                                        NotifyType.CHAT_MSG,
                                                                        String.valueOf(createReceivedRecord
                                                                                .getFromUserID()),
                                                                        createReceivedRecord
                                                                                .getFromUserName(),
                                                                        createReceivedRecord
                                                                                .getFromUserFace()));                                                
                                            }
                                        }
                                        chatMessageDAO.insert(createReceivedRecord);
                                    }
                                    // One broadcast is sent per line that carried at least one
                                    // message, after all of that line's records are inserted, so
                                    // receivers find them already stored.
                                    Intent intent = new Intent(
                                            "message_from_server_broadcast_intent");
                                    context.sendBroadcast(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    } finally {
                        // The reader is closed in finally, so it is released even when reading
                        // throws and the outer catch starts its wait.
                        br.close();
                    }
                }
            } catch (Exception e) {
                // Any failure of the request or the stream waits 10 seconds before the loop checks
                // login again and retries.
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e1) {
                    // The interrupt flag is restored before returning, so the caller can still see
                    // that the thread was interrupted.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /**
     * Performs a single poll and reports the outcome to AppStatusService's handler. The code sent
     * is GET_MSG_SUCESS when at least one message was stored and GET_MSG_FAIL on any Exception or
     * Error. It is 0 in every other case: logged out or offline, no entity, null data or an empty
     * list. Being synchronized on the instance, it never overlaps subMessageFromServer on the same
     * service.
     */
    public synchronized void getMessageFromServerOneByOne() {
        int _msg_state = 0;
        Runtime.getRuntime().gc();
        try {
            // When logged out or offline, the method only sleeps 10 seconds and then reports 0,
            // which paces callers that invoke it repeatedly.
            if (SesionModel.getSesionModel().getData().getIsLogin() && AndroidUtils.isNetworkAvailable(this.context)) {
                HttpResponse res = chatAPI
                        .getChatMsg(
                                SesionModel.getSesionModel().getData()
                                        .getIsLogin() ? SesionModel
                                        .getSesionModel().getData().getUser()
                                        .getUserID() : 0,
                                getTheLatestMsgTime(SesionModel.getSesionModel().getData().getUser().getUserID())
                                		,0);
                
                HttpEntity entity = res.getEntity();
                if (entity != null) {
                	// Unlike the streaming loop, the whole entity is read as one JSON document.
                	LongPollResult longPollResult = (LongPollResult) LongPollResult
                            .jsonToObject(
                            		EntityUtils.toString(entity),
                                    LongPollResult.class);
                    if (null != longPollResult.getData()) {
                        List<ChatMessage> chats = longPollResult
                                .getData().getChatMsg();
                        if (chats != null && chats.size() > 0) {
                        	for (ChatMessage chatMessage : chats) {
                        		ChatMessageRecord createReceivedRecord = createReceivedRecord(chatMessage, null);

                        		int chatWith = SesionModel
                        		.getSesionModel().getData()
                        		.getChatWith();
                        		if (chatWith == 0) {
                        			createReceivedRecord
                        			.setState(MsgState.RECVSUCE);
                        			SesionModel
                        			.getSesionModel()
                        			.getData()
                        			.getNotifys()
                        			.put(
                        					String.valueOf(createReceivedRecord
                        							.getFromUserID()),
                        							new Notify(
                        									NotifyType.CHAT_MSG,
                        									String.valueOf(createReceivedRecord
                        											.getFromUserID()),
                        											createReceivedRecord
                        											.getFromUserName(),
                        											createReceivedRecord
                        											.getFromUserFace()));
                        			
                        		} else {
                        			if (chatWith == chatMessage
                        					.getUserID()) {
                        				createReceivedRecord
                        				.setState(MsgState.ISREAD);
                        			} else {
                        				createReceivedRecord
                        				.setState(MsgState.RECVSUCE);
                        				SesionModel
                        				.getSesionModel()
                        				.getData()
                        				.getNotifys()
                        				.put(
                        						String.valueOf(createReceivedRecord
                        								.getFromUserID()),
                        								new Notify(
                        										NotifyType.CHAT_MSG,
                        										String.valueOf(createReceivedRecord
                        												.getFromUserID()),
                        												createReceivedRecord
                        												.getFromUserName(),
                        												createReceivedRecord
                        												.getFromUserFace()));                                                
                        			}
                        		}
                        		chatMessageDAO.insert(createReceivedRecord);
                        	}
                        	// Success is reported only when the list was non-empty and every
                        	// record was inserted without throwing.
                        	_msg_state = GET_MSG_SUCESS;
                        }else {
                        	_msg_state = 0;
                        }
                    }
                }
            } else {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e1) {
                    // The interrupt flag is restored, and the method still continues to report 0.
                    Thread.currentThread().interrupt();
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any exception skips the final report and sends GET_MSG_FAIL instead.
            AppStatusService.shareHandler().sendEmptyMessage(GET_MSG_FAIL);
            Runtime.getRuntime().gc();
            return;
        } catch (Error e) {
            // Errors such as OutOfMemoryError are caught too, so the handler always gets a code.
            AppStatusService.shareHandler().sendEmptyMessage(GET_MSG_FAIL);
            Runtime.getRuntime().gc();
            return;
        }
        // Reached on every path that did not throw; _msg_state is 0 unless messages were stored.
        AppStatusService.shareHandler().sendEmptyMessage(_msg_state);
        Runtime.getRuntime().gc();
    }
    
    /**
     * Sends a conditional request built from the newest stored record's Last-Modified and ETag
     * values, or the defaults from getTheLatestMsg. The body is parsed as a single ChatMessage,
     * and the record stores the response's new validators for the next call. GET_MSG_SUCESS is
     * reported whenever a body was present.
     */
    public synchronized void subMessageFromServer() {
    	int _msg_state = 0;
    	Runtime.getRuntime().gc();
    	try {
    		if (SesionModel.getSesionModel().getData().getIsLogin() && AndroidUtils.isNetworkAvailable(this.context)) {
    			// getTheLatestMsg never returns null, so both validators are always non-empty
    			// here.
    			ChatMessageRecord theLatestMsg = getTheLatestMsg(SesionModel.getSesionModel().getData().getUser().getUserID());
				String eTag = theLatestMsg.geteTag();
				String lastModified = theLatestMsg.getLastModified();
				HttpResponse res = chatAPI
						.getChatMsg(
								SesionModel.getSesionModel().getData()
								.getIsLogin() ? SesionModel
								.getSesionModel().getData().getUser()
								.getUserID() : 0,
								lastModified
								, eTag);
    			// Apache's getFirstHeader returns null for a missing header, so a response without
    			// Etag or Last-Modified throws here and is reported as GET_MSG_FAIL.
    			String eTags = res.getFirstHeader("Etag").getValue();
    			String lastModifieds = res.getFirstHeader("Last-Modified").getValue();
    			HttpEntity entity = res.getEntity();
    			if (null != entity) {
    				String result = EntityUtils.toString(entity);
    				// The body is read as one ChatMessage rather than a LongPollResult list.
    				ChatMessage subMessage = (ChatMessage) JsonUtils.parseJson2Obj(result, ChatMessage.class);
					ChatMessageRecord createReceivedRecord = createReceivedRecord(subMessage, null);
					// The validators are saved on this record so that a later getTheLatestMsg,
					// reading the newest stored record, can send them back.
					createReceivedRecord.seteTag(eTags);
                	createReceivedRecord.setLastModified(lastModifieds);
                    int chatWith = SesionModel
                            .getSesionModel().getData()
                            .getChatWith();
                    // Same read or unread rule as the other fetch paths, applied to the single
                    // message.
                    if (chatWith == 0) {
                    	createReceivedRecord
                        .setState(MsgState.RECVSUCE);
                    	SesionModel
                    	.getSesionModel()
                    	.getData()
                    	.getNotifys()
                    	.put(
                    			String.valueOf(createReceivedRecord
                    					.getFromUserID()),
                    					new Notify(
                    							NotifyType.CHAT_MSG,
                    							String.valueOf(createReceivedRecord
                    									.getFromUserID()),
                    									createReceivedRecord
                    									.getFromUserName(),
                    									createReceivedRecord
                    									.getFromUserFace()));
                    	
                    } else {
                    	if (chatWith == subMessage
                    			.getUserID()) {
                    		createReceivedRecord
                    		.setState(MsgState.ISREAD);
                    	} else {
                    		createReceivedRecord
                    		.setState(MsgState.RECVSUCE);
                    		SesionModel
                    		.getSesionModel()
                    		.getData()
                    		.getNotifys()
                    		.put(
                    				String.valueOf(createReceivedRecord
                    						.getFromUserID()),
                    						new Notify(
                    								NotifyType.CHAT_MSG,
                    								String.valueOf(createReceivedRecord
                    										.getFromUserID()),
                    										createReceivedRecord
                    										.getFromUserName(),
                    										createReceivedRecord
                    										.getFromUserFace()));                                                
                    	}
                    }
                    chatMessageDAO.insert(createReceivedRecord);
                    // Success is set whenever a body existed and was stored, whatever its content.
                    _msg_state = GET_MSG_SUCESS;
    			}
    		} else {
    			try {
    				Thread.sleep(10000);
    			} catch (InterruptedException e1) {
    				// Here the exception is only printed, and the method goes on to report 0.
    				e1.printStackTrace();
    			}
    		}
    	} catch (Exception e) {
    		AppStatusService.shareHandler().sendEmptyMessage(GET_MSG_FAIL);
    		Runtime.getRuntime().gc();
    		return;
    	} catch (Error e) {
    		AppStatusService.shareHandler().sendEmptyMessage(GET_MSG_FAIL);
    		Runtime.getRuntime().gc();
    		return;
    	}
    	AppStatusService.shareHandler().sendEmptyMessage(_msg_state);
    	Runtime.getRuntime().gc();
    }
    
    /**
     * Returns the newest stored record's msgTime. With no records, it returns the time five
     * minutes ago in whole seconds as text: at 1,000,000,000 ms it gives (1,000,000,000 − 300,000)
     * / 1000 = "999700". The DAO is queried twice when a record exists.
     */
    public String getTheLatestMsgTime(int myUserId) {
        return (chatMessageDAO.getLatestMsg(myUserId)) != null ? chatMessageDAO
                .getLatestMsg(myUserId).getMsgTime() : (System
                .currentTimeMillis() - (1000 * 60 * 5)) / 1000 + "";
    }

    /**
     * Never returns null: with no stored record, a new empty one is returned without being saved.
     * A missing eTag becomes "0". A missing lastModified becomes an HTTP-style GMT date two
     * minutes in the past; if now is 12:02:30 GMT, the value ends "12:00:30 GMT".
     */
    public ChatMessageRecord getTheLatestMsg(int myUserID) {
    	ChatMessageRecord latestMsg = chatMessageDAO.getLatestMsg(myUserID);
    	if (null == latestMsg) {
			latestMsg = new ChatMessageRecord();
		}
    	if (null == latestMsg.geteTag() || "".equals(latestMsg.geteTag())) {
			latestMsg.seteTag("0");
		}
    	if (null == latestMsg.getLastModified() || "".equals(latestMsg.getLastModified())) {
    		SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			// Some platforms render the GMT zone as "GMT+00:00"; the replace keeps the plain "GMT"
			// suffix of the HTTP date form.
			latestMsg.setLastModified(sdf.format(new Date(System.currentTimeMillis() - (2 * 60 * 1000))).replace("GMT+00:00", "GMT"));
		}
        return latestMsg;
    }

	public int getChatRecordCount(int myUserID, int friendUserID,
			int toGroupID, String groupType) {
		int count = 0;
		
		// The choice depends on toGroupID and groupType, not on friendUserID as in getChatMessage:
		// a zero group ID or an empty type counts private records.
		if(toGroupID == 0 || groupType==null || "".equals(groupType))
			count = chatMessageDAO.getPrivateChatRecordCount(myUserID, friendUserID);
		else
			count = chatMessageDAO.getGroupChatRecordCount(myUserID, toGroupID,groupType);
		return count;
	}

	/**
	 * Returns records from startIndex onward, choosing private or group with the same rule as
	 * getChatRecordCount, then marks that conversation read. Unlike the load methods, it returns
	 * the DAO order without reversing it. The result stays null only if the DAO returns null.
	 */
	public List<ChatMessageRecord> findAllRecordsFrom(int startIndex, int myUserID,
			int friendUserID, int toGroupID, String groupType) {
		List<ChatMessageRecord> chatMsgs = null; 
		if(toGroupID == 0 || groupType==null || "".equals(groupType)){
			chatMsgs = chatMessageDAO.findAllPrivateChatRecordsFrom(startIndex, myUserID,friendUserID);
	        // update state to isread
	        chatMessageDAO.updateMsgToIsRead(myUserID,friendUserID);
		}else{
			chatMsgs = chatMessageDAO.findAllGroupChatRecordsFrom(startIndex, myUserID,toGroupID,groupType);
	        // update state to isread
	        chatMessageDAO.updateGroupMsgToIsRead(myUserID, toGroupID,groupType);
		}
        return chatMsgs;
	}
}
