package com.taltara.common.util;

public final class UriTool {

	private UriTool() {
	}

	/**
	 * @param uri URI of a resource, such as ".../clusters/c-1".
	 * @return Its last path segment, "c-1" for the example; null for null.
	 */
	public static String uri2id(String uri) {
		// Without '/' the whole string is returned. With a trailing '/', the result is "".
		return uri == null ? null : uri.substring(uri.lastIndexOf('/') + 1);
	}
}
