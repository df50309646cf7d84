package com.tool.project.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.tools.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjectHttpRequestImplTest {

	@Test
	public void requestReachesTheServerWithDataAndSign() throws Exception {
		final Map<String, String> form = new HashMap<String, String>();
		final String[] path = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				path[0] = exchange.getRequestURI().getPath();
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				for (String pair : body.toString("UTF-8").split("&")) {
					String[] kv = pair.split("=", 2);
					form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
				}
				byte[] answer = "{\"msg_code\":\"9004\"}".getBytes("UTF-8");
				exchange.sendResponseHeaders(200, answer.length);
				exchange.getResponseBody().write(answer);
				exchange.close();
			}
		});
		server.start();
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("platform", "android");
			String data = AppUtil.MapToJsonStr(map);
			RequestParams params = new RequestParams();
			params.put("data", data);
			params.put("sign", AppUtil.StringToMD5("salt" + data + "salt"));
			final String[] content = new String[1];
			new ProjectHttpRequestImpl(RuntimeEnvironment.getApplication(), false)
					.requestUpdateVeWithDoneHandler("http://api.service.example/app/user/app_run", params,
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String c) {
									content[0] = c;
								}
							});
			for (int i = 0; i < 100 && content[0] == null; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			assertEquals("{\"msg_code\":\"9004\"}", content[0]);
			assertEquals("/app/user/app_run", path[0]);
			assertEquals("{\"platform\":\"android\"}", form.get("data"));
			assertEquals(AppUtil.StringToMD5("salt{\"platform\":\"android\"}salt"), form.get("sign"));
			assertEquals(32, form.get("sign").length());
		} finally {
			server.stop(0);
		}
	}
}
