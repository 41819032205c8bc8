// Stands in for xUtils' ResponseInfo: the result of a request (the body as a String for send, the
// saved java.io.File for download).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
