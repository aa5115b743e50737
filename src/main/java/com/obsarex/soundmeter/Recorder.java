package com.obsarex.soundmeter;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/** Records the microphone into a file so that its amplitude can be read. */
public class Recorder {
	private File myRecAudioFile;
	private MediaRecorder mMediaRecorder;

	public void setMyRecAudioFile(File file) {
		myRecAudioFile = file;
	}

	/** False when the recorder can't be prepared; an exception from start() reaches the caller. */
	public boolean startRecorder() {
		MediaRecorder recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(myRecAudioFile.getAbsolutePath());
			recorder.prepare();
		} catch (IOException | IllegalStateException e) {
			recorder.release();
			return false;
		}
		recorder.start();
		mMediaRecorder = recorder;
		return true;
	}

	/** The largest amplitude since the last call, 0 when not recording. */
	public int getMaxAmplitude() {
		return mMediaRecorder == null ? 0 : mMediaRecorder.getMaxAmplitude();
	}

	public void delete() {
		if (mMediaRecorder == null) return;
		try {
			mMediaRecorder.stop();
		} catch (RuntimeException e) {
			// stop() fails when no audio arrived yet; the recorder is released all the same.
		}
		mMediaRecorder.release();
		mMediaRecorder = null;
	}
}
