/*
 * Tests the ReaderFragment opened by the player's Read control, on entry 1, which opens in
 * Marathi. Each test gets its own player from the field. The tests check the text shown in each
 * language, that the language button replaces the fragment and saves the choice, and that the
 * close icon dismisses it.
 */
package com.fenreto.shaurya;

import static com.fenreto.shaurya.MediaPlayerActivityTest.control;
import static com.fenreto.shaurya.MediaPlayerActivityTest.idle;
import static com.fenreto.shaurya.MediaPlayerActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderFragmentTest {

	private final MediaPlayerActivity player = open(1);

	private ReaderFragment read() {
		// Index 3 is the Read control. idle(0) runs the pending fragment transaction before the
		// lookup.
		control(player, 3).performClick();
		idle(0);
		return shown();
	}

	private ReaderFragment shown() {
		// The fragment is found by the empty tag, so at most one reader is expected to be shown.
		return (ReaderFragment) player.getFragmentManager().findFragmentByTag("");
	}

	private static String text(ReaderFragment reader, int id) {
		return ((TextView) reader.getView().findViewById(id)).getText().toString();
	}

	private String language() {
		// These are the same preferences and key the player test reads for the saved language.
		return player.getSharedPreferences("setup_locale", Context.MODE_PRIVATE).getString("language", "");
	}

	@Test
	public void readShowsTheEntryInMarathi() {
		ReaderFragment reader = read();
		assertEquals("नमुना वीर दोन", text(reader, R.id.nameTxt));
		assertEquals("दुसरी नमुना बटालियन", text(reader, R.id.battalionTxt));
		assertEquals("ही दुसऱ्या नोंदीची काल्पनिक नमुना कथा आहे.", text(reader, R.id.text_read));
		assertEquals("Switch to English", text(reader, R.id.btnLang));
	}

	@Test
	public void languageButtonReopensInTheOtherLanguage() {
		ReaderFragment marathi = read();
		marathi.getView().findViewById(R.id.btnLang).performClick();
		idle(0);
		ReaderFragment english = shown();
		// The button shows a new fragment instance and removes the old one instead of updating it
		// in place.
		assertNotSame(marathi, english);
		assertFalse(marathi.isAdded());
		assertEquals("Sample Hero Two", text(english, R.id.nameTxt));
		assertEquals("This is an invented sample story of the second entry.", text(english, R.id.text_read));
		assertEquals("Switch to Marathi", text(english, R.id.btnLang));
		// The switch is saved to preferences as "en", not only shown.
		assertEquals("en", language());

		english.getView().findViewById(R.id.btnLang).performClick();
		idle(0);
		assertEquals("नमुना वीर दोन", text(shown(), R.id.nameTxt));
		// Switching again restores the Marathi text and saves "mr".
		assertEquals("mr", language());
	}

	@Test
	public void closeIconDismissesTheReader() {
		ReaderFragment reader = read();
		View close = reader.getView().findViewById(R.id.icon_close);
		close.performClick();
		idle(0);
		// Once dismissed, the fragment is no longer added to the activity.
		assertFalse(reader.isAdded());
	}
}
