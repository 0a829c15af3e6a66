/*
 * Tests of MediaPlayerActivity, reached the way a user reaches it: set up MainActivity, tap a list
 * entry, and build the player from the intent that tap started. Every player reports a 10000 ms
 * track, so times and bar values can be predicted. idle() advances the Robolectric main-looper
 * clock and runs the tasks that fall due, such as seek bar updates. The static helpers open,
 * screen, idle and control are also used by the other test classes.
 */
package com.fenreto.shaurya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerActivityTest {

	/** Opens entry i from MainActivity's list; the player reports a 10 s track, as a decoder would. */
	static MediaPlayerActivity open(int i) {
		return screen(i).get();
	}

	static ActivityController<MediaPlayerActivity> screen(int i) {
		// MediaInfo(10000, 0) is a 10000 ms duration with no preparation delay. It must be set
		// before the activity prepares its player, so it comes before any activity is built.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) main.findViewById(R.id.listview);
		list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
		// setup() runs the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(MediaPlayerActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
	}

	static void idle(long millis) {
		// Tasks due within the next millis run; with 0, only tasks already due run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The controls row: rewind, play, forward, Read. */
	static View control(MediaPlayerActivity player, int index) {
		// This depends on media_play's parent holding the four controls in this order, so index 1
		// is the play control itself.
		return ((ViewGroup) player.findViewById(R.id.media_play).getParent()).getChildAt(index);
	}

	private static int iconOf(MediaPlayerActivity player) {
		// This is the resource id the icon was loaded from, which tells the play icon from the
		// pause icon.
		return shadowOf(((ImageView) player.findViewById(R.id.media_play)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void opensWithItsImageInMarathiAndPreparedTrack() throws InterruptedException {
		MediaPlayerActivity player = open(1);
		ImageView image = (ImageView) player.findViewById(R.id.mp3Image);
		// The loop checks up to 50 times. Each time it lets real time pass and advances the looper
		// until the image view has a drawable.
		for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
			Thread.sleep(50);
			idle(250);
		}
		assertNotNull(image.getDrawable());
		// After opening entry 1, the saved language and the resources' locale are both Marathi.
		assertEquals("mr", player.getSharedPreferences("setup_locale", Context.MODE_PRIVATE)
				.getString("language", ""));
		assertEquals("mr", player.getResources().getConfiguration().locale.getLanguage());
		// The bar's maximum equals the 10000 ms duration given by the media info provider.
		assertEquals(10000, ((SeekBar) player.findViewById(R.id.seekBar)).getMax());
	}

	@Test
	public void playShowsRemainingTimeAndPauseStopsTheBar() {
		MediaPlayerActivity player = open(0);
		SeekBar seekbar = (SeekBar) player.findViewById(R.id.seekBar);
		player.findViewById(R.id.media_play).performClick();
		idle(500);
		assertEquals(android.R.drawable.ic_media_pause, iconOf(player));
		assertTrue(seekbar.getProgress() > 0);
		// About 500 ms into 10000 ms, 9500 ms remain, which shows as "0 min, 9 sec", so partial
		// seconds are dropped.
		assertEquals("0 min, 9 sec", ((TextView) player.findViewById(R.id.songDuration)).getText().toString());

		player.findViewById(R.id.media_play).performClick();
		idle(100);
		// This is read after a short idle so a pending update has run; 1000 ms more must leave it
		// unchanged.
		int pausedAt = seekbar.getProgress();
		idle(1000);
		assertEquals(android.R.drawable.ic_media_play, iconOf(player));
		assertEquals(pausedAt, seekbar.getProgress());
	}

	@Test
	public void forwardRewindAndSeekBarMovePlaybackWithinBounds() {
		MediaPlayerActivity player = open(0);
		SeekBar seekbar = (SeekBar) player.findViewById(R.id.seekBar);
		View play = player.findViewById(R.id.media_play);
		View rewind = control(player, 0);
		View forward = control(player, 2);
		play.performClick();
		idle(500);
		play.performClick();
		idle(100);
		// at is the paused position, a few hundred ms, well below 2000.
		int at = seekbar.getProgress();

		forward.performClick();
		idle(100);
		// Forward adds 2000 ms, and rewind takes it back to at.
		assertEquals(at + 2000, seekbar.getProgress());
		rewind.performClick();
		idle(100);
		assertEquals(at, seekbar.getProgress());
		rewind.performClick(); // below 2000 ms there is nothing to rewind
		idle(100);
		assertEquals(at, seekbar.getProgress());

		// While paused, the bar reads back at after idling, which shows the player's position did
		// not move.
		seekbar.setProgress(8500); // paused: the touch moves no playback
		touch(seekbar);
		idle(100);
		assertEquals(at, seekbar.getProgress());
		// While playing, the touch seeks to 8500; pausing right away then holds that position.
		play.performClick();
		seekbar.setProgress(8500);
		touch(seekbar);
		play.performClick();
		idle(100);
		assertEquals(8500, seekbar.getProgress());
		// 8500 + 2000 = 10500 passes the 10000 ms end, so the position stays.
		forward.performClick(); // 2000 ms more would pass the end
		idle(100);
		assertEquals(8500, seekbar.getProgress());
	}

	private static void touch(View view) {
		// The arguments are down time, event time, action, x, y and meta state.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void leavingReleasesThePlayersAndStopsTheBar() {
		ActivityController<MediaPlayerActivity> screen = screen(0);
		screen.get().findViewById(R.id.media_play).performClick();
		idle(500);
		// This reads the private field by name, so it must match the activity's field name.
		MediaPlayer first = ReflectionHelpers.getField(screen.get(), "mediaPlayer");
		// After pause and resume, the first player has reached END and the field holds a new one.
		screen.pause().resume();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

		MediaPlayer second = ReflectionHelpers.getField(screen.get(), "mediaPlayer");
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
		idle(1000);
		// No task left on the main looper shows that the periodic bar updates stopped with the
		// activity.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void missingAudioIsToldOnOpenPlayForwardAndRewind() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
				.putExtra("position", 0).putExtra("filename", new String[] {"09_No_Audio.png"});
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		assertEquals("Audio not available.", ShadowToast.getTextOfLatestToast());
		control(player, 1).performClick();
		control(player, 2).performClick();
		control(player, 0).performClick();
		assertEquals(4, ShadowToast.shownToastCount());
	}

	@Test
	public void backStartsMainActivityAndFinishes() {
		MediaPlayerActivity player = open(0);
		// Back is expected to start MainActivity and finish the player.
		player.onBackPressed();
		assertEquals(MainActivity.class.getName(),
				shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(player.isFinishing());
	}
}
