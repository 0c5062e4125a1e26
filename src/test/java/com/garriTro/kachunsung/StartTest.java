/*
 * Resolves the package's launch intent through the package manager, starts that activity, and
 * checks that it is kachunsung and that its title is the app_name string.
 */
package com.garriTro.kachunsung;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherActivityOpensTitledAppName() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is loaded by name, so the test follows whatever activity the manifest
		// declares instead of assuming one.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		assertEquals(kachunsung.class, activity.getClass());
		assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
	}
}
