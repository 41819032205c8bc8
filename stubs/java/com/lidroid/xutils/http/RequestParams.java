// Stands in for xUtils' RequestParams: the query string parameters and content type of a request.
package com.lidroid.xutils.http;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class RequestParams {
	private final StringBuilder query = new StringBuilder();
	private String contentType;

	public void addQueryStringParameter(String name, String value) {
		if (query.length() > 0) {
			query.append('&');
		}
		query.append(encode(name)).append('=').append(encode(value));
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/** name=value pairs joined with "&", URL-encoded; "" when there are none. */
	public String getQueryString() {
		return query.toString();
	}

	public String getContentType() {
		return contentType;
	}

	private static String encode(String s) {
		return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
	}
}
