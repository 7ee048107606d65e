/*
 * Thin client for the general REST endpoints of the event service: city list, file upload,
 * notices, messages, other-app data, feedback and version check. Each method passes its parameters
 * to a request helper inherited from BaseAPI. It then hands the returned body to the static
 * jsonToObject with the wanted result class and casts the answer. No method here checks the result
 * itself, so status handling is left to callers.
 */
package net.nornenex.app.event.service.api;

import android.os.Handler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.api.BaseAPI;
import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.event.model.param.CheckVersionParam;
import net.nornenex.app.event.model.param.CreateMessageParam;
import net.nornenex.app.event.model.param.DeleteMessageParam;
import net.nornenex.app.event.model.param.FeedbackParam;
import net.nornenex.app.event.model.param.FileUploadParam;
import net.nornenex.app.event.model.param.GetMsgParam;
import net.nornenex.app.event.model.param.GetNoticeParam;
import net.nornenex.app.event.model.param.MarkReadParam;
import net.nornenex.app.event.model.param.OtherAppParam;
import net.nornenex.app.event.model.result.AppResult;
import net.nornenex.app.event.model.result.CityResult;
import net.nornenex.app.event.model.result.CreateMessageResult;
import net.nornenex.app.event.model.result.DeleteMessageResult;
import net.nornenex.app.event.model.result.FileUploadResult;
import net.nornenex.app.event.model.result.MessageResult;
import net.nornenex.app.event.model.result.NoticeResult;
import net.nornenex.app.event.model.result.VersionResult;

public class CommonAPI extends BaseAPI {

	/**
	 * The only plain GET here and, with the two uploads, one of three methods that declare
	 * CustomException; the city list takes no parameters.
	 */
	public CityResult getCity() throws CustomException {
		String responseData = doGet("http://api.eventapp.example/city");

		CityResult result = (CityResult) CityResult.jsonToObject(responseData,
				CityResult.class);

		return result;
	}

	/**
	 * Sends name, type and userID as form fields alongside the file at the path from getFile; a
	 * userID of 0 is sent as an empty string, so 0 gives "" while 17 gives "17".
	 */
	public FileUploadResult uploadFile(FileUploadParam param)
			throws CustomException {
		Map<String, String> paramMap = new HashMap<String, String>();

		paramMap.put("name", param.getName());
		paramMap.put("type", param.getType());
		paramMap.put(
				"userID",
				(param.getUserID() != 0 ? String.valueOf(param.getUserID())
						: ""));

		String responseData = doPost("http://api.eventapp.example/fileUpload",
				paramMap, new File(param.getFile()));

		FileUploadResult result = (FileUploadResult) FileUploadResult
				.jsonToObject(responseData, FileUploadResult.class);

		return result;
	}

	/**
	 * Same fields and file as the other overload, but the map is a TreeMap, which iterates its
	 * keys sorted as name, type, userID; the Handler is passed through to the helper.
	 */
	public FileUploadResult uploadFile(Handler handler, FileUploadParam param)
			throws CustomException {
		TreeMap<String, String> paramMap = new TreeMap<String, String>();

		paramMap.put("name", param.getName());
		paramMap.put("type", param.getType());
		paramMap.put(
				"userID",
				(param.getUserID() != 0 ? String.valueOf(param.getUserID())
						: ""));

		String responseData = doPost(handler, "http://api.eventapp.example/fileUpload",
				paramMap, new File(param.getFile()));

		FileUploadResult result = (FileUploadResult) FileUploadResult
				.jsonToObject(responseData, FileUploadResult.class);

		return result;
	}

	public NoticeResult getNotice(GetNoticeParam param) {
		String responseData = doPost("http://api.eventapp.example/notice", param);
		NoticeResult result = (NoticeResult) NoticeResult.jsonToObject(
				responseData, NoticeResult.class);

		return result;
	}

	/**
	 * Shares GetNoticeParam and NoticeResult with getNotice and differs only in the endpoint path.
	 */
	public NoticeResult getLatestNotice(GetNoticeParam param) {
		String responseData = doPost("http://api.eventapp.example/notice/latest", param);

		NoticeResult result = (NoticeResult) NoticeResult.jsonToObject(
				responseData, NoticeResult.class);

		return result;
	}

	public MessageResult getMessage(GetMsgParam param) {

		String responseData = doPost("http://api.eventapp.example/msg", param);
		MessageResult result = (MessageResult) MessageResult.jsonToObject(
				responseData, MessageResult.class);

		return result;
	}

	/**
	 * Parsed into BaseResult, the same plain result type that postFeedBackData uses.
	 */
	public BaseResult markReadMessage(MarkReadParam param) {

		String responseData = doPost("http://api.eventapp.example/msg/markRead", param);
		BaseResult result = (BaseResult) BaseResult.jsonToObject(responseData,
				BaseResult.class);

		return result;
	}

	/**
	 * Uses the same GetMsgParam and MessageResult as getMessage; only the path differs.
	 */
	public MessageResult getUnreadMessage(GetMsgParam param) {

		String responseData = doPost("http://api.eventapp.example/msg/unread", param);
		MessageResult result = (MessageResult) MessageResult.jsonToObject(
				responseData, MessageResult.class);

		return result;
	}

	public CreateMessageResult createnewMessage(CreateMessageParam param) {
		String responseData = doPost("http://api.eventapp.example/msg/create", param);
		CreateMessageResult result = (CreateMessageResult) CreateMessageResult
				.jsonToObject(responseData, CreateMessageResult.class);

		return result;
	}

	/**
	 * Create and delete each parse into their own result class rather than BaseResult.
	 */
	public DeleteMessageResult deletetheMessage(DeleteMessageParam param) {
		String responseData = doPost("http://api.eventapp.example/msg/delete", param);
		DeleteMessageResult result = (DeleteMessageResult) DeleteMessageResult
				.jsonToObject(responseData, DeleteMessageResult.class);

		return result;
	}

	public AppResult getOtherAppData(OtherAppParam param) {

		String responseData = doPost("http://api.eventapp.example/otherApp", param);
		AppResult result = (AppResult) AppResult.jsonToObject(responseData,
				AppResult.class);

		return result;
	}

	public BaseResult postFeedBackData(FeedbackParam param) {

		String responseData = doPost("http://api.eventapp.example/feedback", param);
		BaseResult result = (BaseResult) BaseResult.jsonToObject(responseData,
				BaseResult.class);

		return result;
	}

	/**
	 * Only posts and parses; any comparison of versions happens outside this method, on the
	 * returned VersionResult.
	 */
	public VersionResult checkVersionData(CheckVersionParam param) {

		String responseData = doPost("http://api.eventapp.example/checkVersion", param);
		VersionResult result = (VersionResult) VersionResult.jsonToObject(
				responseData, VersionResult.class);

		return result;
	}

}
