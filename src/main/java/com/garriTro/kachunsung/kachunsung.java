package com.garriTro.kachunsung;

import android.app.Activity;

/**
 * Stand-in for the main activity. The game itself runs on an engine that this
 * project does not hold and that is not rebuilt here; this plain Activity is what
 * the launcher, PushMessageReceiver and PopupActivity start.
 */
public class kachunsung extends Activity {
}
