// Stand-in for Google Mobile Ads' RequestConfiguration: it only keeps the values set.
package com.google.android.gms.ads;

public class RequestConfiguration {

	public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
	public static final String MAX_AD_CONTENT_RATING_G = "G";

	private int tag = -1;
	private String rating = "";

	public Builder toBuilder() {
		return new Builder().setTagForChildDirectedTreatment(tag).setMaxAdContentRating(rating);
	}

	public static class Builder {
		private final RequestConfiguration built = new RequestConfiguration();

		public Builder setTagForChildDirectedTreatment(int tag) {
			built.tag = tag;
			return this;
		}

		public Builder setMaxAdContentRating(String rating) {
			built.rating = rating;
			return this;
		}

		public RequestConfiguration build() {
			return built;
		}
	}
}
