// Stands in for the iFlytek speech SDK's RecognizerResult: the result JSON of a dictation,
// {"sn":1,"ls":true,"ws":[{"cw":[{"w":"<text>"}]}]}.
package com.iflytek.cloud;

public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
