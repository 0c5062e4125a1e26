/*
 * Receives broadcasts from the Baidu push service and routes them by action. MESSAGE broadcasts go
 * to processMsg, which chooses a response from the screen state and from whether a task of this
 * app is running. With the screen off it shows PopupActivity. With the screen on and a task
 * running it shows AlertActivity; with no task it posts a notification that opens kachunsung.
 * RECEIVE broadcasts, which carry the results of calls such as binding, are forwarded to
 * kachunsung as a bccsclient.action.RESPONSE intent. Notification CLICK broadcasts open kachunsung
 * with the notification's title and content.
 */
package bidu;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.garriTro.kachunsung.kachunsung;

import java.util.List;

public class PushMessageReceiver extends BroadcastReceiver {
    /** TAG to Log */
    public static final String TAG = PushMessageReceiver.class.getSimpleName();

    AlertDialog.Builder builder;
    
    /**
     * 此处提供callback方法。用于接收Push服务端所推送的通知
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast whose action matches none of the three strings falls through and is ignored.
        if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
        	processMsg(context, intent);
        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
            /**
             * 处理绑定等方法的返回数据
             */
            final String method = intent.getStringExtra("method");
            /**
             * 返回错误码。
             */
            final int errorCode = intent.getIntExtra("error_msg", 0);
            // content stays empty when the broadcast has no content bytes; otherwise the bytes are
            // decoded with the platform default charset.
            String content = "";
            if (intent.getByteArrayExtra("content") != null) {
                content = new String(intent.getByteArrayExtra("content"));
            }

            /**
             * 用户在此自定义服务器回应的内容
             */
            final Intent responseIntent = new Intent("bccsclient.action.RESPONSE");
            // The error code is read from the error_msg extra, defaults to 0 when absent, and is
            // forwarded as errcode.
            responseIntent.putExtra("method", method);
            responseIntent.putExtra("errcode", errorCode);
            responseIntent.putExtra("content", content);
            responseIntent.setClass(context, kachunsung.class);
            // NEW_TASK is required because a receiver's Context is not an Activity, and starting
            // an activity from such a Context without it throws.
            responseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(responseIntent);

        } else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
            Log.d(TAG, "intent=" + intent.toUri(0));
            Log.d(TAG, "EXTRA_EXTRA = " + intent.getStringExtra("extra_extra_custom_content"));

            Intent aIntent = new Intent();
            aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aIntent.setClass(context, kachunsung.class);
            
            // Title and content are copied under the same keys, so kachunsung reads them as
            // notification_title and notification_content.
            String title = intent.getStringExtra("notification_title");
            aIntent.putExtra("notification_title", title);
            
            String content = intent.getStringExtra("notification_content");
            aIntent.putExtra("notification_content", content);
            
            context.startActivity(aIntent);
            
        }
    }
    
	
	/**
	 * Branches first on whether the screen is on. Only in the screen-on case does it go on to
	 * check for a running task of this package.
	 */
	private void processMsg(Context context, Intent intent)
	{
         PowerManager aPowerManager = (PowerManager)context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
         
         boolean isScreenOn = aPowerManager.isScreenOn();
         if (isScreenOn == true) {
        	 Log.e("dd", "{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{ not sleeping }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}");
        	 
        	 
        	 int MAX_SHOW_APP = 50;
        	 boolean aActivityAlive = false;
        	 ActivityManager aActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        	 // Any task whose base activity belongs to this package counts, whether or not it is
        	 // in front, so the running-on-foreground log line means only that such a task exists.
        	 List<ActivityManager.RunningTaskInfo> aTaskInfos = aActivityManager.getRunningTasks(MAX_SHOW_APP);
        	 
        	 String appPackageName = "com.garriTro.kachunsung";
        	
        	 
           	 for(ActivityManager.RunningTaskInfo aTaskInfo : aTaskInfos)
        	 {	 
        		 Log.d("renren",   aTaskInfo.baseActivity.getPackageName());
        		
        		if (aTaskInfo.baseActivity.getPackageName().equals(appPackageName)) {
        			//this is the one we are concerned about
        			aActivityAlive = true;
        			break;
        		}
        	 }
        	 if (aActivityAlive == false) {
        		 Log.e("dd", "{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{ not runing on foreground }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}");
        			
        			//Notification that opens kachunsung
        	           NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        	           Intent intent2 = new Intent(context, kachunsung.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	            // Request code 0 with an equal intent returns the same PendingIntent each
        	            // time, so all these notifications open kachunsung the same way.
        	            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, 0);

        	            Notification notification = new Notification();
        	            notification.tickerText = "hohoho";
        	            notification.when = System.currentTimeMillis();
        	            notification.defaults = Notification.DEFAULT_VIBRATE;
        	            notification.flags = Notification.FLAG_AUTO_CANCEL;
        	            notification.setLatestEventInfo(context, "runway" , "hahah", pendingIntent);
        	            notification.number=1;
        	            // The fixed id 0 makes a new message replace the previous notification
        	            // rather than stack, and AUTO_CANCEL removes it once tapped.
        	            nm.notify(0, notification);
					
				} else {

					 Log.e("dd", "{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{ runing on foreground }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}");
			        // bring up the alert activity.
		        		Bundle aBundle = intent.getExtras();
						Intent aMsgIntent = new Intent(context, AlertActivity.class);
						// Every extra of the push broadcast is copied, so AlertActivity receives
						// the same keys the push service sent.
						aMsgIntent.putExtras(aBundle);
						aMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						aMsgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(aMsgIntent);
				}
	
         }
         else {
		        		        
		        Log.e("dd", "{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{{ sleeping }}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}}");
		        
		        // sleeping.
		        
				//팝업을 띄우도록..
				String message = intent.getExtras().getString("message_string");
				// Only message_string is forwarded here, unlike the screen-on branch, which copies
				// every extra.
				Intent aMsgIntent = new Intent(context, PopupActivity.class);
				
				aMsgIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				aMsgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				aMsgIntent.putExtra("message_string", message);
				context.startActivity(aMsgIntent);
			
		}
		
	}
    
    
}
