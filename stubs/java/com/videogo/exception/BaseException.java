/* Stand-in for the cloud camera SDK's checked exception (com.videogo.exception.BaseException). */
package com.videogo.exception;

public class BaseException extends Exception {
	private static final long serialVersionUID = 1L;

	public BaseException(String message) {
		super(message);
	}
}
