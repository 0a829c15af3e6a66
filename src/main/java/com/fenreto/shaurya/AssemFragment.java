/*
 * Shows the assem_layout view as a title-less dialog that is as wide as the screen and 100 pixels
 * shorter than it, and its close image dismisses it. onCreateView works out the size and stores it
 * in width and height, and onResume applies it again.
 */
package com.fenreto.shaurya;

import android.app.DialogFragment;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

public class AssemFragment extends DialogFragment {

	private int width;
	private int height;

	@Override
	public void onResume() {
		super.onResume();
		getDialog().getWindow().setLayout(width, height);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.assem_layout, container, false);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		// Example: a 1080 by 1920 pixel screen gives a 1080 by 1820 dialog.
		height = metrics.heightPixels-100;
		getDialog().getWindow().setLayout(width, height);

		ImageView close_btn = (ImageView) view.findViewById(R.id.assem_close);
		close_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		return view;
	}
	
	
	

}
