/*
 * Runs a live sound-level screen. onResume starts a Recorder on a temp file, and a background
 * thread calls updateReading about every 200 ms; updateReading posts each reading to the UI
 * thread, which turns the peak amplitude into decibels through World. Each reading then drives the
 * gauge, a four-bar min/average/max/current chart, a rolling line chart of up to 200 points and a
 * text band description. A calibration dialog changes a whole-dB offset kept in SharedPreferences
 * under "calVal", and double taps cycle a bar colour choice kept under "barCol". Ad consent is
 * requested at creation and decides whether the interstitial loads personalized or
 * non-personalized ads.
 */
package com.obsarex.soundmeter;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import de.nitri.gauge.Gauge;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

public class Meter extends AppCompatActivity{

	/**
	 * Set true once an interstitial reports loaded; the calibration Set button clears it again.
	 */
	public boolean showAd = false;
	/**
	 * Last peak amplitude read from the recorder; only values strictly between 0 and 1000000 are
	 * converted to decibels.
	 */
	private float volume = 1000.0f;
	private Recorder mRecorder;
	private Gauge gauge;
	TextView soundText;
	/**
	 * Gates updateReading in the polling loop; onPause and an interrupt clear it, and onResume
	 * sets it after starting recording.
	 */
	private boolean bListener = true;
	/**
	 * Loop condition that is cleared only in onDestroy; together with the thread identity check it
	 * ends the poller.
	 */
	private boolean isThreadRun = true;
	long currentTime = 0;
	long savedTime = 0;
	boolean refreshed = false;
	/**
	 * volatile so the poller sees onPause setting this to null, or a later resume replacing it,
	 * which is what ends the old loop.
	 */
	private volatile Thread thread;

	boolean isChart = false;
	private static final String LOG_TAG = "AudioRecordTest";
	private static String fileName;
	/**
	 * Request code matched in onRequestPermissionsResult.
	 */
	private static final int ASK_MULTIPLE_PERMISSION_REQUEST_CODE = 300;
	private boolean permissionToRecordAccepted = false;
	private boolean permissionToWriteAccepted = false;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(requestCode == ASK_MULTIPLE_PERMISSION_REQUEST_CODE && grantResults.length > 0 ) {
			// Results are read by position in the order requested in onCreate: index 1 is
			// RECORD_AUDIO and index 0 is WRITE_EXTERNAL_STORAGE.
			permissionToRecordAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
			permissionToWriteAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
		}
		// Finishes unless both flags are true, so a result for another request code also closes
		// the activity while the flags still hold their initial false.
		if (!permissionToRecordAccepted || !permissionToWriteAccepted )  finish();
	}

    // Handling SharedPrefs
    private boolean mCalibrate = false;
    Button mMinus, mPlus, mSet, mCancel;
	TextView mDecibel;
	/**
	 * Time in ms of the last ACTION_DOWN, compared with the next one for double-tap detection.
	 */
	long lastTouchUpTime = 0;
    /**
     * Set once a double tap is counted, so a third quick tap starts a new pair instead of counting
     * again.
     */
    boolean isDoubleClick = false;
    SharedPreferences pref;
    /**
     * Calibration offset in whole dB, clamped to -40..40 by checkVal and saved as "calVal".
     */
    private int mCalVal;
    SharedPreferences.Editor editor;
    /**
     * Bar colour choice 1..9, advanced by double taps and written to "barCol" whenever the bar
     * chart is refreshed.
     */
    private int mCount = 1;
    private String mSign;

    // Bar Chart
    String[] labels;
	BarChart mBChart;
	BarDataSet set1;
	private String TAG = "Test";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

        // Both permissions are requested in one call; the order of this array fixes the indices
        // read in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, ASK_MULTIPLE_PERMISSION_REQUEST_CODE);

		// The interstitial must exist before getConsentStatus, because its callbacks call
		// initializeInterAds, which loads into this object.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AppBrain.init(this);
		getConsentStatus();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meter);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		gauge = findViewById(R.id.meter);
		soundText = findViewById(R.id.sound);
		soundText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// Created here but started only in onResume, so each visible period records anew.
		mRecorder = new Recorder();
		// The charts look up their views by id, so they need the content view set above.
		initBarChart();

		initLineChart();

		// Calibrate shard prefs
		pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
		editor = pref.edit();
		// Both branches give the stored value or 0, so a missing key means an offset of 0.
		if (pref.getInt("calVal", 0) != 0) {
			mCalVal = pref.getInt("calVal", 0);
		} else { mCalVal = 0; }

		// A stored 0 or a missing key falls back to 1, the first colour choice.
		if (pref.getInt("barCol", 1) != 0) {
			mCount = pref.getInt("barCol", 1);
		} else { mCount = 1; }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.metermenu, menu);
		return true;
	}
	
  	@Override
  	public boolean onOptionsItemSelected(MenuItem item) {
          // Share, rate and info first show an AppBrain interstitial and then open their screen.
          switch (item.getItemId()) {
          case R.id.share:
			  InterstitialBuilder.create()
					  .show(this);
  	        startActivity(new Intent(Meter.this, ShareApp.class));
            break;
          case R.id.rate:
			  InterstitialBuilder.create()
					  .show(this);
            try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=com.obsarex.soundmeter")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=com.obsarex.soundmeter")));
            }
            break;
          case R.id.calibrate:
  			calibrate();
            break;
		  case R.id.reset:
			  startActivity(new Intent(Meter.this, Reset.class));
			  break;
		  case R.id.info:
			  InterstitialBuilder.create()
					  .show(this);
			  startActivity(new Intent(Meter.this, About.class));
			  break;
		  case R.id.policy:
			  startActivity(new Intent(Intent.ACTION_VIEW,
					  Uri.parse("https://privacy.example/home")));
			  break;
          
          }
  		// Every item, handled or not, is passed to the superclass and its result is returned.
  		return super.onOptionsItemSelected(item);
  	}
  	
	@SuppressWarnings("deprecation")
	private void startListenAudio() {
		thread = new Thread(new Runnable() {
			public void run() {
				// Ends once onPause drops this thread or a later resume replaces it.
				while (isThreadRun && thread == Thread.currentThread()) {
					try {
						// updateReading only posts work to the UI thread; this thread just sets
						// the pace.
						if (bListener)
						updateReading();
						// After a refresh the loop waits 1200 ms once, then goes back to the 200
						// ms pace.
						if (refreshed) {
							Thread.sleep(1200);
							refreshed = false;
						}
						else {
						Thread.sleep(200);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						bListener = false;
					}
				}
			}
		});
		thread.start();
	}

	/**
	 * Points the recorder at the file and starts polling only when startRecorder reports success;
	 * a false result or any exception shows a toast, and no poller starts.
	 */
	public void startRecord(File file) {
		try {
			mRecorder.setMyRecAudioFile(file);
			if (mRecorder.startRecorder()) {
				startListenAudio();
			} else {
				Toast.makeText(this, getString(R.string.activity_recStartErr),Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.activity_recBusyErr),Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Each resume creates the temp file again; if FileUtil returns null, only a toast shows and no
	 * recording starts, though bListener is still set true.
	 */
	protected void onResume() {
		super.onResume();
		File file = FileUtil.createFile("temp.amr");
		if (file != null) {
			startRecord(file);
			} 
		else 
		{
			Toast.makeText(this, getString(R.string.activity_recFileErr),Toast.LENGTH_LONG).show();
		}
		bListener = true;
	}


	@Override
	protected void onPause() {
		super.onPause();
		// bListener is cleared first so later loop passes skip updateReading, then the recorder is
		// deleted and the thread reference dropped so the loop exits on its next check.
		bListener = false;
		mRecorder.delete();
		thread = null;
		isChart = false;
	}

	@Override	
	protected void onDestroy() {
		if (thread != null) {
			isThreadRun = false;
			thread = null;
		}
		mRecorder.delete();
		super.onDestroy();
	}

	/**
	 * Entry list created in initLineChart with one seed point at (0,0) and handed back to the line
	 * data set on every update.
	 */
	ArrayList<Entry> yVals;
	LineChart mLineChart;
	LineDataSet set2;
	private InterstitialAd interstitial;

	/**
	 * Sets up the bar chart once: no touch, hidden legend, four x slots labelled by index, and
	 * both y axes starting at 0 with four labels forced on each side.
	 */
	private void initBarChart() {
        mBChart = findViewById(R.id.chart1);
		mBChart.getDescription().setText("");
		mBChart.setTouchEnabled(false);
		mBChart.setDragEnabled(false);
		mBChart.setScaleEnabled(false);
		mBChart.setPinchZoom(false);
		mBChart.setDrawGridBackground(false);

		Legend legend = mBChart.getLegend();
		legend.setEnabled(false);

		XAxis xAxis = mBChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGranularity(1f);
		xAxis.setTextSize(12);
		xAxis.setTextColor(Color.WHITE);

		YAxis leftAxis = mBChart.getAxisLeft();
		YAxis rightAxis = mBChart.getAxisRight();
		leftAxis.setGranularity(1f);
		leftAxis.setTextColor(Color.WHITE);
		rightAxis.setTextColor(Color.WHITE);
		leftAxis.setLabelCount(4, true);
		rightAxis.setLabelCount(4, true);
		leftAxis.setAxisMinimum(0f);
		rightAxis.setGranularity(1f);
		rightAxis.setAxisMinimum(0f);
		labels = new String[]{"Minimum", "Average", "Maximum", "Real Time"};
		// IndexAxisValueFormatter maps x 0..3 to this array, so the bar order in updateBarChart
		// must match it.
		xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

		mBChart.animateY(2000);
		mBChart.invalidate();
	}

	/**
	 * Rebuilds the four bars on each reading. The first call finds no data and takes the else
	 * branch, creating set1 with material colours; later calls reuse dataset 0 and colour it by
	 * mCount. Either way a new BarData wraps set1 and is set on the chart.
	 */
	private void updateBarChart(float smallDB, float bigDB, float currentDB) {

		ArrayList<BarEntry> barEntries = new ArrayList<>();
		// Shows bar values as truncated integers, for example 57.9 as "57".
		ValueFormatter xAxisFormatter = new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return "" + (int) value;
			}
		};


		barEntries.add(new BarEntry(0f, smallDB));
		// Mean of the three values shown, not a running average: min 30, max 80 and current 55
		// give 165 / 3 = 55.
		barEntries.add(new BarEntry(1f, (smallDB + bigDB + currentDB) / 3));
		barEntries.add(new BarEntry(2f, bigDB));
		barEntries.add(new BarEntry(3f, currentDB));


		// Set up graph

		if (mBChart.getData() != null && mBChart.getData().getDataSetCount() > 0) {
			set1 = (BarDataSet) mBChart.getData().getDataSetByIndex(0);

			set1.setValueFormatter(xAxisFormatter);
			set1.setValues(barEntries);

			// For mCount in 1..9 exactly one of these branches matches and also writes the value
			// to "barCol", so the choice survives restarts; any other value keeps the previous
			// colours.
			if (mCount == 2) {
				set1.setColors(ColorTemplate.PASTEL_COLORS);
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			if (mCount == 3) {
				set1.setColors(Color.rgb(211, 211, 211));
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			if (mCount == 4) {
				set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			if (mCount == 1) {
				set1.setColors(Color.rgb(132, 132, 136));
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			if (mCount == 5) {
				set1.setColors(Color.rgb(236, 255, 220));
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			if (mCount == 6) {
				set1.setColors(ColorTemplate.LIBERTY_COLORS);
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			if (mCount == 7) {
				set1.setColors(Color.rgb(238, 217, 171));
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			if (mCount == 8) {
				set1.setColors(Color.rgb(240, 255, 255));
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			if (mCount == 9) {
				set1.setColors(Color.rgb(237, 234, 222));
				editor.putInt("barCol", mCount);
				editor.apply();
			}

			// Refresh dataset
			mBChart.getData().notifyDataChanged();
			mBChart.notifyDataSetChanged();

		} else {
			set1 = new BarDataSet(barEntries, "sound");
			set1.setValueFormatter(xAxisFormatter);
			set1.setValueTextColor(Color.WHITE);
			set1.setColors(ColorTemplate.MATERIAL_COLORS);
			set1.setValueTextSize(12f);
		}

		BarData data = new BarData(set1);
		// A width of 0.8 within each one-unit x slot leaves gaps between bars.
		data.setBarWidth(0.8f); // set custom bar width
		mBChart.setData(data);
	}


	/**
	 * On the first call mLineChart is null, so the else branch builds the chart: fixed 0..120 y
	 * range, hidden labels, a white filled cubic line and one seed entry at (0,0). A later call on
	 * a chart that has data only advances savedTime and sets isChart.
	 */
	private void initLineChart(){

		if (mLineChart != null) {
			if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
				savedTime += 1;
				isChart = true;
			}
		} else {

			currentTime = new Date().getTime();
			mLineChart = findViewById(R.id.chart2);
			mLineChart.setViewPortOffsets(10,10,10,10);
			// no description text
			mLineChart.getDescription().setText("");

			mLineChart.setTouchEnabled(false);
			mLineChart.setDragEnabled(false);
			mLineChart.setScaleEnabled(false);
			mLineChart.setPinchZoom(false);
			mLineChart.setDrawGridBackground(false);

			XAxis xAxis = mLineChart.getXAxis();

			xAxis.setLabelCount(4, false);
			xAxis.setDrawLabels(false);
			xAxis.setEnabled(true);
			xAxis.setTextColor(Color.WHITE);
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			xAxis.setDrawGridLines(true);
			xAxis.setAxisLineColor(Color.WHITE);

			YAxis leftAxis = mLineChart.getAxisLeft();

			leftAxis.setLabelCount(4, true);
			leftAxis.setDrawLabels(false);
			leftAxis.setTextColor(Color.WHITE);
			leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
			leftAxis.setDrawGridLines(true);
			leftAxis.setAxisLineColor(Color.WHITE);
			leftAxis.setAxisMinimum(0f);
			// Fixed range 0..120, the same top as the highest band in checkSmallRange.
			leftAxis.setAxisMaximum(120f);


			YAxis rightAxis = mLineChart.getAxisRight();

			rightAxis.setLabelCount(4, true);
			rightAxis.setDrawLabels(false);
			rightAxis.setTextColor(Color.WHITE);
			rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
			rightAxis.setDrawGridLines(false);
			rightAxis.setAxisLineColor(Color.WHITE);
			rightAxis.setAxisMinimum(0f);
			rightAxis.setAxisMaximum(120f);
			mLineChart.getAxisLeft().setEnabled(true);
			mLineChart.getAxisRight().setEnabled(true);

			yVals = new ArrayList<>();
			yVals.add(new Entry(0f, 0f));

			// This local shadows the field of the same name.
			LineDataSet set2 = new LineDataSet(yVals, "DataSet 1");
			set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
			set2.setCubicIntensity(0.02f);
			set2.setDrawFilled(true);
			set2.setDrawCircles(false);
			set2.setCircleColor(Color.GREEN);
			set2.setHighLightColor(Color.rgb(244, 117, 117));
			set2.setColor(Color.WHITE);
			set2.setFillColor(Color.WHITE);
			set2.setFillAlpha(100);
			set2.setDrawHorizontalHighlightIndicator(false);
			// Fills down to the left axis minimum, 0, so the area under the line is shaded to the
			// baseline.
			set2.setFillFormatter(new IFillFormatter() {
				@Override
				public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
					return leftAxis.getAxisMinimum();
				}
			});

			// create a data object with the data sets
			LineData data;
			// On the first build the chart has no data yet, so a new LineData is made; the other
			// branch swaps out dataset 0 when data is already present.
			if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
				data = mLineChart.getLineData();
				data.clearValues();
				data.removeDataSet(0);
				data.addDataSet(set2);
			}
			else{
				data = new LineData(set2);
			}

            data.setValueTextSize(9f);
			data.setDrawValues(false);
			// set data
			mLineChart.setData(data);

			Legend l = mLineChart.getLegend();
			l.setEnabled(false);

			// don't forget to refresh the drawing
			mLineChart.animateXY(2000, 2000);
			mLineChart.invalidate();
			isChart = true;
		}
	}

	/**
	 * Appends one point per reading at x = savedTime and then increases savedTime by 1, so points
	 * sit one unit apart whatever the real time between readings.
	 */
	private void updateLineChart(float db, long curTime) {
		if (mLineChart != null) {
			if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
				LineDataSet set2 = (LineDataSet) mLineChart.getLineData().getDataSetByIndex(0);
				set2.setValues(yVals);

				set2.addEntry(new Entry(savedTime, db));
				// When an added point brings the count to 201, the oldest is dropped, so the
				// window holds at most 200 points.
				if (set2.getEntryCount() > 200) {
					set2.removeFirst();
					set2.setDrawFilled(true);
				}
				mLineChart.getLineData().notifyDataChanged();
				mLineChart.notifyDataSetChanged();
				mLineChart.invalidate();
				savedTime += 1;
			}
		}
	}

	/**
	 * Runs on the UI thread because it touches views. Decibels are 20·log10(amplitude): 1000 gives
	 * 60 and 32767 gives about 90.3. Amplitudes of 0 or less, or of 1000000 or more, skip the
	 * World update, so the previous values are drawn again.
	 */
	private void updateReading() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				volume = mRecorder.getMaxAmplitude();
				if (volume > 0  && volume < 1000000) {
				// The offset is passed to World before the new level on every reading.
				World.setCalValue(mCalVal);
				World.setDbCount((20 * (float) Math.log10(volume))); }

				// Minimum, maximum and current calibrated level are read back from World after the
				// update.
				updateBarChart(World.minDB, World.maxDB, World.caldbCount);
				updateLineChart(World.caldbCount, 0);
				gauge.moveToValue(World.caldbCount);
				gauge.setLowerText((int)World.caldbCount + "dB");

				checkSmallRange();

				if (mCalibrate) {
					// Raw level plus offset, for example dbCount 55 and offset -3 gives
					// "(55-3)dB", because checkSign adds "+" only for offsets of 0 or more.
					mDecibel.setText("(" + (int)World.dbCount + checkSign()
							+ mCalVal + ")" + "dB");

				}
				mBChart.invalidate();

			}
		});
	}

	// Picks the description text for the current calibrated level
	private void checkSmallRange() {
		// Bands exclude their lower bound and include their upper one: 60 picks sixty and 60.5
		// picks seventy. A level of 0 or less, or above 120, matches no band and leaves the
		// previous text. With booleans, & gives the same result as && here.
		if (World.caldbCount > 0 & World.caldbCount <= 20) soundText.setText(R.string.twenty);
		if (World.caldbCount > 20 & World.caldbCount <= 40) soundText.setText(R.string.thirty);
		if (World.caldbCount > 40 & World.caldbCount <= 60) soundText.setText(R.string.sixty);
		if (World.caldbCount > 60 & World.caldbCount <= 70) soundText.setText(R.string.seventy);
		if (World.caldbCount > 70 & World.caldbCount <= 80) soundText.setText(R.string.eighty);
		if (World.caldbCount > 80 & World.caldbCount <= 90) soundText.setText(R.string.ninety);
		if (World.caldbCount > 90 & World.caldbCount <= 100) soundText.setText(R.string.hundred);
		if (World.caldbCount > 100 & World.caldbCount <= 110) soundText.setText(R.string.hundredten);
		if (World.caldbCount > 110 & World.caldbCount <= 120) soundText.setText(R.string.hundredtwenty);

	}


	/**
	 * The offset is changed in whole dB steps. While the dialog is open, updateReading shows the raw
	 * level and the offset, for example "(55+3)dB".
	 */
	public void calibrate() {

		final Dialog dialog = new Dialog(Meter.this);
		dialog.setContentView(R.layout.calibrate);
		// Settings for dialog
		mDecibel = dialog.findViewById(R.id.decibel);
		mPlus = dialog.findViewById(R.id.dialog_plus);
		mMinus = dialog.findViewById(R.id.dialog_minus);
		mSet = dialog.findViewById(R.id.dialog_set);
		mCancel = dialog.findViewById(R.id.dialog_cancel);

		mPlus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each tap moves the offset by one dB and checkVal clamps it, so repeated taps
				// stop at 40 or -40.
				mCalVal += 1;
				checkVal();
			}
		});
		mMinus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mCalVal -= 1;
				checkVal();
			}
		});

		mCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Cancel reloads the saved offset, discarding any steps taken since the dialog
				// opened.
				mCalVal = pref.getInt("calVal", 0);
				mCalibrate = false;

				dialog.dismiss();
			}
		});

		// Back and an outside touch drop unsaved steps too.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				mCalVal = pref.getInt("calVal", 0);
				mCalibrate = false;
			}
		});

		// Set saves the offset, which updateReading passes to World on each reading.
		mSet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// apply writes the preference asynchronously; mCalVal already holds the value for
				// the next reading.
				editor.putInt("calVal", mCalVal);
				editor.apply();
				mCalibrate = false;
				dialog.dismiss();
				if (showAd) {
					showAd = false;
				}
			}
		});

		dialog.show();
		// Set only after the dialog is shown, because updateReading writes into mDecibel whenever
		// this flag is true.
		mCalibrate = true;
	}

	/**
	 * Clamps the offset to -40..40; for example 41 becomes 40 and -43 becomes -40.
	 */
	private void checkVal() {
		if (mCalVal >= 40) {
			mCalVal = 40;
		}

		if (mCalVal <= -40) {
			mCalVal = -40;
		}
	}

	/**
	 * A negative offset already prints its own minus sign, so only offsets of 0 or more need "+";
	 * 0 shows as "+0".
	 */
	private String checkSign() {
		if (mCalVal >= 0) {
			mSign = "+";
		} else {
			mSign = "";
		}

		return mSign;
	}

	/**
	 * Counts a double tap when an ACTION_DOWN comes less than 300 ms after the previous recorded
	 * one and the previous tap did not already complete a pair. Example: downs at 0, 200 and 350
	 * ms; the second advances mCount, and the third only resets because isDoubleClick is true. It
	 * always returns true, consuming the event.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		long clickTime = System.currentTimeMillis();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (isDoubleClick == false
					&& (clickTime - lastTouchUpTime) < 300) {

				isDoubleClick = true;

				// 9 becomes 10 here and checkCount wraps it to 1; the new colour shows on the next
				// bar refresh.
				mCount += 1;

				checkCount();

				lastTouchUpTime = clickTime;

			} else {

				lastTouchUpTime = clickTime;

				isDoubleClick = false;
			}
		}

		return true;
	}

	private void checkCount() {

		if (mCount > 9) {
			mCount = 1;
		}
	}

	//  ------------------------------ Consent ads ------------------------
	private ConsentForm form;
	/**
	 * Requests consent status for the publisher id. In the EEA or an unknown location, UNKNOWN
	 * shows the form and a known choice loads the matching ad type; elsewhere personalized ads
	 * load. On failure nothing loads, so showAd stays false.
	 */
	private void getConsentStatus() {

		ConsentInformation consentInformation = ConsentInformation.getInstance(this);
		String[] publisherIds = {"pub-0000000000000000"};
		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {

				// User's consent status successfully updated.
				ConsentInformation consentInformation = ConsentInformation.getInstance(getBaseContext());
				if (consentInformation.isRequestLocationInEeaOrUnknown()) {
					switch (consentStatus) {
						case UNKNOWN:
							// Show consent form
							displayConsentForm();
							break;
						case PERSONALIZED:
							initializeInterAds(true);
							break;
						case NON_PERSONALIZED:
							initializeInterAds(false);
							break;
					}
				} else {
					Log.d(TAG, "Not in EU, displaying normal ads");
					initializeInterAds(true);
				}

			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				// User's consent status failed to update.

			}
		});

	}


	/**
	 * Builds the consent form with the privacy URL from resources; if that string is malformed,
	 * the URL stays null and is passed on as it is. The form shows itself once loaded.
	 */
	private void displayConsentForm() {

	URL privacyUrl = null;
		try {
			privacyUrl = new URL(getString(R.string.url));
		} catch (MalformedURLException e) {
			Log.e(TAG, "Error processing privacy policy url", e);
		}

		form = new ConsentForm.Builder(this, privacyUrl)
				.withListener(new ConsentFormListener() {
					@Override
					public void onConsentFormLoaded() {
						// Consent form loaded successfully.
						form.show();
					}

					@Override
					public void onConsentFormOpened() {
						// Consent form was displayed.
					}

					@Override
					public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
						// Consent form was closed.
						if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
							initializeInterAds(true);
						} else {
							initializeInterAds(false);
						}
					}

					@Override
					public void onConsentFormError(String errorDescription) {
						// Consent form error.
						Log.e(TAG, "Error loading consent form: " + errorDescription);
					}

				})
				.withPersonalizedAdsOption()
				.withNonPersonalizedAdsOption()
				.build();
		form.load();
	}

	private void initializeInterAds(boolean personalized) {

		AdRequest adRequest;
		if (personalized) {
			adRequest = new AdRequest.Builder().build();

		} else {
			Bundle extras = new Bundle();
			// "npa" set to "1" in the AdMob network extras asks for non-personalized ads.
			extras.putString("npa", "1");
			adRequest = new AdRequest.Builder()
					.addNetworkExtrasBundle(AdMobAdapter.class, extras)
					.build();
		}
		interstitial.loadAd(adRequest);

		// The listener is attached after loadAd has been called; onAdLoaded sets showAd only if
		// isLoaded confirms it.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded()) {
					showAd = true;
				}
			}
		});
	}

}
