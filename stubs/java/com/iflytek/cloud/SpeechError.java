// Stands in for the iFlytek speech SDK's SpeechError: a failed dictation, with its code and
// description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
	public SpeechError(int code, String description) {
		super(code + ": " + description);
	}
}
