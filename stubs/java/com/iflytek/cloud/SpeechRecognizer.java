// Stands in for the iFlytek speech SDK's SpeechRecognizer (dictation). The microphone and the cloud
// recogniser give way to a file that holds what the user said: the JVM property panpan.speech names
// a UTF-8 text file (no default). startListening answers 0 and then, on the main thread, calls
// onBeginOfSpeech, onEndOfSpeech and onResult(result, true) with the text in the SDK's result JSON;
// a missing or empty text gives onBeginOfSpeech, onEndOfSpeech and onError instead.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SpeechRecognizer {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<String, String> parameters = new HashMap<String, String>();
	/** Marks the callbacks of the session in progress, so that cancel can drop them. */
	private Object session;

	public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (listener != null) {
			recognizer.main.post(new Runnable() {
				@Override
				public void run() {
					listener.onInit(0);
				}
			});
		}
		return recognizer;
	}

	/** The key "params" with a null value clears every parameter. */
	public boolean setParameter(String key, String value) {
		if (key.equals("params") && value == null) {
			parameters.clear();
		} else {
			parameters.put(key, value);
		}
		return true;
	}

	public int startListening(final RecognizerListener listener) {
		cancel();
		session = new Object();
		final String text = readSpeech();
		post(new Runnable() {
			@Override
			public void run() {
				listener.onBeginOfSpeech();
			}
		});
		post(new Runnable() {
			@Override
			public void run() {
				listener.onEndOfSpeech();
			}
		});
		post(new Runnable() {
			@Override
			public void run() {
				if (text.isEmpty()) {
					listener.onError(new SpeechError(1, "no speech heard"));
				} else {
					String json = "{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":"
							+ JSONObject.quote(text) + "}]}]}";
					listener.onResult(new RecognizerResult(json), true);
				}
			}
		});
		return 0;
	}

	public void cancel() {
		if (session != null) {
			main.removeCallbacksAndMessages(session);
			session = null;
		}
	}

	public void destroy() {
		cancel();
	}

	private void post(Runnable r) {
		main.postAtTime(r, session, SystemClock.uptimeMillis());
	}

	/** What the user said: the text of the file that panpan.speech names, "" when there is none. */
	private static String readSpeech() {
		String path = System.getProperty("panpan.speech");
		if (path == null) {
			return "";
		}
		try {
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).trim();
		} catch (IOException e) {
			return "";
		}
	}
}
