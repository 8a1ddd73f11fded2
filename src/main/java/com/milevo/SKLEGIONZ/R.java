package com.milevo.SKLEGIONZ;

public final class R {
    public static final class array {
        public static final int server_list=0x7f0d0000;
    }
    public static final class id {
        public static final int button1=0x7f07005f;
        public static final int button2=0x7f07005e;
        public static final int notiWebView=0x7f070056;
        public static final int notiWebView_OKBtn=0x7f070058;
        public static final int notiWebView_OneDayCheckBox=0x7f070057;
        public static final int popup_cancel=0x7f07005b;
        public static final int popup_message=0x7f070059;
        public static final int popup_ok=0x7f07005a;
        public static final int vv=0x7f07005c;
        public static final int vvf=0x7f07005d;
        public static final int webView1=0x7f070060;
    }
    public static final class layout {
        public static final int notiwebview=0x7f030021;
        public static final int popup=0x7f030022;
        public static final int videoview=0x7f030023;
        public static final int videoviewfit=0x7f030024;
        public static final int webview=0x7f030025;
    }
    public static final class raw {
        public static final int btn_normal=0x7f060000;
        public static final int btn_pressed=0x7f060001;
        public static final int frame_bottom=0x7f060002;
        public static final int frame_mid=0x7f060003;
        public static final int frame_top=0x7f060004;
        public static final int frame_web_bottom=0x7f060005;
        public static final int frame_web_top=0x7f060006;
        public static final int notification_sound=0x7f060007;
        public static final int toast=0x7f060008;
    }
    public static final class string {
        public static final int app_name=0x7f0a00c5;
        public static final int game_version=0x7f0a00c6;
    }
}
