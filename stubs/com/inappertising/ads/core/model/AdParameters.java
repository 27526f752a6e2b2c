/* Stand-in for the ads SDK's ad request parameters: the values set on AdParametersBuilder. */
package com.inappertising.ads.core.model;

import java.util.Map;

public class AdParameters {
	private final Map<String, String> values;

	AdParameters(Map<String, String> values) {
		this.values = values;
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
