/*
 * Plays an mp3 asset, with its matching image, chosen by the "position" and "filename" intent
 * extras, and offers play/pause, two-second skips, a seek bar and a remaining-time label. onCreate
 * stores "mr" as the language and applies that locale, then initializeViews derives nameFile from
 * the chosen file name. Each onResume builds a new MediaPlayer from nameFile + ".mp3" and binds
 * the seek bar, and onPause saves the position that the next resume seeks to. A Handler loop
 * started by play refreshes the seek bar and the label every 100 ms until onDestroy removes it.
 */
package com.fenreto.shaurya;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MediaPlayerActivity extends Activity {

	File file_audio;
	private ImageView imageview;
	private ImageView playPauseView;
	private MediaPlayer mediaPlayer;
	/**
	 * Both are in milliseconds. timeElapsed is the playback position, updated by the update loop,
	 * onPause and the skip buttons; finalTime is the track length, set in onResume.
	 */
	private double timeElapsed = 0, finalTime = 0;
	/**
	 * The skip step, in milliseconds, for forward and rewind.
	 */
	private int forwardTime = 2000, backwardTime = 2000;
	private SeekBar seekbar;
	private int position;
	private String name;
	private String nameFile;
	public TextView durationTxtView, songName;
	private Handler durationHandler = new Handler();
	/**
	 * True while the button shows the pause icon; play uses it to choose between start and pause.
	 */
	boolean isPlayPause = false;
	String mp3 = "";
	/**
	 * Cleared when onResume cannot load the audio asset; play, forward and rewind then only show a
	 * toast.
	 */
	boolean isAudio = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.media_player);
		
		// ReaderFragment reads the same setup_locale "language" key to label its language button,
		// so opening this screen resets that key to Marathi.
		SharedPreferences preferences=getSharedPreferences("setup_locale", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor=preferences.edit();
		
		editor.putString("language", "mr");
		editor.commit();

		Locale myLocale=new Locale("mr");
			Resources res=getResources();
			DisplayMetrics dm=res.getDisplayMetrics();
			Configuration conf=res.getConfiguration();
			conf.locale=myLocale;
			res.updateConfiguration(conf, dm);
		
		initializeViews();
	}

	public void initializeViews() {

		Intent i = getIntent();
		position = i.getExtras().getInt("position");
		String filename[] = i.getStringArrayExtra("filename");

		name = filename[position];
		// Each file name needs a dot, because with none lastIndexOf returns -1 and substring
		// throws. Example: "01_name.jpg" gives nameFile "01_name", so the audio asset is
		// "01_name.mp3".
		int index = name.lastIndexOf(".");
		nameFile = name.substring(0, index);
		
		name = nameFile.replace('_', ' ');
		// name drops the first three characters of nameFile, so "01_name" gives "name"; ReadText
		// passes it on to ReaderFragment.
		name = nameFile.substring(3);
		

		imageview = (ImageView) this.findViewById(R.id.mp3Image);
		playPauseView = (ImageView) this.findViewById(R.id.media_play);

		// The full file name, extension included, is loaded as an image from the assets img
		// folder.
		Picasso.with(this).load("file:///android_asset/img/" + filename[position]).into(imageview);

	}

	/*
	 * Change tracking of SeekBar
	 */

	private void seekChange(View v) {
		// The seek bar position is passed to the player only while it plays; touches on a paused
		// player do not move playback.
		if (mediaPlayer.isPlaying()) {
			SeekBar sb = (SeekBar) v;
			mediaPlayer.seekTo(sb.getProgress());
		}
	}

	public void play(View view) {

		if (isAudio) {
			if (!isPlayPause) {
				mediaPlayer.start();
				// Sets the bar at once instead of waiting 100 ms for the first loop tick.
				timeElapsed = mediaPlayer.getCurrentPosition();
				seekbar.setProgress((int) timeElapsed);
				// One update loop at a time: a loop from an earlier press is removed first.
				durationHandler.removeCallbacks(updateSeekBarTime);
				durationHandler.postDelayed(updateSeekBarTime, 100);
				playPauseView
						.setImageResource(android.R.drawable.ic_media_pause);
				isPlayPause = true;
			} else {
				// Pausing leaves the update loop running; it keeps reposting and shows the held
				// position.
				mediaPlayer.pause();
				playPauseView
						.setImageResource(android.R.drawable.ic_media_play);
				isPlayPause = false;
			}
		} else {
			Toast toast = Toast.makeText(getApplicationContext(),
					"Audio not available.", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

	public void pause(View view) {
		mediaPlayer.pause();
	}

	/*
	 * Using handler to update SeekBar
	 */

	private Runnable updateSeekBarTime = new Runnable() {

		@Override
		public void run() {
			timeElapsed = mediaPlayer.getCurrentPosition();
			seekbar.setProgress((int) timeElapsed);
			// Example: 125000 ms remaining is 2 minutes, and 125 − 120 = 5 seconds, so the label
			// reads "2 min, 5 sec".
			double timeRemaining = finalTime - timeElapsed;
			durationTxtView
					.setText(String.format(
							"%d min, %d sec",
							TimeUnit.MILLISECONDS.toMinutes((long) timeRemaining),
							TimeUnit.MILLISECONDS.toSeconds((long) timeRemaining)
									- TimeUnit.MINUTES
											.toSeconds(TimeUnit.MILLISECONDS
													.toMinutes((long) timeRemaining))));
			// The Runnable reposts itself, so the loop runs until removeCallbacks is called in
			// play or onDestroy.
			durationHandler.postDelayed(this, 100);
		}
	};

	public void forward(View view) {
		if (isAudio) {
			// Skips only when the whole step fits: with finalTime 10000 and timeElapsed 8500,
			// 10500 is over the limit and nothing happens.
			if ((timeElapsed + forwardTime) <= finalTime) {
				timeElapsed = timeElapsed + forwardTime;
				mediaPlayer.seekTo((int) timeElapsed);
			}
		} else {
			Toast toast = Toast.makeText(getApplicationContext(),
					"Audio not available.", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

	public void rewind(View view) {
		if (isAudio) {
			// Rewinds only if the result stays above zero; at 2000 ms or less the press does
			// nothing rather than going back to 0.
			if ((timeElapsed - backwardTime) > 0) {
				timeElapsed = timeElapsed - backwardTime;
				mediaPlayer.seekTo((int) timeElapsed);
			}
		} else {
			Toast toast = Toast.makeText(getApplicationContext(),
					"Audio not available.", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// A new player is built on every resume, in place of the released one, at the position
			// saved in onPause; the asset name depends on nameFile from initializeViews.
			AssetFileDescriptor afd = getAssets().openFd(
					nameFile + ".mp3");

			// The earlier player is released before it is replaced, so only one player holds the
			// audio at a time.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();

			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			// prepare is the synchronous form, so the track loads on the UI thread before the
			// saved position is applied.
			mediaPlayer.prepare();
			// Resumes at the position saved in onPause, which is 0 on the first resume.
			mediaPlayer.seekTo((int) timeElapsed);

			/* Adding the mp3 file, get the duration of file */

			finalTime = mediaPlayer.getDuration();
			durationTxtView = (TextView) findViewById(R.id.songDuration);

			seekbar = (SeekBar) findViewById(R.id.seekBar);
			// The seek bar range equals the track length in milliseconds, so progress values can
			// be passed straight to seekTo.
			seekbar.setMax((int) finalTime);

			/* To change the SeekBar upon the change of mp3 */

			seekbar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					seekChange(v);
					// Returning false leaves the touch unconsumed, so the SeekBar still moves its
					// thumb.
					return false;
				}
			});

			/*
			 * To reset the play button when the MP3 is finished
			 */

			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					playPauseView
							.setImageResource(android.R.drawable.ic_media_play);
					isPlayPause = false;
					System.out.println("On completion--");

				}
			});
		} catch (Exception e) {

			e.printStackTrace();
			System.out.println("====Exxxx==" + e.getMessage());
			// With isAudio false, the buttons no longer touch mediaPlayer, which on a first failed
			// resume is still null.
			isAudio = false;
			Toast toast = Toast.makeText(getApplicationContext(),
					"Audio not available.", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

		// Both paths end with the play icon showing and isPlayPause false, so after any resume the
		// next press of play starts playback.
		playPauseView.setImageResource(android.R.drawable.ic_media_play);
		isPlayPause = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("====================onpuse==");
		if (mediaPlayer != null) {

			System.out.println("pause");
			isPlayPause = !isPlayPause;
			mediaPlayer.pause();
			// This saved position is where onResume places the new player.
			timeElapsed = mediaPlayer.getCurrentPosition();
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("-=========on stop===");

		if (mediaPlayer != null) {
			System.out.println("on stop");

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		System.out.println("-=========on destroy===");
		// The loop reads mediaPlayer on each tick, so it is stopped before the player is released.
		durationHandler.removeCallbacks(updateSeekBarTime);
		if (mediaPlayer != null) {

			System.out.println("on destroy");
			mediaPlayer.stop();
			mediaPlayer.release();
		}

	}

	@Override
	public void onBackPressed() {
		// Back opens MainActivity and finishes this activity, so this screen is not left on the
		// back stack.
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}

	@SuppressLint("NewApi")
	public void ReadText(View view) {
		// ReaderFragment reads "name" and "position" from these arguments.
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putInt("position", position);
		DialogFragment readerFragment = new ReaderFragment();
		readerFragment.setArguments(bundle);
		readerFragment.show(getFragmentManager(), "");
	}

}
