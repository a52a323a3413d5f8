/*
 * Checks the app's static helpers and one custom view under Robolectric, without starting an
 * activity. It covers hashing and string cutting, text rules and time formatting, the cache, the
 * category and keyboard tables, and what BitmapView draws. Only the cache and view tests need the
 * application context.
 */
package com.seldarel.uu.paradise.tv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.seldarel.uu.paradise.tv.utils.ApiUtils;
import com.seldarel.uu.paradise.tv.utils.Cache;
import com.seldarel.uu.paradise.tv.utils.OralUtils;
import com.seldarel.uu.paradise.tv.utils.SearchUitls;
import com.seldarel.uu.paradise.tv.utils.StringUtils;
import com.seldarel.uu.paradise.tv.view.BitmapView;
import com.seldarel.uu.paradise.tv.vos.OralType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void md5AndCutting() {
		// The expected value is the standard lowercase MD5 hex digest of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ApiUtils.genMd5("abc"));
		// Text longer than the limit keeps its first 3 characters and gets "..." appended, text
		// exactly at the limit comes back unchanged, and null stays null.
		assertEquals("abc...", ApiUtils.cutMaxLengthString("abcdef", 3));
		assertEquals("abc", ApiUtils.cutMaxLengthString("abc", 3));
		assertNull(ApiUtils.cutMaxLengthString(null, 3));
		// The token matched by the pattern counts as one character: "[ok]" plus "abc" fills the
		// limit of 4, and the given "~" takes the place of "...".
		assertEquals("[ok]abc~", ApiUtils.cutMaxLengthStringWithFace("[ok]abcdef", 4, "~", "\\[\\w+\\]"));
	}

	@Test
	public void stringRules() {
		assertTrue(StringUtils.isTrue("1") && StringUtils.isTrue("true"));
		assertFalse(StringUtils.isTrue("yes") || StringUtils.isTrue(null));
		assertTrue(StringUtils.isEmpty(" \t\r\n") && StringUtils.isEmpty(null));
		assertFalse(StringUtils.isEmpty(" a"));
		// 3723000 ms is 3723 s, which is 1 h 2 min 3 s; 65000 ms is 65 s, which is 1 min 5 s and
		// is printed with no hour field.
		assertEquals("01:02:03", StringUtils.generateTime(3723000));
		assertEquals("01:05", StringUtils.generateTime(65000));
		// Index 0 of the returned array is the name; eggNameBox's index 1 holds a drawable id as
		// text.
		assertEquals("秀才", StringUtils.eggName(3)[0]);
		assertEquals("悠悠蛋", StringUtils.eggName(9)[0]);
		assertEquals(String.valueOf(R.drawable.im_eve_egg6), StringUtils.eggNameBox(6)[1]);
	}

	@Test
	public void cacheKeepsValuesInMemoryAndInPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		Cache.add("k", "v");
		assertEquals("v", Cache.get("k"));
		Cache.del("k");
		assertNull(Cache.get("k"));
		// Constants need the context, while add, get and del work without one.
		Cache.addConstant(context, "name", "悠悠");
		Cache.addConstant(context, "music", Boolean.FALSE);
		assertEquals("悠悠", Cache.getConstant(context, "name"));
		assertFalse(Cache.getConstant(context, "music", Boolean.TRUE));
		Cache.removeConstant(context, "name");
		// A removed constant reads back as an empty string, not null.
		assertEquals("", Cache.getConstant(context, "name"));
	}

	@Test
	public void categoryListsAreAlignedAndKeyboardsComplete() {
		List<OralType> types = OralUtils.setTextTypeC1();
		List<List<OralType>> subtypes = OralUtils.setTextTypeC2();
		assertEquals(types.size(), subtypes.size());
		Set<Integer> ids = new HashSet<>();
		for (int i = 0; i < types.size(); i++) {
			assertEquals(i + 1, types.get(i).getC2_id());
			// Each subtype list starts with an entry whose id is -1, so the real subtypes begin at
			// index 1.
			assertEquals(-1, subtypes.get(i).get(0).getC2_id());
			for (OralType subtype : subtypes.get(i).subList(1, subtypes.get(i).size())) {
				// ids.add returns false on a repeat, so any subtype id used twice, even across
				// lists, fails here.
				assertTrue(subtype.getC2_id() >= 7 && subtype.getC2_id() <= 26 && ids.add(subtype.getC2_id()));
			}
		}
		// There are 20 distinct ids inside 7..26, a range of exactly 20 values, so every id in
		// that range is used once.
		assertEquals(20, ids.size());
		assertEquals(29, SearchUitls.getKeyType01().size());
		// Index 12 of the second keyboard is the key that switches back to letters; SearchTest
		// presses it.
		assertEquals("ABC", SearchUitls.getKeyType02().get(12).getC2_name());
	}

	@Test
	public void bitmapViewDrawsTheImageAndItsTurnedCorner() {
		List<float[]> drawn = new ArrayList<>();
		Canvas recorder = new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				drawn.add(new float[] { left, top, bitmap.getWidth(), bitmap.getHeight() });
			}
		};
		new BitmapView(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888))
				.onDraw(recorder);
		// For a 120×100 bitmap there are two draws: first the full-width image, then an 80-wide
		// piece whose top is at 200.
		assertEquals(2, drawn.size());
		assertEquals(120f, drawn.get(0)[2], 0);
		assertEquals(200f, drawn.get(1)[1], 0);
		assertEquals(80f, drawn.get(1)[2], 0);
	}
}
