package com.seltatec;

/**
 * Ad unit identifiers for the banner and interstitial ad slots.
 */
public class Const {
	
	public static final String banner_ID = "YOUR_BANNER_AD_UNIT_ID";
	public static final String inters_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
