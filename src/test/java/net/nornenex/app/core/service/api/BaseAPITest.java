/*
 * Tests BaseAPI.doPost against a local JDK HttpServer that records the request body and replies
 * with a fixed answer. serve() starts the server on a free port and returns a login URL on it, and
 * stop() shuts it down after each test. One test checks that a failure answer becomes a
 * CustomException with the configured text and that the posted form is signed. The other checks
 * that a non-JSON answer yields the generic format error.
 */
package net.nornenex.app.core.service.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.Md5Util;
import net.nornenex.app.event.model.param.UserParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAPITest {

    private HttpServer server;

    /**
     * The last request body, URL-decoded, as the handler received it.
     */
    private String body;

    private String serve(final String answer) throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                // Reads the whole body before replying.
                for (int b; (b = in.read()) != -1;) {
                    buf.write(b);
                }
                // Decoded so the assertion compares readable text, such as the Chinese user name,
                // rather than percent escapes.
                body = URLDecoder.decode(buf.toString("UTF-8"), "UTF-8");
                byte[] bytes = answer.getBytes("UTF-8");
                // The exact byte length is sent as the content length.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // The "/" context answers every path, so /user/login only shapes the URL.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/user/login";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** The server's error code reaches the caller as the configured user message. */
    @Test
    public void serverErrorCodeBecomesItsMessage() throws IOException {
        // Gives CustomException the application context before an error code is turned into a
        // message.
        CustomException.configure(RuntimeEnvironment.getApplication());
        String url = serve("{\"success\":false,\"errorCode\":\"101001\"}");
        UserParam param = new UserParam();
        param.setUserName("小王");
        param.setPassword("pw");
        try {
            // doPost must throw for success:false, and fail() marks a call that returned normally.
            new BaseAPI().doPost(url, param);
            fail();
        } catch (Exception e) {
            // fail() throws an AssertionError, which this catch would also take, so the type check
            // is what keeps the test honest.
            assertTrue(e instanceof CustomException);
            assertEquals("用户不存在", e.getMessage());
        }
        // form fields sorted by name, then the signature over the non-empty values
        assertEquals("password=pw&userName=小王&auth=" + Md5Util.encryptHMAC("pw,小王"), body);
    }

    /** An answer that is not JSON becomes the generic format error. */
    @Test
    public void unreadableAnswerBecomesFormatError() throws IOException {
        try {
            new BaseAPI().doPost(serve("<html>"), new UserParam());
            fail();
        } catch (Exception e) {
            // The generic text replaces the parse error for any answer that is not JSON.
            assertEquals("服务器异常,返回数据格式错误!", e.getMessage());
        }
    }
}
