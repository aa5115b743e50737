// Stand-in for the AppBrain ad SDK: there is no ad network here, so there is nothing to set up.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	public static void init(Context context) {
	}
}
