/*
 * Collects six string resources into a new map under fixed keys on each call; as they are
 * resources, every value is the same for all users of one build.
 */
package com.belbenex.minecraft.analytics;

import android.content.Context;

import com.belbenex.minecraft.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameters sent with analytics events.
 */
public class CtgAnalyticsHelper {

	/**
	 * Returns the app's tracking identity, as every ad request passes it
	 * 
	 * @param context context to read the string resources
	 * @return event parameters
	 */
	public static Map<String, String> constructParams(Context context) {
		// A HashMap, so key order is not fixed; callers may add keys to the returned map.
		Map<String, String> params = new HashMap<String, String>();
		params.put("app_key", context.getString(R.string.app_key));
		params.put("aff_id", context.getString(R.string.aff_id));
		params.put("market", context.getString(R.string.market));
		params.put("campaign", context.getString(R.string.campaign));
		params.put("created_date", context.getString(R.string.created_date));
		params.put("user_id", context.getString(R.string.user_id));
		return params;
	}
}
