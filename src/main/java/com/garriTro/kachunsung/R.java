package com.garriTro.kachunsung;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int btn_cancel=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int MainView=0x7f060006;
        public static final int button1=0x7f060000;
        public static final int content=0x7f060005;
        public static final int game_gl_surfaceview=0x7f060008;
        public static final int imageView1=0x7f060010;
        public static final int notification_icon=0x7f060009;
        public static final int notification_text=0x7f06000b;
        public static final int notification_time=0x7f06000c;
        public static final int notification_title=0x7f06000a;
        public static final int popupBtnClose=0x7f06000f;
        public static final int popupBtnExecute=0x7f06000e;
        public static final int text=0x7f06000d;
        public static final int textField=0x7f060007;
        public static final int textView1=0x7f060002;
        public static final int textView3=0x7f060004;
        public static final int text_head=0x7f060001;
        public static final int title=0x7f060003;
    }
    public static final class layout {
        public static final int alert_activity=0x7f030000;
        public static final int custom_activity=0x7f030001;
        public static final int game_demo=0x7f030002;
        public static final int notification_custom_builder=0x7f030003;
        public static final int popup=0x7f030004;
        public static final int popup_activity=0x7f030005;
    }
    public static final class raw {
        public static final int pushsound=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
