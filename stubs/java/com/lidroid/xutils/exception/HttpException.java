// Stands in for xUtils' HttpException: a request that failed (no answer, or an HTTP error status).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
