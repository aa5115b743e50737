/*
 * Drives Meter under Robolectric with a shadow microphone whose amplitude each test sets, working
 * it through its lifecycle controller, menu items, dialogs and touches, then checks World's
 * levels, the views, saved preferences and started intents. Readings come from Meter's own
 * listening thread, so hear() sleeps and idles the main looper until the microphone's read count
 * moves. Microphone's flags and World's levels are static, so setUp resets them before start()
 * builds each Meter.
 */
package com.obsarex.soundmeter;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;

import de.nitri.gauge.Gauge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MeterTest.Microphone.class)
public class MeterTest {
	/**
	 * The app's store web page: the share text must contain it, and rate is expected to fall back
	 * to it.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.obsarex.soundmeter";

	/** The microphone: it hears the amplitude that a test sets, counts the readings, and can fail. */
	@Implements(MediaRecorder.class)
	public static class Microphone extends ShadowMediaRecorder {
		/**
		 * Static, so reads only ever grows across tests; hear() therefore compares it with a count
		 * taken just before.
		 */
		static int amplitude, reads;
		/**
		 * refused makes prepare() throw, which Recorder catches as a false start; busy makes
		 * start() throw out of startRecorder; a different toast is expected for each.
		 */
		static boolean refused, busy;

		@Implementation
		protected int getMaxAmplitude() {
			reads++;
			return amplitude;
		}

		@Override
		@Implementation
		protected void prepare() {
			if (refused) throw new IllegalStateException("refused");
			super.prepare();
		}

		@Override
		@Implementation
		protected void start() {
			if (busy) throw new IllegalStateException("busy");
			super.start();
		}
	}

	private ActivityController<Meter> controller;
	private Meter meter;

	@Before
	public void setUp() {
		// FileUtil.createFile gives null unless storage reads as mounted, so this lets Meter make
		// its recording file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Microphone.amplitude = 0;
		Microphone.refused = Microphone.busy = false;
		// Makes the first reading of this test both minimum and maximum, whatever the last test
		// left.
		World.reset();
	}

	@After
	public void tearDown() {
		// controller is set only in start(), so every test must call it; after a restart the
		// second Meter is the one torn down.
		controller.pause().stop().destroy();
	}

	private void start() {
		controller = Robolectric.buildActivity(Meter.class).setup();
		meter = controller.get();
	}

	/** Waits until Meter has taken a reading of this amplitude. */
	private static void hear(int amplitude) throws InterruptedException {
		Microphone.amplitude = amplitude;
		int before = Microphone.reads;
		// Polls every 20 ms for up to 3000 ms, 150 rounds; each round idles the main looper so
		// work posted there by then runs.
		for (int waited = 0; Microphone.reads == before; waited += 20) {
			assertTrue("no reading", waited < 3000);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private Intent choose(int item) {
		shadowOf(meter).clickMenuItem(item);
		return shadowOf(meter).getNextStartedActivity();
	}

	private <T extends Activity> T open(int item, Class<T> screen) {
		Intent started = choose(item);
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Counts the threads that are running Meter's listening loop. */
	private static long listeners() {
		// A thread counts once when any frame's class name starts with Meter's name plus '$',
		// which takes in Meter's inner, anonymous and lambda classes.
		return Thread.getAllStackTraces().values().stream()
				.filter(trace -> Arrays.stream(trace).anyMatch(frame -> frame.getClassName().startsWith(Meter.class.getName() + "$")))
				.count();
	}

	private void tap() {
		// Both times are 0, so every tap carries the same timestamp.
		meter.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void startShowsTheMeterAndAsksForBothPermissions() {
		start();
		assertTrue(meter.findViewById(R.id.meter) instanceof Gauge);
		assertTrue(meter.findViewById(R.id.chart1) instanceof BarChart);
		assertTrue(meter.findViewById(R.id.chart2) instanceof LineChart);
		assertTrue(meter.findViewById(R.id.sound).isShown());
		String[] asked = shadowOf(meter).getLastRequestedPermission().requestedPermissions;
		assertEquals(WRITE_EXTERNAL_STORAGE + RECORD_AUDIO, asked[0] + asked[1]);
	}

	@Test
	public void aDeniedPermissionClosesMeter() {
		start();
		String[] asked = {WRITE_EXTERNAL_STORAGE, RECORD_AUDIO};
		// 0 and -1 are PERMISSION_GRANTED and PERMISSION_DENIED; one denial among the two is
		// enough to finish Meter.
		meter.onRequestPermissionsResult(300, asked, new int[]{0, 0});
		assertFalse(meter.isFinishing());
		meter.onRequestPermissionsResult(300, asked, new int[]{0, -1});
		assertTrue(meter.isFinishing());
	}

	@Test
	public void anAmplitudeOf1000Reads60dB() throws Exception {
		start();
		LineDataSet history = ((LineChart) meter.findViewById(R.id.chart2)).getLineData().getDataSetByIndex(0);
		int points = history.getEntryCount();
		hear(1000);
		// 20·log10(1000) = 60.
		assertEquals(60f, World.caldbCount, 0.001f);
		assertEquals(meter.getString(R.string.sixty), text(meter.findViewById(R.id.sound)));
		assertTrue(history.getEntryCount() > points);
	}

	@Test
	public void pauseEndsTheListeningThreadAndResumeStartsOne() throws Exception {
		start();
		controller.pause();
		Thread.sleep(500);
		assertEquals(0, listeners());
		controller.resume();
		hear(1000);
		// Counting after a reading proves the new thread runs, and exactly one means none was left
		// from before the pause.
		assertEquals(1, listeners());
	}

	@Test
	public void minimumAndMaximumFollowTheReadings() throws Exception {
		start();
		hear(1000);
		hear(100);
		hear(10000);
		// Readings of 60, 40 and 80 dB: the minimum comes from the second, the maximum from the
		// third, and the label shows the latest.
		assertEquals(40f, World.minDB, 0.001f);
		assertEquals(80f, World.maxDB, 0.001f);
		assertEquals(meter.getString(R.string.eighty), text(meter.findViewById(R.id.sound)));
	}

	@Test
	public void recorderFailuresAreToasted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		start();
		assertEquals(meter.getString(R.string.activity_recFileErr), ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Microphone.refused = true;
		// Each pause().resume() makes Meter try the recorder again, so each failure gets its own
		// attempt.
		controller.pause().resume();
		assertEquals(meter.getString(R.string.activity_recStartErr), ShadowToast.getTextOfLatestToast());
		Microphone.refused = false;
		Microphone.busy = true;
		controller.pause().resume();
		assertEquals(meter.getString(R.string.activity_recBusyErr), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void consentIsAskedOnceAndTheChoiceLoadsTheAd() {
		start();
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(form.isShowing());
		// In the ConsentForm stub the negative button is the non-personalized choice.
		form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(meter.showAd);
		controller.pause().stop().destroy();
		start();
		// The same dialog is still the latest, so the second Meter showed no new form.
		assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(meter.showAd);
	}

	@Test
	public void shareSendsTheStoreAddress() {
		start();
		ShareApp share = open(R.id.share, ShareApp.class);
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
		assertTrue(share.isFinishing());
	}

	@Test
	public void rateOpensTheStoreAppOrElseItsWebPage() {
		start();
		assertEquals("market://details?id=com.obsarex.soundmeter", choose(R.id.rate).getDataString());
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		shadowOf(meter.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
		// With activity checking on, only the browser resolves, so the market link fails and Meter
		// must open the web page instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals(STORE, choose(R.id.rate).getDataString());
	}

	@Test
	public void resetStartsMinimumAndMaximumAgain() throws Exception {
		start();
		hear(1000);
		Microphone.amplitude = 10000; // readings queued while Reset opens hear this too
		// Reset's onCreate calls World.reset; without it the minimum would stay at 60 from the
		// first reading.
		open(R.id.reset, Reset.class);
		hear(10000);
		assertEquals(80f, World.minDB, 0.001f);
		assertEquals(80f, World.maxDB, 0.001f);
	}

	@Test
	public void infoShowsAbout() {
		start();
		About about = open(R.id.info, About.class);
		assertEquals(about.getString(R.string.about), text(about.findViewById(R.id.about)));
	}

	@Test
	public void policyOpensThePrivacyPage() {
		start();
		assertEquals("https://privacy.example/home", choose(R.id.policy).getDataString());
	}

	@Test
	public void calibrationIsHeldWithinLimitsSavedAndCancelled() throws Exception {
		start();
		shadowOf(meter).clickMenuItem(R.id.calibrate);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// 45 clicks up, yet the offset shown and saved is 40, the upper limit.
		for (int i = 0; i < 45; i++) dialog.findViewById(R.id.dialog_plus).performClick();
		hear(1000);
		assertEquals("(60+40)dB", text(dialog.findViewById(R.id.decibel)));
		dialog.findViewById(R.id.dialog_set).performClick();
		assertEquals(40, prefs().getInt("calVal", 0));
		hear(1000);
		assertEquals(100f, World.caldbCount, 0.001f);

		shadowOf(meter).clickMenuItem(R.id.calibrate);
		dialog = ShadowDialog.getLatestDialog();
		// 85 clicks down passes -40 from any start between 0 and 40, and the display stops at -40.
		for (int i = 0; i < 85; i++) dialog.findViewById(R.id.dialog_minus).performClick();
		hear(1000);
		assertEquals("(60-40)dB", text(dialog.findViewById(R.id.decibel)));
		dialog.findViewById(R.id.dialog_cancel).performClick();
		hear(1000);
		// Cancel discards the change, so the saved 40 still gives 60 + 40 = 100.
		assertEquals(100f, World.caldbCount, 0.001f);

		shadowOf(meter).clickMenuItem(R.id.calibrate);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_minus).performClick();
		dialog.onBackPressed();
		hear(1000);
		assertEquals(100f, World.caldbCount, 0.001f);
	}

	@Test
	public void doubleTapMovesTheBarColourOnOnceAndWraps() throws Exception {
		// Committed before start() so Meter begins from colour 9.
		prefs().edit().putInt("barCol", 9).commit();
		start();
		tap();
		tap();
		tap();
		hear(1000);
		hear(1000);
		// Three taps move the colour once, and from 9 it wraps to 1; the two taps after that move
		// it to 2.
		assertEquals(1, prefs().getInt("barCol", 0));
		tap();
		tap();
		hear(1000);
		assertEquals(2, prefs().getInt("barCol", 0));
	}
}
