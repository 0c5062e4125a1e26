/*
 * Displays a pushed message over the lock screen, with a button that brings up the main kachunsung
 * activity. PushMessageReceiver starts it while the screen is off and passes the text as the
 * message_string extra. onCreate wakes the screen, dismisses the keyguard and shows the text.
 * onClick looks for a running task whose base activity is the main class, starts that class only
 * if none is found, and then closes the popup. onPause counts pauses and finishes the activity
 * from the second one on.
 */
package bidu;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garriTro.kachunsung.R;
import com.garriTro.kachunsung.kachunsung;

import java.util.List;

public class PopupActivity extends Activity implements View.OnClickListener
{
	private static final String MAIN_ACTIVITY_CLASSNAME =
		    "com.garriTro.kachunsung.kachunsung";

	
	/**
	 * Counts onPause calls: the first pause is let through, and every later one finishes the
	 * popup.
	 */
	private int mPauseCnt = 0;
    
    @Override  
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // Passing the same value as flags and mask turns all five on, so the window shows above
        // the keyguard, wakes the display and stays full screen.
        getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|
        		WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
        		WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|
        		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD|
        		WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED|
        		WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        
        
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();
        // The layout is looked up by name at run time; getIdentifier yields 0 when the package has
        // no popup_activity layout.
        setContentView(resource.getIdentifier("popup_activity","layout",pkgName));
        
        // get data from intent. these datas are passed to intent in PushMessageReceiver class.
        Bundle data = this.getIntent().getExtras();
        // The launching intent must carry extras, because getExtras returns null when there are
        // none.
        String msg = data.getString("message_string");
        
        TextView text = (TextView) findViewById(R.id.text);
        text.setText(msg);

        Button btnExecute = (Button) findViewById(R.id.popupBtnExecute);
        btnExecute.setOnClickListener(this);

	}  
	
	@Override 
	protected void onPause()
	{
		super.onPause();

		mPauseCnt++;
		if(mPauseCnt>1)
			finish();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		
	}

	@Override
	public void onClick(View v) 
	{
		if(v.getId() == R.id.popupBtnExecute)
		{
			// check if kachunsung is in one of the running tasks. if it is not, kachunsung is started. the popup ends either way.
			boolean foreground = false;
	
			ActivityManager aActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		    // At most 50 tasks are examined, and the match is case-insensitive on each task's base
		    // activity only.
		    List<ActivityManager.RunningTaskInfo> rti = aActivityManager.getRunningTasks(50);
		    for(ActivityManager.RunningTaskInfo aTask: rti)
			{
		        String classname = aTask.baseActivity.getClassName();
		        Log.e("test",classname);
				if(classname.equalsIgnoreCase(MAIN_ACTIVITY_CLASSNAME))
				{
					foreground = true;
					break;
				}
				
			}
			
			if(!foreground)
			{	
				Intent aIntent = new Intent();
				// SINGLE_TOP reuses an instance already on top of its task instead of creating a
				// second one.
				aIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				aIntent.setClass(getApplicationContext(), kachunsung.class);
				startActivity(aIntent);
			
				
			}
			// finish popup activity.
			finish();
		}
	}


}
