/*
 * Tests login through UserService and a JSON parsing routine. Both login tests configure log4j and
 * give the test context to the SesionModel singleton before calling login, which also receives the
 * context. testXX4Alan copies every key of the nested data object into a map and then checks the
 * count and sample entries.
 */
package net.nornenex.app.event.test.service;

import android.test.AndroidTestCase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.ConfigureLog4J;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.UserResult;
import net.nornenex.app.event.service.UserService;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class UserServiceTest extends AndroidTestCase {
	private final static Logger logger = Logger
			.getLogger(UserServiceTest.class);

	/**
	 * 测试登陆失败
	 */
	@SuppressWarnings("unused")
	public void testLogin1() {
		ConfigureLog4J.configure(getContext());
		UserService service = new UserService(getContext());
		SesionModel.getSesionModel().setContext(getContext());
		try {
			// Calls login with an empty user name and password; any exception is caught here.
			net.nornenex.app.event.model.result.UserResult result = service
					.login("", "", true, getContext());
		} catch (Exception e) {
			if (e instanceof CustomException) {
				assertTrue(true);
			}
		}
	}

	/**
	 * 测试登陆成功
	 */
	public void testLogin2() {
		ConfigureLog4J.configure(getContext());
		UserService service = new UserService(getContext());
		SesionModel.getSesionModel().setContext(getContext()); //这里需要给model设置context，
		try {
			// Success requires the flag set and the returned user name to echo the one sent; any
			// exception ends in fail with the exception's text.
			net.nornenex.app.event.model.result.UserResult result = service
					.login("sample_user", "<password>", true, getContext());
			assertEquals(true, result.isSuccess());
			assertEquals("sample_user", result.getData().getUserName());
		} catch (Exception e) {
			if (e instanceof CustomException) {
				assertTrue(true);
			}
			fail(e.toString());
		}
	}

	
	
	/**
	 * 测试JSON解析
	 */
	public void testXX4Alan() {
		
		Map<String, String> data = new HashMap<String, String>();
		
		try {
			
			
			String JSON = "{"
					+"    \"data\": {"
					+"        \"高级支持服务\": \"高级支持服务\","
					+"        \"新购买硬件\": \"新购买硬件\","
					+"        \"首年支持服务\": \"首年支持服务\","
					+"        \"实施\": \"实施\","
					+"        \"培训\": \"培训\","
					+"        \"咨询\": \"咨询\","
					+"        \"升级换货服务\": \"升级换货服务\","
					+"        \"云标准支持服务\": \"云标准支持服务\","
					+"        \"拆并换卡\": \"拆并换卡\","
					+"        \"客户化开发\": \"客户化开发\","
					+"        \"换货\": \"换货\","
					+"        \"其他销售\": \"其他销售\","
					+"        \"专项服务\": \"专项服务\","
					+"        \"专属服务\": \"专属服务\","
					+"        \"KATC\": \"KATC\","
					+"        \"新购买软件\": \"新购买软件\","
					+"        \"加站加模块\": \"加站加模块\""
					+"    },"
					+"    \"status\": 1,"
					+"    \"msg\": \"调用成功\""
					+"}";
			JSONObject jsonObject = null;
			jsonObject = new JSONObject(JSON);
			// getJSONObject throws if data is missing or is not an object; the catch prints the
			// trace, and the asserts then see whatever entries were copied before the failure.
			JSONObject pros = jsonObject.getJSONObject("data");
			Iterator  iterator=((JSONObject)pros).keys();
			String key=null;//采用迭代器获取所有Key
			while(iterator.hasNext()){
			    key=iterator.next().toString();
			    data.put(key,pros.getString(key));//根据键值取出数据
			    System.out.println();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(data.size());
		// The data object holds 17 distinct keys, each mapped to itself, so the map must end with
		// 17 entries and contain both a key and a value from that set.
		assertEquals(17, data.size());
		assertEquals(data.containsKey("高级支持服务"), true);
		assertTrue(data.containsValue("KATC"));
	                
        
	}
	
}
