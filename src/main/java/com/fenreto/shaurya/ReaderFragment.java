/*
 * Shows the description, name and battalion texts for one position in a title-less dialog sized
 * like AssemFragment, with a button that switches between English and Marathi. onCreateView reads
 * the arguments, and reads the "language" value from the setup_locale preferences, which
 * MediaPlayerActivity also writes. The button applies the other locale through setLocale and then
 * stores it. setLocale replaces this dialog with a new ReaderFragment that has the same arguments,
 * so the string arrays are read again under the new locale.
 */
package com.fenreto.shaurya;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

@SuppressLint("NewApi")
public class ReaderFragment extends DialogFragment {
	private int width;
	private int height;
	private String name;
	private int position;
	private Button changeLangBtn;
	private SharedPreferences preferences;
	private Locale myLocale;
	/**
	 * The language the button switches to; it is set only when the stored language is "en" or
	 * "mr".
	 */
	private String changeLang;
	private Editor editor;

	@Override
	public void onResume() {
		super.onResume();
		getDialog().getWindow().setLayout(width, height);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.reader, container, false);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels - 100;
		getDialog().getWindow().setLayout(width, height);
		
		preferences = getActivity().getSharedPreferences("setup_locale",getActivity().MODE_PRIVATE);
		Bundle bundle = getArguments();
		name = bundle.getString("name");
		position = bundle.getInt("position");

		// position must be a valid index into each of the three arrays, which are resolved under
		// the current locale configuration.
		String descArr[] = getResources().getStringArray(R.array.desc_array);
		TextView readTxt = (TextView) view.findViewById(R.id.text_read);
		readTxt.setText(descArr[position]);

		String nameArr[] = getResources().getStringArray(R.array.nameArr);
		TextView nameTxt = (TextView) view.findViewById(R.id.nameTxt);
		nameTxt.setText(nameArr[position]);

		String battalionArr[] = getResources().getStringArray(R.array.battalion_arr);
		TextView battalionTxt = (TextView) view.findViewById(R.id.battalionTxt);
		battalionTxt.setText(battalionArr[position]);

		ImageView close_btn = (ImageView) view.findViewById(R.id.icon_close);
		close_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		changeLangBtn = (Button) view.findViewById(R.id.btnLang);
		String lang = preferences.getString("language", "");
		// Any stored value other than "en" or "mr" keeps the button text from the layout and
		// leaves changeLang unset.
		if (lang.equalsIgnoreCase("en")) {
			changeLangBtn.setText("Switch to Marathi");
			changeLang = "mr";
		} else if (lang.equalsIgnoreCase("mr")) {
			changeLangBtn.setText("Switch to English");
			changeLang = "en";
		}
		changeLangBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// setLocale dismisses this dialog and shows the new one before the preference is
				// committed, using the preferences field read in onCreateView.
				setLocale(changeLang);
				
				editor=preferences.edit();
				editor.putString("language", changeLang);
				editor.commit();
			}
		});

		return view;
	}

	public void setLocaleMarathi() {
		// Applies the stored language, or Marathi if none is stored, and then writes changeLang
		// back under the same key.
		String lang=preferences.getString("language", "mr");
		myLocale=new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);
		
		editor=preferences.edit();
		editor.putString("language", changeLang);
		editor.commit();
	}

	public void setLocale(String lang) {

		myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		// Updating the Resources configuration changes the locale used for strings resolved later
		// through these Resources, including those of the new fragment.
		res.updateConfiguration(conf, dm);

		dismiss();
		// Reopening with the same name and position reloads all three texts under the new locale.
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putInt("position", position);
		DialogFragment readerFragment = new ReaderFragment();
		readerFragment.setArguments(bundle);
		readerFragment.show(getFragmentManager(), "");

	}
}
