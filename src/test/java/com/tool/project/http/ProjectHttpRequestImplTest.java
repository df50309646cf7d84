/*
 * Starts the local stub server and sends one request through ProjectHttpRequestImpl with a JSON
 * data field and its MD5 sign. It then checks both the response body and the form fields the
 * server received.
 */
package com.tool.project.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galrirex.stubserver.StubServer;
import com.galrirex.tools.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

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
		StubServer.start();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("platform", "android");
		String data = AppUtil.MapToJsonStr(map);
		RequestParams params = new RequestParams();
		params.put("data", data);
		// The sign is the MD5 of the data wrapped in the same text on both sides. The asserts
		// below recompute it that way and expect 32 characters, the length of a hex digest.
		params.put("sign", AppUtil.StringToMD5("salt" + data + "salt"));
		final String[] content = new String[1];
		new ProjectHttpRequestImpl(RuntimeEnvironment.getApplication(), false)
				.requestUpdateVerWithDoneHandler("http://api.service.example/app/user/app_run", params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String c) {
								content[0] = c;
							}
						});
		// The response callback is delivered through Robolectric's main looper, so each pass idles
		// it. The loop waits up to 100 × 50 ms, about five seconds, for a reply.
		for (int i = 0; i < 100 && content[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(content[0], content[0].contains("\"txt\""));
		assertEquals("{\"platform\":\"android\"}", StubServer.lastForm().get("data"));
		assertEquals(AppUtil.StringToMD5("salt{\"platform\":\"android\"}salt"), StubServer.lastForm().get("sign"));
		assertEquals(32, StubServer.lastForm().get("sign").length());
	}
}
