/*
 * Retry policy for Apache HttpClient that returns true for every IOException at any attempt count,
 * so a failing request is sent again with no upper limit.
 */
package unnamed;

import java.io.IOException;

import net.nornenex.app.event.test.service.CommonServiceTest;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * 让HTTP请求一直做下去，直到有结果返回为止
 */
public class AlwaysRetryHandler implements HttpRequestRetryHandler {

	final CommonServiceTest test;

	public AlwaysRetryHandler(CommonServiceTest test) {
		this.test = test;
	}

	@Override
	public boolean retryRequest(IOException e, int executionCount,
			HttpContext context) {
		return true;
	}

}
