package com.hw.appjoyer.http;

import java.util.List;

/**
 * The query pairs of one request, in the order they go into the URL.
 */
public class HttpPostRequestParameter {
	private List<KeyValueBean> keyValueBeans;

	public HttpPostRequestParameter(List<KeyValueBean> keyValueBeans) {
		// Kept as given, not copied; its order is the order of the pairs in the URL.
		this.keyValueBeans = keyValueBeans;
	}

	public List<KeyValueBean> getKeyValueBeans() {
		return keyValueBeans;
	}
}
