/*
 * Robolectric tests that drive MainActivity through its list and its imageButton2 control, and
 * check what it shows and which activity it starts. JUnit builds a new test instance for each test
 * method, so the field gives every test a freshly set-up activity.
 */
package com.fenreto.shaurya;

import static com.fenreto.shaurya.MediaPlayerActivityTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity main = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void listsTheEntries() {
		ListView list = (ListView) main.findViewById(R.id.listview);
		// Two rows are expected because the adapter takes its items from the nameArr string array.
		assertEquals(2, list.getCount());
		assertEquals("Sample Hero Two", list.getItemAtPosition(1));
	}

	@Test
	public void tappingAnEntryOpensThePlayerWithItsPositionAndTheFileNames() {
		ListView list = (ListView) main.findViewById(R.id.listview);
		// This fires the listener set in onCreate with position 1.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MediaPlayerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("position", -1));
		// The asset names arrive sorted, so "01_" comes before "02_" and matches the list order.
		assertArrayEquals(new String[] {"01_Hero_One.png", "02_Hero_Two.png"},
				next.getStringArrayExtra("filename"));
	}

	@Test
	public void aseemDialogOpensFullWidthAndCloses() {
		main.findViewById(R.id.imageButton2).performClick();
		// idle(0) runs the main-looper tasks due now, so the transaction committed by show() has
		// taken effect before the lookup.
		idle(0);
		AssemFragment assem = (AssemFragment) main.getFragmentManager().findFragmentByTag("");
		assertTrue(assem.getDialog().isShowing());
		// The dialog window is expected to be as wide as the display.
		assertEquals(main.getResources().getDisplayMetrics().widthPixels,
				assem.getDialog().getWindow().getAttributes().width);

		assem.getView().findViewById(R.id.assem_close).performClick();
		idle(0);
		assertFalse(assem.isAdded());
	}
}
