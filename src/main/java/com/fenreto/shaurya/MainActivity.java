package com.fenreto.shaurya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.util.Arrays;

/**
 * Start screen: lists the entry names and opens MediaPlayerActivity for the tapped one; the
 * imageButton2 control shows the AssemFragment dialog.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final String filename[];
		try {
			// One image per entry, named "NN_Name.ext", so sorting gives the order of the arrays.
			filename = getAssets().list("img");
		} catch (IOException e) {
			// Without the image list the player cannot be opened, so the screen fails to start.
			throw new IllegalStateException(e);
		}
		// AssetManager.list gives no fixed order; sorting makes index N of filename match entry N
		// of nameArr.
		Arrays.sort(filename);

		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.nameArr)));
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(MainActivity.this, MediaPlayerActivity.class);
				i.putExtra("position", position);
				// The whole sorted array goes along, and position picks this entry's file from it.
				i.putExtra("filename", filename);
				startActivity(i);
			}
		});

		findViewById(R.id.imageButton2).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The empty tag is how tests find this dialog again.
				new AssemFragment().show(getFragmentManager(), "");
			}
		});
	}

}
