/*
 * Signs users in and out against the remote user service. It keeps three stores in step: the
 * SesionModel singleton, the local user table reached through UserDAO, and the chat long-poll
 * connection in ChatAPI. The non-deprecated login sends the MD5 of the password. On a valid reply
 * it fills the session, inserts or updates the local row, marks that row current and arms a
 * one-shot background timer. logOut and exit both save the city chosen in MainActivity to the
 * current row, then, whatever happens, destroy the session and release the chat connection; logOut
 * also clears the saved password and auto-login.
 */
package net.nornenex.app.event.service;

import android.content.Context;

import java.util.Timer;

import net.nornenex.app.core.service.BaseService;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.Md5Util;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.UserParam;
import net.nornenex.app.event.model.result.UserResult;
import net.nornenex.app.event.service.api.ChatAPI;
import net.nornenex.app.event.service.api.UserAPI;
import net.nornenex.app.event.service.dao.CityDAO;
import net.nornenex.app.event.service.dao.UserDAO;
import net.nornenex.app.event.view.activity.MainActivity;

import unnamed.UserIdleTask;

public class UserService extends BaseService {
	/**
	 * Static, so it is shared by every UserService instance; it is only assigned once in this
	 * class and never reset, so the idle task is scheduled at most once while the class stays
	 * loaded.
	 */
	private static Timer syncTimer = null;
	
	private UserAPI userAPI = new UserAPI();
	private UserDAO userDAO;
	private CityDAO cityDAO;

	public UserService(Context context) {
		this.userDAO = new UserDAO(context);
		this.cityDAO = new CityDAO(context);
	}

	/**
	 * Older login that only parses the reply and flags the session as logged in; it writes nothing
	 * to the local table and sets neither the session user nor the context.
	 */
	@Deprecated
	public UserResult login(String userName, String pwd, Context context) {
		String uuid = CommonUtils.getRandomUUID();

		UserParam param = new UserParam();
		param.setUserName(userName);
		param.setPassword(Md5Util.MD5Encode(pwd));

		// jsonData is a field inherited from BaseService, so the raw reply stays there after this
		// call returns.
		jsonData = userAPI.login("user/login", param);

		UserResult result = null;

		if (validateMessage(jsonData)) {
			result = (UserResult) UserResult.jsonToObject(jsonData,
					UserResult.class);
		}

		if (result != null) {
			SesionModel.getSesionModel().getData().setIsLogin(true);
		}
		Boolean isLogin = SesionModel.getSesionModel().getData().getIsLogin();
		return result;
	}

	/**
	 * Returns null when the reply fails validation or carries no data, leaving the session and the
	 * local table untouched; otherwise it returns the parsed result after every side effect below
	 * has run.
	 */
	public UserResult login(String userName, String pwd, boolean isAutoLogin,
			Context context) {
		UserParam param = new UserParam();
		param.setUserName(userName);
		param.setPassword(Md5Util.MD5Encode(pwd));

		// Holds the password as typed; this copy, not the hashed one, is what reaches the User
		// built for the local table.
		UserParam unMD5param = new UserParam();
		unMD5param.setUserName(userName);
		unMD5param.setPassword(pwd);

		jsonData = new UserAPI().login("user/login", param);
		if (!validateMessage(jsonData)) {
			return null;
		}
		UserResult result = (UserResult) UserResult.jsonToObject(
				jsonData, UserResult.class);
		if (result == null || result.getData() == null) {
			return null;
		}

		// The session user is set before the local lookup because the switch copies below read it
		// through getUser().
		SesionModel.getSesionModel().setContext(context);
		SesionModel.getSesionModel().getData().setIsLogin(true);
		SesionModel.getSesionModel().getData().setUser(result.getData());

		User currUser = userDAO.get(result.getData().getUserID());
		User user = null;

		// On a first login on this device the three switches are stored as true and mirrored into
		// the session. For a returning user the stored switches are copied into the session, and
		// buildUpdatedUser leaves those three fields unset on the object passed to update.
		if (currUser == null) {
			user = buildNewUser(unMD5param, result, isAutoLogin);
			userDAO.insert(user);
			SesionModel.getSesionModel().getData().getUser()
					.setSoundSwitch(user.getSoundSwitch());
			SesionModel.getSesionModel().getData().getUser()
					.setAutoDownPic(user.getAutoDownPic());
			SesionModel.getSesionModel().getData().getUser()
					.setShareMyLoaction(user.getShareMyLoaction());
		} else {
			
			SesionModel.getSesionModel().getData().getUser()
					.setSoundSwitch(currUser.getSoundSwitch());
			SesionModel.getSesionModel().getData().getUser()
					.setAutoDownPic(currUser.getAutoDownPic());
			SesionModel.getSesionModel().getData().getUser()
			.setShareMyLoaction(currUser.getShareMyLoaction());
			user = buildUpdatedUser(unMD5param, result, isAutoLogin);
			userDAO.update(user);
		}

		// Runs with the ID of the row inserted or updated just above.
		userDAO.updateOtherCurrUser(user.getUserID());
		
		// Start the background task only once, shortly after the first login
		if (syncTimer == null) {
			syncTimer = new Timer();
			UserIdleTask task = new UserIdleTask(this);
			// The delay is 5 milliseconds and the task runs once, since no period is given.
			syncTimer.schedule(task, 5);
		}
		
		// Set here and cleared in logOut together with three sibling flags.
		Constants.switchAcountTag_MyMessageActivity = true;

		return result;
	}

	public User getCurrUser() {
		return userDAO.getCurrUser();
	}

	/**
	 * Copies the name and password from param and the profile fields from the reply, and turns on
	 * sound, picture auto-download and location sharing; the reply's user ID is converted to a
	 * String for the local row.
	 */
	private User buildNewUser(UserParam param, UserResult result,
			boolean isAutoLogin) {
		User user = new User();
		user.setUserName(param.getUserName());
		user.setPassword(param.getPassword());
		user.setAutoLogin(isAutoLogin);
		user.setCityID(result.getData().getCityID());
		user.setCityName(result.getData().getCityName());
		user.setCurrUser(true);
		user.setFace(result.getData().getFace());
		user.setPostsNum(result.getData().getPostsNum());
		user.setSex(result.getData().getSex());
		user.setSignature(result.getData().getSignature());
		user.setUserID(String.valueOf(result.getData().getUserID()));
		user.setAutoDownPic(true);
		user.setShareMyLoaction(true);
		user.setSoundSwitch(true);

		return user;
	}

	/**
	 * Same copying as buildNewUser, minus the three switch settings.
	 */
	private User buildUpdatedUser(UserParam param, UserResult result,
			boolean isAutoLogin) {
		User user = new User();
		user.setUserName(param.getUserName());
		user.setPassword(param.getPassword());
		user.setAutoLogin(isAutoLogin);
		user.setCityID(result.getData().getCityID());
		user.setCityName(result.getData().getCityName());
		user.setCurrUser(true);
		user.setFace(result.getData().getFace());
		user.setPostsNum(result.getData().getPostsNum());
		user.setSex(result.getData().getSex());
		user.setSignature(result.getData().getSignature());
		user.setUserID(String.valueOf(result.getData().getUserID()));

		return user;
	}

	public void updateUser(User user) {
		userDAO.update(user);
	}

	/**
	 * Returns true only if the current row was read and saved. Any failure, including a null row
	 * from getCurrUser, is swallowed and gives false, but the finally block still tears down the
	 * session and the chat connection.
	 */
	public boolean logOut() {
		boolean rtn = false;

		try {
			
			Constants.switchAcountTag_ContactMemberActivity = false;
			Constants.switchAcountTag_MyEventActivity = false;
			Constants.switchAcountTag_ContactContactGroupActivity = false;
			Constants.switchAcountTag_MyMessageActivity = false;
		    
			User user = userDAO.getCurrUser();

			user.setAutoLogin(false);
			user.setPassword("");
			user.setCurrUser(false);
			// Reads MainActivity's static selection, so the saved city is the one selected at the
			// moment of logout.
			user.setLastCityID(String.valueOf(MainActivity.selectedCityId));
			user.setLastCityName(MainActivity.selectedCityName);
			updateUser(user);

			rtn = true;
		} catch (Exception ex) {

		} finally {
			SesionModel.destory();

			ChatAPI.releaseChatConnection();
		}

		return rtn;
	}

	/**
	 * Like logOut, but it keeps the password, auto-login and current-user mark, and leaves the
	 * four static flags unchanged.
	 */
	public boolean exit() {
		boolean rtn = false;

		try {
			User user = userDAO.getCurrUser();
			user.setLastCityID(String.valueOf(MainActivity.selectedCityId));
			user.setLastCityName(MainActivity.selectedCityName);
			updateUser(user);

			rtn = true;
		} catch (Exception ex) {

		} finally {
			SesionModel.destory();

			ChatAPI.releaseChatConnection();
		}

		return rtn;
	}
}
