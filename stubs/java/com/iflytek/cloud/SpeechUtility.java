// Stands in for the iFlytek speech SDK's SpeechUtility, the SDK's start-up. Nothing needs starting
// here: recognition reads its text from a file (see SpeechRecognizer).
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	private static SpeechUtility utility;

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		if (utility == null) {
			utility = new SpeechUtility();
		}
		return utility;
	}
}
