package com.fenreto.shaurya;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: Robolectric launches MainActivity and this prints the entries it lists. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// The list holds nameArr, so this prints each entry name in list order.
		ListView list = (ListView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.listview);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(list.getItemAtPosition(i));
		}
	}
}
