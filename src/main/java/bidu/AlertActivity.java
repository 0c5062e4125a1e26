/*
 * Shows the alert_activity layout; PushMessageReceiver starts it with the push intent's extras
 * when the screen is on and a task of this app is running.
 */
package bidu;

import android.app.Activity;
import android.os.Bundle;

import com.garriTro.kachunsung.R;

public class AlertActivity extends Activity {

	String message = "";
		public int mPrevVol = 0;
		
	@Override  
	
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.alert_activity);
        
        getIntent().getExtras();
        message = "asfasdfsdfsd";
        
	}  
    
	@Override
	protected void onPause() {
		super.onPause();
	}
		
 }
