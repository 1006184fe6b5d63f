package com.taptap.sdk.achievement;

public final class R {

    public static final class layout {
        public static final int fragment_achievement_web = 0x7f0b0093;

        public static final int layout_achievement_toast = 0x7f0b0095;

        private layout() {
        }
    }

    public static final class id {
        public static final int achv_toast_achievement_name = 0x7f080027;

        public static final int achv_toast_achievement_tips = 0x7f080028;

        public static final int achv_toast_content = 0x7f080029;

        public static final int achv_toast_icon = 0x7f08002a;

        public static final int achv_web_close = 0x7f08002b;

        public static final int achv_web_container = 0x7f08002c;

        public static final int achv_web_webview = 0x7f08002d;

        public static final int container = 0x7f080142;

        private id() {
        }
    }

    public static final class string {
        public static final int achievement_tips_text = 0x7f0e0027;

        private string() {
        }
    }

    public static final class drawable {
        public static final int achv_toast_icon = 0x7f07005a;

        public static final int bg_achievement_toast = 0x7f0700cd;

        public static final int bg_web_loading = 0x7f0700d3;

        private drawable() {
        }
    }

    private R() {
    }
}
