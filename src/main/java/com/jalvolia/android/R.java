package com.jalvolia.android;

/**
 * Resource identifiers.
 */
public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7F050021;
        public static int white = 0x7F050256;
        public static int purple_200 = 0x7F05023D;
        public static int purple_500 = 0x7F05023E;
        public static int purple_700 = 0x7F05023F;
        public static int teal_200 = 0x7F05024D;
        public static int teal_700 = 0x7F05024E;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int app_logo_text = 0x7F070056;
        public static int blue_bg_pattern = 0x7F070059;
        public static int dg_text_only_white = 0x7F070067;
        public static int ic_arrow_back = 0x7F07006B;

        /** Icons with inactive and active variants. */
        public static int ic_home = 0x7F070073;
        public static int ic_home_active = 0x7F070074;
        public static int ic_seva = 0x7F070081;
        public static int ic_seva_active = 0x7F070082;
        public static int ic_donation = 0x7F07006F;
        public static int ic_donation_active = 0x7F070070;
        public static int ic_event = 0x7F070071;
        public static int ic_event_active = 0x7F070072;
        public static int ic_profile = 0x7F07007F;
        public static int ic_profile_active = 0x7F070080;

        /** Launcher icon layers. */
        public static int ic_launcher_background = 0x7F070076;
        public static int ic_launcher_foreground = 0x7F070077;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7F0C0000;
        public static int ic_launcher_round = 0x7F0C0001;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7F0E001C;
    }

    public static final class xml {
        private xml() {
        }

        /** Data-extraction rules. */
        public static int data_extraction_rules = 0x7F110001;
        /** Backup rules. */
        public static int backup_rules = 0x7F110000;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_DGSAASApp = 0x7F0F01F3;
    }
}
