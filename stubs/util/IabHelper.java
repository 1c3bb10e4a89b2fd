package util;

import android.content.Context;

/**
 * Stand-in for the in-app billing helper (billing services are not rebuilt): the launcher creates
 * it and AndroidInterface only stores it.
 */
public class IabHelper {

	public IabHelper(Context context) {
	}
}
