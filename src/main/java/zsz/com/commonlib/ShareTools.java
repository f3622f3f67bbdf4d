/*
 * Tells tablets from phones by the screen size class in the current configuration.
 */
package zsz.com.commonlib;

import android.content.Context;
import android.content.res.Configuration;

public class ShareTools {
	/**
	 * True on a large or extra-large screen.
	 */
	public static boolean isTablet(Context context) {
		// Masks out the size bits, whose values rise from small to extra-large, so a single
		// comparison covers both large sizes.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
