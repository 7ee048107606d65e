/*
 * Sends HTTP requests through HttpClientUtils and returns the raw JSON body only after parsing it
 * as a BaseResult and checking isSuccess(). A failed result becomes a CustomException whose
 * message is looked up in CustomException.msgMap by error code. CustomException and socket or
 * connect timeouts pass through unchanged; any other Exception, including a body that cannot be
 * parsed, becomes a generic CustomException. The first doPost declares no checked exceptions and
 * relies on sneakyThrow to rethrow them anyway.
 */
package net.nornenex.app.core.service.api;

import android.os.Handler;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.TreeMap;

import net.nornenex.app.core.model.param.BaseParam;
import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.HttpClientUtils;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.log4j.Logger;

/**
 * 服务API基类
 */
public class BaseAPI {

	private final static Logger logger = Logger.getLogger(BaseAPI.class);

	/**
	 * No throws clause here; the outer catch hands every Throwable to sneakyThrow, so
	 * CustomException and timeouts still reach callers unchanged.
	 */
	protected String doPost(String url, BaseParam param) {

		try {

			logger.debug("request url : " + url);

			String json = null;

			try {

				json = HttpClientUtils.doPost(url, param);

				// 转换为对象
				BaseResult baseResult = (BaseResult) BaseResult.jsonToObject(json,
						BaseResult.class);

				// 服务器返回错误信息
				if (!baseResult.isSuccess()) {

					logger.debug("ErrorCode " + baseResult.getErrorCode());
					// Here the error code is turned into a String key before the msgMap lookup,
					// while the other request methods pass getErrorCode() directly.
					throw new CustomException(
							CustomException.msgMap.get(String.valueOf(baseResult
									.getErrorCode())));
				}

			} catch (Exception e) {

				System.out.println("url" + url);

				e.printStackTrace();

				// This catch also receives the CustomException thrown just above, so it must be
				// rethrown as-is to keep the server's message instead of the generic one.
				if (e instanceof CustomException || e instanceof SocketTimeoutException
						|| e instanceof ConnectTimeoutException) {
					throw e;
				} else {

					// Covers any other failure, such as a body that BaseResult.jsonToObject cannot
					// convert.
					throw new CustomException("服务器异常,返回数据格式错误!");
				}

			}

			// Reached only when isSuccess() was true; callers get the untouched body and parse it
			// into their own result type.
			return json;

		} catch (Throwable t) {
			// 方法未声明受检异常，原样抛出
			throw sneakyThrow(t);
		}
	}

	protected String doGet(String url) throws CustomException {

		logger.debug("request url : " + url);

		String json = null;

		try {

			json = HttpClientUtils.doGet(url);

			// 转换为对象
			BaseResult baseResult = (BaseResult) BaseResult.jsonToObject(json,
					BaseResult.class);

			// 服务器返回错误信息
			if (!baseResult.isSuccess()) {
				throw new CustomException(
						CustomException.msgMap.get(baseResult.getErrorCode()));
			}

		} catch (Exception e) {
			// Same rule as the POST methods: the two timeout types are kept distinct so callers
			// can tell them apart from server errors.
			if (e instanceof CustomException || e instanceof SocketTimeoutException
					|| e instanceof ConnectTimeoutException) {
				throw e;
			} else {

				throw new CustomException("服务器异常,返回数据格式错误!");
			}
		}

		return json;

	}

	/**
	 * 发送带有流文件的请求（包括单个文件跟多个文件的请求）
	 * 
	 * @param url
	 * @param paramMap
	 *            参数
	 * @param file
	 *            文件
	 * @return 服务器返回的json
	 * @throws CustomException
	 */
	protected String doPost(String url, Map<String, String> paramMap,
			File... file) throws CustomException {
		logger.debug("request url : " + url);
		String json = "";
		try {
			json = HttpClientUtils.doPost(url, paramMap, file);
			logger.debug("repson json: " + json);
			// 转换为对象
			BaseResult baseResult = (BaseResult) BaseResult.jsonToObject(json,
					BaseResult.class);
			// 服务器返回错误信息
			if (!baseResult.isSuccess()) {
				throw new CustomException(
						CustomException.msgMap.get(baseResult.getErrorCode()));
			}

		} catch (Exception e) {

			if (e instanceof CustomException || e instanceof SocketTimeoutException
					|| e instanceof ConnectTimeoutException) {
				throw e;
			} else {

				throw new CustomException("服务器异常,返回数据格式错误!");
			}

		}
		return json;
	}

	/**
	 * 发送带有流文件的请求（包括单个文件跟多个文件的请求）
	 * 
	 * @param handler
	 * @param url
	 * @param paramMap
	 *            参数
	 * @param imgData
	 *            流数据
	 * @return 服务器返回的json
	 * @throws CustomException
	 */
	protected String doPost(Handler handler, String url,
			TreeMap<String, String> paramMap, File... imgData)
			throws CustomException {
		logger.debug("request url : " + url);
		String json = "";
		try {
			// The handler goes straight to HttpClientUtils; this method does not use it itself.
			json = HttpClientUtils.doPost(handler, url, paramMap, imgData);
			logger.debug("repson json: " + json);
			// 转换为对象
			BaseResult baseResult = (BaseResult) BaseResult.jsonToObject(json,
					BaseResult.class);
			// 服务器返回错误信息
			if (!baseResult.isSuccess()) {
				throw new CustomException(
						CustomException.msgMap.get(baseResult.getErrorCode()));
			}

		} catch (Exception e) {

			if (e instanceof CustomException || e instanceof SocketTimeoutException
					|| e instanceof ConnectTimeoutException) {
				throw e;
			} else {

				throw new CustomException("服务器异常,返回数据格式错误!");
			}

		}
		return json;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable escapes as is; the
		// RuntimeException return type only lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}

}
