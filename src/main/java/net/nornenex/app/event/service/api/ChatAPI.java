/*
 * Wraps the chat HTTP endpoints in two styles. The first four methods post a parameter object with
 * the inherited doPost and parse the JSON reply into the class passed to jsonToObject. The two
 * getChatMsg overloads that return HttpResponse are blocking long-poll GETs with three-minute
 * timeouts. While execute runs, they keep the client and the request in static fields, so
 * releaseChatConnection, called from another thread, can abort the pending request. The response
 * is handed back to the caller unread.
 */
package net.nornenex.app.event.service.api;

import android.net.Proxy;

import java.io.IOException;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.api.BaseAPI;
import net.nornenex.app.core.utils.HttpClientUtils;
import net.nornenex.app.core.utils.Md5Util;
import net.nornenex.app.event.model.param.BigEventSendLiveParam;
import net.nornenex.app.event.model.param.ChatParam;
import net.nornenex.app.event.model.param.GetChatParam;
import net.nornenex.app.event.model.param.GetGroupChatParam;
import net.nornenex.app.event.model.param.GroupChatParam;
import net.nornenex.app.event.model.result.BigEventSendLiveResult;
import net.nornenex.app.event.model.result.ChatMessageResult;
import net.nornenex.app.event.model.result.EventLocationResult;
import net.nornenex.app.event.model.result.GroupChatMessageResult;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ChatAPI extends BaseAPI {

	public ChatMessageResult chat(ChatParam param) {
		String responseData = doPost("http://chat.eventapp.example/im/chat", param);

		ChatMessageResult result = (ChatMessageResult) ChatMessageResult
				.jsonToObject(responseData, ChatMessageResult.class);

		return result;
	}

	/**
	 * The static jsonToObject is reached through EventLocationResult here, but the class argument
	 * and the cast make the value a ChatMessageResult.
	 */
	public ChatMessageResult getChatMsg(GetChatParam param) {
		String responseData = doPost("http://chat.eventapp.example/im/getChat", param);

		ChatMessageResult result = (ChatMessageResult) EventLocationResult
				.jsonToObject(responseData, ChatMessageResult.class);

		return result;
	}

	// /////////////发送活动聊天信息////////////////
	public BaseResult groupChat(GroupChatParam param) {
		String responseData = doPost("http://api.eventapp.example/im/live_send", param);

		BaseResult result = (BaseResult) EventLocationResult
				.jsonToObject(responseData, BaseResult.class);

		return result;
	}

	// 发送热门活动内聊天
	public BigEventSendLiveResult sentBigEventGroupChat(
			BigEventSendLiveParam param) {
		String responseData = doPost("http://api.eventapp.example/activity/live_send", param);
		BigEventSendLiveResult result = (BigEventSendLiveResult) EventLocationResult
				.jsonToObject(responseData, BigEventSendLiveResult.class);
		return result;

	}

	// /////////////获取活动聊天信息////////////////
	public GroupChatMessageResult getGroupChatMsg(GetGroupChatParam param) {
		String responseData = doPost("http://api.eventapp.example/im/getGroupChat", param);

		GroupChatMessageResult result = (GroupChatMessageResult) EventLocationResult
				.jsonToObject(responseData, GroupChatMessageResult.class);

		return result;
	}

	// //////////////////客户端IM启动的方法start////////////
	private static DefaultHttpClient httpClient;
	/**
	 * Shared by both polling overloads and by releaseChatConnection; they are non-null only from
	 * their creation until execute returns.
	 */
	private static HttpGet httpGet;

	public HttpResponse getChatMsg(int userID, String chat_after, int sign)
			throws IOException {
		HttpParams httpParams = new BasicHttpParams();
		// 180000 ms is 3 minutes, applied to both connecting and each socket read.
		HttpConnectionParams.setConnectionTimeout(httpParams, 180000);
		HttpConnectionParams.setSoTimeout(httpParams, 180000);

		// Routes through the system's default proxy only on a non-Wi-Fi WAP connection, as
		// reported by HttpClientUtils.
		if (!HttpClientUtils.isWifi() && HttpClientUtils.isWap()) {
			HttpHost proxy = new HttpHost(Proxy.getDefaultHost(),
					Proxy.getDefaultPort());
			httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}

		httpClient = new DefaultHttpClient(httpParams);

		// A null chat_after is concatenated as the text null in the query but is left out of the
		// signed string below.
		String url = "http://chat.eventapp.example/comet/push?userID=" + userID
				+ "&chat_after=" + chat_after;

		// The signed string joins the path, chat_after when non-empty, and the user ID with
		// commas: userID 42 and chat_after 100 give comet/push,100,42, while an empty chat_after
		// gives comet/push,42.
		String digestHMAC_url = "comet/push,";

		if (chat_after != null && !chat_after.equals(""))
			digestHMAC_url += chat_after + ",";

		digestHMAC_url += userID;

		String encryptHMAC = Md5Util.encryptHMAC(digestHMAC_url);

		url = url + "&auth=" + encryptHMAC;

		httpGet = new HttpGet(url);
		// 设置HttpGet的头信息
		httpGet.setHeader("Connection", "Keep-Alive");
		// Blocks until the server answers or a timeout hits; an abort of httpGet from
		// releaseChatConnection in the meantime makes this throw an IOException.
		HttpResponse response = httpClient.execute(httpGet);
		httpClient.clearRequestInterceptors();
		httpClient.clearResponseInterceptors();
		// Clearing the statics after execute means a later releaseChatConnection finds nothing to
		// abort; the connection behind the returned response is not released here.
		httpClient = null;
		httpGet = null;
		System.gc();
		return response;
	}

	private static String IF_MODIFIED_SINCE_HEADER = "If-Modified-Since";
	private static String IF_NONE_MATCH_HEADER = "If-None-Match";

	/**
	 * Subscribes by channel rather than by user: the channel name sent is the HMAC of the numeric
	 * ID, and nothing else is signed.
	 */
	public HttpResponse getChatMsg(int channelID, String lastModified,
			String eTag) throws IOException {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 180000);
		HttpConnectionParams.setSoTimeout(httpParams, 180000);

		if (!HttpClientUtils.isWifi() && HttpClientUtils.isWap()) {
			HttpHost proxy = new HttpHost(Proxy.getDefaultHost(),
					Proxy.getDefaultPort());
			httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}

		httpClient = new DefaultHttpClient(httpParams);

		String encryptHMAC = Md5Util.encryptHMAC(String.valueOf(channelID));

		String url = "http://chatcomet.eventapp.example/comet/sub?channel=" + encryptHMAC;

		httpGet = new HttpGet(url);
		// 设置HttpGet的头信息
		httpGet.addHeader("Connection", "Keep-Alive");

		// Sends eTag and lastModified as the standard HTTP conditional headers If-None-Match and
		// If-Modified-Since.
		httpGet.addHeader(IF_NONE_MATCH_HEADER, eTag);
		httpGet.addHeader(IF_MODIFIED_SINCE_HEADER, lastModified);

		// 在这个线程请求get
		HttpResponse response = httpClient.execute(httpGet);
		httpClient.clearRequestInterceptors();
		httpClient.clearResponseInterceptors();
		httpClient = null;
		httpGet = null;
		System.gc();

		return response;
	}

	/** 断开httpclient连接 **/
	public static void releaseChatConnection() {
		// Does nothing when no poll is running, since both statics are null then; any exception is
		// printed and swallowed, so callers are never interrupted.
		try {

			if (httpGet != null) {
				// Calling abort from this thread cuts the request that the polling thread is
				// blocked on inside execute.
				httpGet.abort();
			}

			if (httpClient != null) {

				httpClient.clearRequestInterceptors();
				httpClient.clearResponseInterceptors();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ///////客户端IM启动的方法stop////////////////////

}
