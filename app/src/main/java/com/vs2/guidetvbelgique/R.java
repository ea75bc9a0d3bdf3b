package com.vs2.guidetvbelgique;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorDrawerBackground = 2131034164;
        public static final int colorPrimary = 2131034165;
        public static final int colorPrimaryVariant = 2131034166;
        public static final int ic_launcher_background = 2131034226;
        public static final int orange_200 = 2131034880;
        public static final int orange_700 = 2131034881;
        public static final int purple_200 = 2131034891;
        public static final int purple_500 = 2131034892;
        public static final int purple_700 = 2131034893;
        public static final int teal_200 = 2131034906;
        public static final int teal_700 = 2131034907;
        public static final int white = 2131034910;

        private color() {
        }
    }

    public static final class string {
        public static final int action_cancel = 2131820571;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131820591;
        public static final int consent_description_first = 2131820610;
        public static final int consent_description_second = 2131820611;
        public static final int consent_description_third = 2131820612;
        public static final int gcm_defaultSenderId = 2131820624;
        public static final int google_api_key = 2131820625;
        public static final int google_app_id = 2131820626;
        public static final int google_crash_reporting_api_key = 2131820627;
        public static final int google_storage_bucket = 2131820628;
        public static final int loading_message = 2131820632;
        public static final int menu_action_now = 2131820671;
        public static final int menu_action_rate_app = 2131820672;
        public static final int menu_action_select_channels = 2131820673;
        public static final int menu_action_social_networks = 2131820674;
        public static final int menu_action_tonight = 2131820675;
        public static final int no_network_dialog_action = 2131820741;
        public static final int no_network_dialog_message = 2131820742;
        public static final int project_id = 2131820760;
        public static final int rate = 2131820761;
        public static final int rate_title = 2131820762;

        private string() {
        }
    }

    public static final class style {
        public static final int MainAppTheme = 2131886371;

        private style() {
        }
    }

    public static final class drawable {
        public static final int baseline_arrow_back_24 = 2131165307;
        public static final int baseline_menu_24 = 2131165308;
        public static final int drawer_shadow = 2131165341;
        public static final int ic_channels = 2131165352;
        public static final int ic_launcher_background = 2131165356;
        public static final int ic_menu = 2131165360;
        public static final int ic_now = 2131165365;
        public static final int ic_rate = 2131165366;
        public static final int ic_return = 2131165367;
        public static final int ic_settings = 2131165369;
        public static final int ic_social = 2131165370;
        public static final int ic_tonight = 2131165371;
        public static final int list_view_selector = 2131165372;
        public static final int logo_belgium = 2131165373;
        public static final int logo_france = 2131165374;
        public static final int logo_spain = 2131165375;
        public static final int logo_switzerland = 2131165376;
        public static final int ok = 2131165449;
        public static final int star_1 = 2131165451;
        public static final int star_2 = 2131165452;
        public static final int star_3 = 2131165453;
        public static final int star_4 = 2131165454;
        public static final int star_5 = 2131165455;
        public static final int star_off = 2131165456;
        public static final int star_on = 2131165457;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int activity_consent = 2131427356;
        public static final int activity_loading = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int drawer_list_tem = 2131427378;
        public static final int simple_progress_view = 2131427459;

        private layout() {
        }
    }

    public static final class xml {
        public static final int data_extraction_rules = 2132017152;

        private xml() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class id {
        public static final int adContainer = 2131230790;
        public static final int appLogo = 2131230804;
        public static final int btn_rate = 2131230828;
        public static final int drawerLayout = 2131230897;
        public static final int drawerRecyclerView = 2131230898;
        public static final int goBack = 2131230935;
        public static final int image_menu = 2131230957;
        public static final int message = 2131231007;
        public static final int progress = 2131231097;
        public static final int showMenu = 2131231143;
        public static final int text_menu_item = 2131231203;
        public static final int toolbar = 2131231215;
        public static final int tv_consent_desc = 2131231227;
        public static final int tv_title = 2131231228;
        public static final int webViewContainer = 2131231243;

        private id() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131558400;

        private menu() {
        }
    }
}
