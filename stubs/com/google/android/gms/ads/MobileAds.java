// Stand-in for Google Mobile Ads, which the reachable registries don't serve: it is initialized at
// once and reaches no ad service.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

	public static RequestConfiguration getRequestConfiguration() {
		return new RequestConfiguration();
	}

	/**
	 * Discards it; the real SDK keeps it for getRequestConfiguration.
	 */
	public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
	}

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		listener.onInitializationComplete(new InitializationStatus());
	}
}
