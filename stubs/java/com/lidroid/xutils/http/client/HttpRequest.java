// Stands in for xUtils' HttpRequest, for its HttpMethod names.
package com.lidroid.xutils.http.client;

public class HttpRequest {
	public enum HttpMethod {
		POST
	}
}
