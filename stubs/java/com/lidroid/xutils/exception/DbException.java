// Stands in for xUtils' DbException: a failure of its database layer.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
	public DbException(String message) {
		super(message);
	}
}
