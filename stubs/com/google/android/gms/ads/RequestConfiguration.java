// Stand-in for Google Mobile Ads' RequestConfiguration: no ad service reads it, so it keeps nothing.
package com.google.android.gms.ads;

public class RequestConfiguration {

	public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
	public static final String MAX_AD_CONTENT_RATING_G = "G";

	public Builder toBuilder() {
		return new Builder();
	}

	public static class Builder {
		/**
		 * Ignores the tag, unlike the real builder, which keeps it.
		 */
		public Builder setTagForChildDirectedTreatment(int tag) {
			return this;
		}

		public Builder setMaxAdContentRating(String rating) {
			return this;
		}

		public RequestConfiguration build() {
			return new RequestConfiguration();
		}
	}
}
