/* Stand-in for the ads SDK's builder of ad request parameters. */
package com.inappertising.ads.core.model;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdParametersBuilder {
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/**
	 * Ignores the context and starts with no values.
	 */
	public static AdParametersBuilder createTypicalBuilder(Context context) {
		return new AdParametersBuilder();
	}

	private AdParametersBuilder set(String name, String value) {
		values.put(name, value);
		return this;
	}

	public AdParametersBuilder setAppKey(String appKey) {
		return set("appKey", appKey);
	}

	public AdParametersBuilder setAffId(String affId) {
		return set("affId", affId);
	}

	public AdParametersBuilder setPlacementKey(String placementKey) {
		return set("placementKey", placementKey);
	}

	public AdParametersBuilder setPublisherId(String publisherId) {
		return set("publisherId", publisherId);
	}

	public AdParametersBuilder setMarket(String market) {
		return set("market", market);
	}

	public AdParametersBuilder setCampaign(String campaign) {
		return set("campaign", campaign);
	}

	public AdParametersBuilder setCreatedDate(String createdDate) {
		return set("createdDate", createdDate);
	}

	public AdParametersBuilder setSize(AdSize size) {
		return set("size", size.name());
	}

	public AdParameters build() {
		return new AdParameters(new LinkedHashMap<String, String>(values));
	}
}
