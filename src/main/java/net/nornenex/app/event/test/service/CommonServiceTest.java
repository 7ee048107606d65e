/*
 * Collects device-side checks for shared infrastructure: the city list service, raw HTTP posting
 * and file upload through HttpClientUtils, and a login through UserAPI whose JSON is mapped into
 * UserResult. It also checks the smiley text-to-drawable table and a keep-alive GET sent with a
 * retry handler. Each test builds its own objects, and only testGetCityList sets up log4j and the
 * SesionModel singleton. Several tests only print or discard their results and fail only on an
 * exception.
 */
package net.nornenex.app.event.test.service;

import android.os.Environment;
import android.test.AndroidTestCase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.ConfigureLog4J;
import net.nornenex.app.core.utils.HttpClientUtils;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.UserParam;
import net.nornenex.app.event.model.result.CityResult;
import net.nornenex.app.event.model.result.UserResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.api.UserAPI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.log4j.Logger;

import unnamed.AlwaysRetryHandler;
import net.nornenex.app.event.R;

public class CommonServiceTest extends AndroidTestCase {
	private final static Logger logger = Logger
			.getLogger(CommonServiceTest.class);

	public void testGetCityList() {
		ConfigureLog4J.configure(getContext());
		SesionModel.getSesionModel().setContext(getContext());
		logger.debug("xxx:  ");
		CommonService service = new CommonService(getContext());
		CityResult result;
		// Either path can pass: a result must hold exactly 2 cities, while a CustomException must
		// carry the exact message asserted in the catch; any other exception fails the test.
		try {
			result = service.getCityList();
			assertNotNull(result);
			assertEquals(2, result.getData().size());
		} catch (CustomException e) {
			assertEquals("未知错误12", e.getMessage());
		}

		logger.debug("xxx:  ");

	}

	public void testFileUpload() {
		Map<String, String> data = new HashMap<String, String>();
		data.put("userID", "3");
		data.put("name", "151641564165.jpg");
		data.put("type", "json param");

		// Builds the upload path under external storage; the File is sent by doPost together with
		// the three form fields above.
		String fl = Environment.getExternalStorageDirectory().toString().trim()
				+ "/nornenex_event/628x471_croped.png";
		File tempFile = new File(fl);
		String url = "http://203.0.113.10:8080/fileUpload";
		System.err.println("111111111111111111111111111" + HttpClientUtils.doPost(url, data, tempFile));
	}
	
	public void testPost() {
		
		  // Posts an empty UserParam and ignores the return value.
		  HttpClientUtils.doPost("http://api.outdoor-events.example/user/login", new UserParam());
	}
	
	public void testLogin(){
		
		UserAPI s = new UserAPI();
		UserParam p = new UserParam();
		p.setPassword("<password>");
		p.setUserName("sample_user");
		// login takes the relative path and the param and returns the raw response string, which
		// jsonToObject then maps onto UserResult.
		String ss =  s.login("user/login", p);
		System.out.println(ss);
		UserResult r = (UserResult)net.nornenex.app.event.model.result.UserResult.jsonToObject(ss, UserResult.class);
	}
	
	
	public void testSmile()
	{
		String[] smileyTextsContext = getContext().getResources().getStringArray(R.array.default_smiley_texts);
		int[] smileysRes = new int[] { 
    		R.drawable.smile, R.drawable.smile_big, R.drawable.smile_cool, R.drawable.smile_blush, R.drawable.smile_tongue,
    		R.drawable.smile_evil, R.drawable.smile_wink, R.drawable.smile_clown, R.drawable.smile_blackeye, R.drawable.smile_sad,
    		R.drawable.smile_shy, R.drawable.smile_shock, R.drawable.smile_angry, R.drawable.smile_dead, R.drawable.smile_sleepy,
    		R.drawable.smile_kisses, R.drawable.smile_approve, R.drawable.smile_disapprove, R.drawable.smile_question };

		// The two arrays are paired by index, so a length mismatch would map texts to the wrong
		// drawables; with 19 drawable IDs listed, the string array must also have 19 entries, or
		// this throws before any mapping is built.
		if (smileysRes.length != smileyTextsContext.length) {
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}

		HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(smileyTextsContext.length);
		for (int i = 0; i < smileyTextsContext.length; i++) {
			smileyToRes.put(smileyTextsContext[i], smileysRes[i]);
		}

		// Each smiley text is an alternative in the pattern, with parentheses, braces, carets,
		// pipes and question marks escaped, and the input string concatenates the same tokens.
		Matcher matcher = Pattern.compile(":\\)|:D|8D|:I|:P|:\\}\\)|;\\)|:o\\)|B\\)|:\\(|:8\\)|:O\\)|:!\\(|xx\\(|\\|\\)|:X|:\\^\\)|:~\\)|:\\?\\)")
				.matcher(":):D8D:I:P:});):o)B):(:8):O):!(xx(|):X:^):~):?)"); 
		// only steps through the matches
		while (matcher.find()) {
		}
	}

	public void testLongConncetion() throws Exception {
		BasicHttpParams httpParameters = new BasicHttpParams();
		DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
		try {
		HttpGet getRequest = new HttpGet("http://203.0.113.10:9999/comet/push?userID=4&chat_after=1347966350&msg_unread=1");
		// Asks the server to keep the connection open; the retry handler set below is given this
		// test instance.
		getRequest.setHeader("Connection", "Keep-Alive");
        
        httpClient.setHttpRequestRetryHandler(new AlwaysRetryHandler(CommonServiceTest.this));
		HttpResponse response = httpClient.execute(getRequest);
		HttpEntity entity = response.getEntity();
		StringBuilder sb = new StringBuilder();

		if (entity != null) {
			// Reads the body as UTF-8 with an 8 KB buffer and re-adds the newline that readLine
			// strips; the inner finally closes the reader even if reading throws.
			BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"), 8 * 1024);
			String line = null;
			try {
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
			} finally {
				reader.close();
			}
		} else {
			Log.d("debug", "  网络连接失败");
		}
		} finally {
			// Runs in the outer finally, so the client's connections are released whether execute
			// succeeds, throws, or returns no entity.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
