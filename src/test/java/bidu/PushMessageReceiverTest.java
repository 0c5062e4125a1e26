/*
 * Drives the push receiver declared in the manifest with each kind of push broadcast and checks
 * which screen it opens. A response or a notification click opens kachunsung with the push data
 * copied into extras. A plain message opens a popup, an alert, or only a notification, depending
 * on whether the screen is on and whether a task based on kachunsung is running. The three message
 * cases run in order and share the shadowed power and activity managers, so each case builds on
 * the state the previous one set.
 */
package bidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.garriTro.kachunsung.R;
import com.garriTro.kachunsung.kachunsung;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Sends the push through the manifest's receiver and returns the activity it started, if any. */
	private Intent broadcast(Intent push) {
		app.sendBroadcast(push);
		// Idling the main looper lets the queued broadcast reach the receiver before the started
		// activity is read; without it the result would be null.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void responseStartsMainActivity() {
		Intent started = broadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE")
				.putExtra("method", "bind").putExtra("error_msg", 7).putExtra("content", "ok".getBytes()));
		assertEquals(kachunsung.class.getName(), started.getComponent().getClassName());
		assertEquals("bccsclient.action.RESPONSE", started.getAction());
		assertEquals("bind", started.getStringExtra("method"));
		assertEquals(7, started.getIntExtra("errcode", 0));
		assertEquals("ok", started.getStringExtra("content"));
	}

	@Test
	public void notificationClickStartsMainActivity() {
		Intent started = broadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
				.putExtra("notification_title", "title").putExtra("notification_content", "body"));
		assertEquals(kachunsung.class.getName(), started.getComponent().getClassName());
		assertEquals("title", started.getStringExtra("notification_title"));
		assertEquals("body", started.getStringExtra("notification_content"));
	}

	@Test
	public void messageShowsPopupAlertOrNotification() {
		Intent push = new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "hello");

		// screen off: the popup shows the message
		shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(false);
		Intent popup = broadcast(push);
		assertEquals(PopupActivity.class.getName(), popup.getComponent().getClassName());
		// The receiver starts the popup from a non-activity context, which Android only allows
		// with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		PopupActivity shown = Robolectric.buildActivity(PopupActivity.class, popup).setup().get();
		assertEquals("hello", ((TextView) shown.findViewById(R.id.text)).getText().toString());

		// screen on, the app running: the alert screen opens with the push's extras
		shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(true);
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, kachunsung.class);
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
		Intent alert = broadcast(push);
		assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
		assertEquals("hello", alert.getStringExtra("message_string"));
		// A non-null content view shows that AlertActivity can be set up from the intent the
		// receiver built.
		assertNotNull(shadowOf(Robolectric.buildActivity(AlertActivity.class, alert).setup().get()).getContentView());

		// screen on, the app not running: a notification that opens kachunsung, and no screen
		shadowOf(app.getSystemService(ActivityManager.class)).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
		// No activity is started here, so broadcast returns null; the notification posted with id
		// 0 carries the pending intent that opens kachunsung.
		assertNull(broadcast(push));
		Intent opens = shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0).contentIntent).getSavedIntent();
		assertEquals(kachunsung.class.getName(), opens.getComponent().getClassName());
	}
}
