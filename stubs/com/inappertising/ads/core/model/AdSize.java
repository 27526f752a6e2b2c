/* Stand-in for the ads SDK's banner sizes. */
package com.inappertising.ads.core.model;

public enum AdSize {
	SMART_BANNER
}
