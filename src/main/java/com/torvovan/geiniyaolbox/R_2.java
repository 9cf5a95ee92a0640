package com.torvovan.geiniyaolbox;

/**
 * Android resource IDs, with one nested holder class per resource type. These classes only hold
 * values and are never instantiated.
 */
public final class R_2 {

    public static final class color {
        /**
         * These fields are static but not final, so callers read them at run time instead of
         * inlining them as constants.
         */
        public static int brand_on_primary;
        public static int brand_primary;
        public static int ic_launcher_background;

        static {
            // Assigned when the nested class is first used. Each value must match the compiled
            // resources, or lookups resolve to the wrong resource or none.
            color.brand_on_primary = 2131034145;
            color.brand_primary = 2131034146;
            color.ic_launcher_background = 2131034209;
        }

        private color() {
        }
    }


    public static final class dimen {
        public static int card_height;
        public static int default_margin;
        public static int made_by_fwork_text_size;
        public static int primary_text_size;
        public static int root_warning_bottom_padding;
        public static int secondary_text_size;
        public static int title_bottom_padding;
        public static int title_text_size;

        static {
            dimen.card_height = 2131099730;
            dimen.default_margin = 2131099743;
            dimen.made_by_fwork_text_size = 2131100195;
            dimen.primary_text_size = 2131100446;
            dimen.root_warning_bottom_padding = 2131100447;
            dimen.secondary_text_size = 2131100448;
            dimen.title_bottom_padding = 2131100449;
            dimen.title_text_size = 2131100450;
        }

        private dimen() {
        }
    }


    public static final class drawable {
        public static int ic_launcher_foreground;
        public static int ic_qq_group;

        static {
            drawable.ic_launcher_foreground = 2131165328;
            drawable.ic_qq_group = 2131165336;
        }

        private drawable() {
        }
    }


    public static final class id {
        public static int hello;

        static {
            id.hello = 2131230933;
        }

        private id() {
        }
    }


    public static final class layout {
        public static int activity_main;

        static {
            layout.activity_main = 2131427356;
        }

        private layout() {
        }
    }


    public static final class mipmap {
        public static int ic_launcher;
        public static int ic_launcher_foreground;
        public static int ic_launcher_round;

        static {
            mipmap.ic_launcher = 2131558400;
            mipmap.ic_launcher_foreground = 2131558401;
            mipmap.ic_launcher_round = 2131558402;
        }

        private mipmap() {
        }
    }


    public static final class string {
        public static int app_name;

        static {
            string.app_name = 2131689500;
        }

        private string() {
        }
    }


    public static final class style {
        public static int Theme_App;

        static {
            style.Theme_App = 2131755536;
        }

        private style() {
        }
    }


    /**
     * Private constructors here and in every nested class block instantiation.
     */
    private R_2() {
    }
}
