/*
 * Checks the popup that shows a pushed message: it displays the message_string extra, and its
 * execute button finishes the popup, starting kachunsung only when no running task has kachunsung
 * as its base activity.
 */
package bidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.garriTro.kachunsung.R;
import com.garriTro.kachunsung.kachunsung;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

	private PopupActivity open() {
		// setup() takes the activity through create, start and resume, so the layout is inflated
		// before any view is looked up.
		return Robolectric.buildActivity(PopupActivity.class, new Intent().putExtra("message_string", "hi")).setup().get();
	}

	@Test
	public void showsMessageAndExecuteStartsMainActivityOnlyWhenNotRunning() {
		PopupActivity popup = open();
		assertEquals("hi", ((TextView) popup.findViewById(R.id.text)).getText().toString());
		popup.findViewById(R.id.popupBtnExecute).performClick();
		assertEquals(kachunsung.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
		assertTrue(popup.isFinishing());

		popup = open();
		// A fake running task based on kachunsung makes the app look already running, so this
		// click must start nothing but still finish the popup.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(popup, kachunsung.class);
		shadowOf(popup.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
		popup.findViewById(R.id.popupBtnExecute).performClick();
		assertNull(shadowOf(popup).getNextStartedActivity());
		assertTrue(popup.isFinishing());
	}
}
