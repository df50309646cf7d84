/*
 * Checks the signed-in user's coin screen. The totals fill three text views, and the records fill
 * a pull-to-refresh list that grows one page at a time. Row counts are awaited because each load
 * arrives asynchronously. Loading past the last page gives an empty-data toast, while a refresh
 * returns the list to the first page.
 */
package com.galrirex.activity.guess;

import static com.galrirex.TestSupport.findText;
import static com.galrirex.activity.GuessPageTest.waitForText;
import static com.galrirex.activity.GuessPageTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrirex.TestSupport;
import com.galrirex.tiantiancaiqiu.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen gives the list room to lay out all its rows, so text lookups over its child
 * views can reach records further down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyPropertyTest {

	/**
	 * Polls until the list's count minus 3 equals rows; for example, 8 counted items mean 5
	 * records.
	 */
	private static void waitForRows(final ListView list, final int rows) {
		assertTrue(TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The list's own rows, without the pull header and footer and the coins header.
				return list.getCount() - 3 == rows;
			}
		}));
	}

	@Test
	public void showsTheCoinsAndTheirRecordsPageByPage() {
		Application app = TestSupport.setUp();
		TestSupport.signIn(app);
		MyPropertyActivity screen = Robolectric.buildActivity(MyPropertyActivity.class).setup().get();
		View pull = screen.findViewById(R.id.listview);
		ListView list = (ListView) pull.findViewById(android.R.id.list);
		waitForRows(list, 5);
		// 1500 minus 300 gives the 1200 shown in property_text.
		assertEquals("1200", ((TextView) screen.findViewById(R.id.property_text)).getText().toString());
		assertEquals("1500", ((TextView) screen.findViewById(R.id.harvest_text)).getText().toString());
		assertEquals("300", ((TextView) screen.findViewById(R.id.payout_text)).getText().toString());
		waitForText(list, "每日登录奖励");
		assertNotNull(findText(list, "-50"));
		assertEquals("我的金币", ((TextView) screen.findViewById(R.id.top_title_text)).getText().toString());

		// Pulling with true loads the next page, so 5 records become 7. A second pull finds no
		// more data, and pulling with false reloads the first page, back to 5 rows.
		TestSupport.pull(pull, true);
		waitForRows(list, 7);
		waitForText(list, "注册奖励");
		TestSupport.pull(pull, true);
		waitForToast("数据为空...");
		TestSupport.pull(pull, false);
		waitForRows(list, 5);
	}
}
