package com.umeng.analytics;

/**
 * Stand-in for Umeng analytics settings: records nothing.
 */
public class AnalyticsConfig {
	public static void enableEncrypt(boolean enable) {
	}
}
