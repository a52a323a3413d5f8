/*
 * Drives the search screen through its on-screen keyboard. Each key is found by its tag text in
 * the key grid, and every change to the typed text starts a new search. The result count label
 * shows when that search has finished. Hot keywords run their own search, and a result opens the
 * program's poster.
 */
package com.seldarel.uu.paradise.tv;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.seldarel.uu.paradise.tv.ui.poster.PosterActivity;
import com.seldarel.uu.paradise.tv.ui.search.SearchActivity;
import com.seldarel.uu.paradise.tv.vos.Data;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SearchTest extends AppTest {

	private static void press(SearchActivity search, String key) {
		search.findViewById(R.id.searchGrid).findViewWithTag(key).performClick();
	}

	private static ListView results(SearchActivity search) {
		return (ListView) search.findViewById(R.id.search_center_listview);
	}

	/** Waits for the results of the text typed so far; each key sends its own search. */
	private static void found(SearchActivity search, int count) throws InterruptedException {
		TextView counted = (TextView) search.findViewById(R.id.center_textview_count);
		// The label shows the count followed by a fixed suffix, so for 2 results it reads "2" +
		// "条相关内容".
		waitFor(() -> counted.getText().toString().equals(count + "条相关内容"));
	}

	private static String typed(SearchActivity search) {
		return ((EditText) search.findViewById(R.id.search_left_edittext)).getText().toString();
	}

	@Test
	public void typingSearchesAndAResultOpensItsPoster() throws Exception {
		SearchActivity search = start(SearchActivity.class);
		ViewGroup hot = (ViewGroup) search.findViewById(R.id.linear_search_right_left);
		// The three hot keywords come from the server, so the test waits until all of them are
		// added.
		waitFor(() -> hot.getChildCount() == 3);
		assertEquals("儿歌", ((Button) hot.getChildAt(0)).getText().toString());
		press(search, "M");
		found(search, 2);
		// "M" alone matches two programs, and "MA" narrows the results to one, program 3.
		press(search, "A");
		assertEquals("MA", typed(search));
		found(search, 1);
		assertEquals("Math 123", ((Data) results(search).getAdapter().getItem(0)).getPname());
		results(search).performItemClick(null, 0, 0);
		Intent poster = next(search);
		assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
		assertEquals(3, poster.getIntExtra(PosterActivity.PID, 0));
	}

	@Test
	public void hotKeywordListsItsPrograms() throws Exception {
		SearchActivity search = start(SearchActivity.class);
		ViewGroup hot = (ViewGroup) search.findViewById(R.id.linear_search_right_left);
		waitFor(() -> hot.getChildCount() == 3);
		// The third hot keyword lists two programs.
		hot.getChildAt(2).performClick();
		waitFor(() -> results(search).getAdapter() != null && results(search).getCount() == 2);
		assertEquals("安全小卫士", ((Data) results(search).getAdapter().getItem(0)).getPname());
	}

	@Test
	public void controlKeysEditAndSwitchTheKeyboard() throws Exception {
		SearchActivity search = start(SearchActivity.class);
		press(search, "D");
		found(search, 2);
		press(search, "O");
		found(search, 1);
		// Delete removes the last letter and searches again, giving back the two results for "D".
		press(search, "删除");
		assertEquals("D", typed(search));
		found(search, 2);
		press(search, "清空");
		assertEquals("", typed(search));
		// "123" swaps the letter keys for digits, and "ABC" swaps them back while keeping the
		// typed text.
		press(search, "123");
		ViewGroup keys = (ViewGroup) search.findViewById(R.id.searchGrid);
		assertNotNull(keys.findViewWithTag("7"));
		assertNull(keys.findViewWithTag("A"));
		press(search, "7");
		press(search, "ABC");
		assertEquals("7", typed(search));
		assertNotNull(keys.findViewWithTag("A"));
	}
}
