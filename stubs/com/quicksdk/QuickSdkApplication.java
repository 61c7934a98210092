/*
 * Stand-in for QuickSDK's Application (see QuickSDK): the app's Application extends it.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
