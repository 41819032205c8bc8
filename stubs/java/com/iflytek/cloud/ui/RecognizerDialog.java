// Stands in for the iFlytek speech SDK's RecognizerDialog, dictation with the SDK's own dialog.
// Shown, it runs one SpeechRecognizer session (text from the file that the JVM property
// panpan.speech names) and hands its result or error to the RecognizerDialogListener.
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

public class RecognizerDialog {
	private final SpeechRecognizer recognizer;
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, InitListener initListener) {
		recognizer = SpeechRecognizer.createRecognizer(context, initListener);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		recognizer.startListening(new RecognizerListener() {
			@Override
			public void onBeginOfSpeech() {
			}

			@Override
			public void onEndOfSpeech() {
			}

			@Override
			public void onError(SpeechError error) {
				if (listener != null) {
					listener.onError(error);
				}
			}

			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			}

			@Override
			public void onResult(RecognizerResult results, boolean isLast) {
				if (listener != null) {
					listener.onResult(results, isLast);
				}
			}

			@Override
			public void onVolumeChanged(int volume, byte[] data) {
			}
		});
	}
}
