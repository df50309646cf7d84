/*
 * Checks that BallJson.ballJson turns a positional match answer into one string map per row, keyed
 * by names such as match_id, group, score and a weekday derived from the timestamp. An answer too
 * short to hold data gives null.
 */
package com.galrirex.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BallJsonTest {

	@Test
	public void findMatchRowsBecomeMatchMaps() {
		// Each row is a fixed-position array, and the two rows differ in every checked slot, so
		// reading a wrong index shows up as a wrong value.
		String answer = "{\"msg_code\":\"9004\",\"data\":["
				+ "[7,1,2,3,\"A\",6,1781456400,[\"1\",\"4\"],\"2:1\",\"1\",\"2\",1],"
				+ "[8,3,4,5,\"B\",0,1781542800,[],\"\",\"0\",\"0\",2]]}";
		List<Map<String, String>> list = BallJson.ballJson(answer);
		assertEquals(2, list.size());
		Map<String, String> first = list.get(0);
		assertEquals("7", first.get("match_id"));
		assertEquals("1", first.get("home_team_id"));
		assertEquals("2", first.get("away_team_id"));
		assertEquals("A", first.get("group"));
		assertEquals("周六", first.get("week"));
		assertEquals("1781456400", first.get("timestamplong"));
		assertEquals("2:1", first.get("score"));
		assertEquals("4", first.get("4"));
		assertEquals("1", first.get("tagsarray"));
		assertEquals("0", list.get(1).get("tagsarray"));
		assertEquals("周日", list.get(1).get("week"));
	}

	@Test
	public void tooShortAnswerGivesNoList() {
		// An empty object yields null, not an empty list.
		assertNull(BallJson.ballJson("{}"));
	}
}
