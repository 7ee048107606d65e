/*
 * Sends HTTP requests, each with a new DefaultHttpClient using a 30 s connect and 60 s read
 * timeout, and returns the body as text whatever the status. doGet4stream is the exception: it
 * returns a stream only on 200. Form posts build their fields through ParametersUtils. Multipart
 * posts add text parts, an auth part and file parts, and the progress variant wraps that entity to
 * report percentages to a Handler. IOExceptions pass through rethrow unchanged even though no
 * method declares them.
 */
package net.nornenex.app.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.nornenex.app.core.model.param.BaseParam;
import net.nornenex.app.event.model.SesionModel;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;

/**
 * HTTP请求工具。请求参数以UTF-8表单提交，并带签名字段auth；返回服务器的原文。
 * 网络异常（含超时）原样抛出，不包装。
 */
public class HttpClientUtils {

	private final static Logger logger = Logger.getLogger(HttpClientUtils.class);

	private static final int CONNECTION_TIMEOUT = 30000;

	private static final int SO_TIMEOUT = 60000;

	/**
	 * 参数对象的全部字段按名称排序作为表单字段（空值、null和0发空串），再加 auth=签名
	 */
	public static String doPost(String url, BaseParam param) {
		List<NameValuePair> nvps = ParametersUtils.convertParam(param);
		// auth is computed over the list before it is appended, so the signature does not cover
		// itself.
		nvps.add(new BasicNameValuePair("auth", ParametersUtils.generateAuth(nvps)));
		try {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			return execute(post);
		} catch (IOException e) {
			// rethrow never returns; this outer throw only satisfies the compiler.
			throw HttpClientUtils.<RuntimeException> rethrow(e);
		}
	}

	public static String doGet(String url) {
		// The body is returned whatever the status, so error pages come back as text.
		return execute(new HttpGet(url));
	}

	/**
	 * GET，返回响应体的流；状态不是200时返回null
	 */
	public static InputStream doGet4stream(String url) {
		try {
			HttpResponse response = newClient().execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				logger.debug("status " + response.getStatusLine().getStatusCode() + " : " + url);
				// Consuming the entity releases it before returning null.
				EntityUtils.consume(response.getEntity());
				return null;
			}
			// The caller must close this stream, since the response is still being read through
			// it.
			return response.getEntity().getContent();
		} catch (IOException e) {
			throw HttpClientUtils.<RuntimeException> rethrow(e);
		}
	}

	/**
	 * multipart表单：各参数、auth=签名，文件都在字段file中
	 */
	public static String doPost(String url, Map<String, String> paramMap, File... files) {
		HttpPost post = new HttpPost(url);
		post.setEntity(buildMultipart(paramMap, files));
		return execute(post);
	}

	/**
	 * 同上，上传中向handler发送进度：Bundle里的int "fileSizeRatio"为已发送的百分比（0-100）
	 */
	public static String doPost(Handler handler, String url, TreeMap<String, String> paramMap,
			File... files) {
		HttpPost post = new HttpPost(url);
		post.setEntity(new ProgressEntity(buildMultipart(paramMap, files), handler));
		return execute(post);
	}

	public static boolean isWifi() {
		ConnectivityManager cm = (ConnectivityManager) SesionModel.getSesionModel()
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// The info is null when the device reports no Wi-Fi network info.
		return info != null && info.isConnected();
	}

	public static boolean isWap() {
		return AndroidUtils.isWap();
	}

	private static HttpEntity buildMultipart(Map<String, String> paramMap, File... files) {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		ContentType text = ContentType.create("text/plain", "UTF-8");
		for (Map.Entry<String, String> entry : paramMap.entrySet()) {
			// Null values are sent as empty text parts.
			builder.addTextBody(entry.getKey(), entry.getValue() == null ? "" : entry.getValue(), text);
		}
		builder.addTextBody("auth",
				ParametersUtils.generateAuth(new TreeMap<String, String>(paramMap)), text);
		for (File file : files) {
			// Every file goes under the same field name "file".
			builder.addBinaryBody("file", file);
		}
		return builder.build();
	}

	private static DefaultHttpClient newClient() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
		// A new client per request, so connections and cookies are not shared between calls.
		return new DefaultHttpClient(params);
	}

	private static String execute(HttpUriRequest request) {
		logger.debug("request url : " + request.getURI());
		try {
			HttpResponse response = newClient().execute(request);
			// UTF-8 is used when the response declares no charset of its own.
			String json = EntityUtils.toString(response.getEntity(), "UTF-8");
			logger.debug("response : " + json);
			return json;
		} catch (IOException e) {
			throw HttpClientUtils.<RuntimeException> rethrow(e);
		}
	}

	/** 原样抛出受检异常，方法不必声明 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original checked exception propagates as is.
		throw (T) thrown;
	}

	/**
	 * 写出时统计字节数，百分比变化时通知handler
	 */
	private static class ProgressEntity extends HttpEntityWrapper {

		private final Handler handler;

		ProgressEntity(HttpEntity entity, Handler handler) {
			super(entity);
			this.handler = handler;
		}

		@Override
		public void writeTo(OutputStream out) throws IOException {
			// An unknown length of -1 makes every reported ratio 0.
			final long total = getContentLength();
			super.writeTo(new FilterOutputStream(out) {
				long sent = 0;
				int ratio = -1;

				@Override
				public void write(byte[] b, int off, int len) throws IOException {
					// Writes the whole chunk straight to the underlying stream instead of
					// FilterOutputStream's byte-at-a-time array write.
					out.write(b, off, len);
					sent += len;
					// E.g. total 2000 and 500 bytes sent gives 25. A message goes out only when
					// the whole percent changes, so at most 101 messages for a known length.
					int r = total > 0 ? (int) (sent * 100 / total) : 0;
					if (r != ratio) {
						ratio = r;
						Message msg = handler.obtainMessage();
						Bundle data = new Bundle();
						data.putInt("fileSizeRatio", r);
						msg.setData(data);
						// Sent from the uploading thread; the handler runs it on its own looper.
						handler.sendMessage(msg);
					}
				}

				@Override
				public void write(int b) throws IOException {
					// Single bytes are routed through the array form so they are counted too.
					write(new byte[] { (byte) b }, 0, 1);
				}
			});
		}
	}
}
