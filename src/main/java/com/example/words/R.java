package com.example.words;

public final class R {
    private R() {
    }

    public static final class color {
        public static int background_dark_color = 2131034141;
        public static int background_light_color = 2131034144;
        public static int black = 2131034147;
        public static int main_color = 2131034816;
        public static int primary_color = 2131035038;
        public static int purple_200 = 2131035047;
        public static int purple_500 = 2131035048;
        public static int purple_700 = 2131035049;
        public static int teal_200 = 2131035062;
        public static int teal_700 = 2131035063;
        public static int white = 2131035066;

        private color() {
        }
    }

    public static final class dimen {
        public static int button_height = 2131099730;
        public static int size1 = 2131100672;
        public static int size2 = 2131100673;
        public static int textview_height = 2131100675;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int animal001 = 2131165303;
        public static int animal002 = 2131165304;
        public static int animal003 = 2131165305;
        public static int animal004 = 2131165306;
        public static int animal005 = 2131165307;
        public static int animal006 = 2131165308;
        public static int animal007 = 2131165309;
        public static int animal008 = 2131165310;
        public static int animal009 = 2131165311;
        public static int animal010 = 2131165312;
        public static int animal011 = 2131165313;
        public static int animal012 = 2131165314;
        public static int animal013 = 2131165315;
        public static int animal014 = 2131165316;
        public static int animal015 = 2131165317;
        public static int animal016 = 2131165318;
        public static int animal017 = 2131165319;
        public static int animal018 = 2131165320;
        public static int animal019 = 2131165321;
        public static int animal020 = 2131165322;
        public static int animal021 = 2131165323;
        public static int animal022 = 2131165324;
        public static int animal023 = 2131165325;
        public static int animal024 = 2131165326;
        public static int animal025 = 2131165327;
        public static int animal026 = 2131165328;
        public static int animal027 = 2131165329;
        public static int animal028 = 2131165330;
        public static int animal029 = 2131165331;
        public static int animal030 = 2131165332;
        public static int animal031 = 2131165333;
        public static int animal032 = 2131165334;
        public static int animal033 = 2131165335;
        public static int animal034 = 2131165336;
        public static int animal035 = 2131165337;
        public static int animal036 = 2131165338;
        public static int animal037 = 2131165339;
        public static int animal038 = 2131165340;
        public static int animal039 = 2131165341;
        public static int animal040 = 2131165342;
        public static int background_imageview = 2131165345;
        public static int help1 = 2131165359;
        public static int help2 = 2131165360;
        public static int help3 = 2131165361;
        public static int help4 = 2131165362;
        public static int help5 = 2131165363;
        public static int ic_baseline_add_circle_outline_24 = 2131165365;
        public static int ic_baseline_directions_bike_24 = 2131165366;
        public static int ic_launcher_background = 2131165378;
        public static int ic_launcher_foreground = 2131165379;
        public static int ic_search_black_24dp = 2131165389;
        public static int insert_edittext_background = 2131165390;
        public static int red_dot = 2131165464;
        public static int splash001 = 2131165465;
        public static int splashpic = 2131165466;
        public static int squre_foreguound = 2131165467;
        public static int switch_custom_thumb_off = 2131165468;
        public static int switch_custom_thumb_on = 2131165469;
        public static int switch_custom_thumb_selector = 2131165470;
        public static int switch_custom_track_off = 2131165471;
        public static int switch_custom_track_on = 2131165472;
        public static int switch_custom_track_selector = 2131165473;
        public static int taggle_round = 2131165474;
        public static int taggle_text_color = 2131165475;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_readFragment_to_wordFragment = 2131230788;
        public static int action_wordFragment_to_addFragment = 2131230790;
        public static int action_wordFragment_to_helpFragment = 2131230791;
        public static int action_wordFragment_to_readFragment = 2131230792;
        public static int action_wordFragment_to_testFragment = 2131230793;
        public static int addFragment = 2131230797;
        public static int app_bar_search = 2131230809;
        public static int button_submit = 2131230834;
        public static int drawlayout1 = 2131230901;
        public static int edittext_new_database_name = 2131230910;
        public static int floatingActionButton1 = 2131230935;
        public static int floatingActionButton_test = 2131230936;
        public static int fragmentContainerView = 2131230938;
        public static int guideline7 = 2131230950;
        public static int guideline8 = 2131230951;
        public static int helpFragment = 2131230953;
        public static int help_card_view1 = 2131230954;
        public static int help_card_view2 = 2131230955;
        public static int help_card_view3 = 2131230956;
        public static int help_card_view4 = 2131230957;
        public static int help_card_view5 = 2131230958;
        public static int help_linearlayout = 2131230959;
        public static int iconImage = 2131230969;
        public static int imageView_help_item = 2131230975;
        public static int insert_recyclerview_image = 2131230980;
        public static int item_test_cardView = 2131230984;
        public static int item_test_switch1 = 2131230985;
        public static int item_text_chinese = 2131230986;
        public static int item_text_dif_level = 2131230987;
        public static int item_text_edit_english = 2131230988;
        public static int item_text_english = 2131230989;
        public static int list_item_linelayout_linelayout = 2131231003;
        public static int listview_item_imageView = 2131231004;
        public static int listview_read_file = 2131231005;
        public static int mailText = 2131231009;
        public static int menu_download = 2131231035;
        public static int menu_item_about = 2131231036;
        public static int menu_item_delete = 2131231037;
        public static int menu_item_help = 2131231038;
        public static int menu_item_navmenu1 = 2131231039;
        public static int menu_item_new = 2131231040;
        public static int menu_item_order = 2131231041;
        public static int menu_item_read = 2131231042;
        public static int menu_item_switch = 2131231043;
        public static int menu_item_test = 2131231044;
        public static int menu_item_unit_operation = 2131231045;
        public static int menu_red_dot = 2131231046;
        public static int navView1 = 2131231080;
        public static int navigation1 = 2131231083;
        public static int radioButton_1 = 2131231146;
        public static int radioButton_2 = 2131231147;
        public static int radioButton_3 = 2131231148;
        public static int radioButton_7 = 2131231149;
        public static int radioButton_8 = 2131231150;
        public static int radioButton_9 = 2131231151;
        public static int radioGroup1 = 2131231152;
        public static int radioGroup2 = 2131231153;
        public static int readFragment = 2131231155;
        public static int recycler_view_test = 2131231157;
        public static int recyclerview1 = 2131231158;
        public static int side_menu_show = 2131231198;
        public static int testFragment = 2131231250;
        public static int test_item_cardView = 2131231251;
        public static int textView = 2131231259;
        public static int textView2 = 2131231260;
        public static int textView_item_listview = 2131231261;
        public static int textView_label = 2131231262;
        public static int textView_version = 2131231263;
        public static int text_chinese = 2131231264;
        public static int text_english = 2131231265;
        public static int text_label1 = 2131231269;
        public static int text_label2 = 2131231270;
        public static int text_label3 = 2131231271;
        public static int userText = 2131231303;
        public static int wordFragment = 2131231320;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_start = 2131427357;
        public static int add_new_database_layout = 2131427358;
        public static int fragment_add = 2131427375;
        public static int fragment_help = 2131427376;
        public static int fragment_read = 2131427377;
        public static int fragment_test = 2131427378;
        public static int fragment_word = 2131427379;
        public static int help_recyclerview_item = 2131427380;
        public static int insert_listview_item_layout = 2131427383;
        public static int item_listview = 2131427384;
        public static int item_with_dot = 2131427385;
        public static int nav_header = 2131427439;
        public static int recycler_item_cardview_layout = 2131427446;
        public static int test_configure_layout = 2131427451;
        public static int wordlist_recycle_item_beauty_layout = 2131427452;

        private layout() {
        }
    }

    public static final class menu {
        public static int frag_word_menu1 = 2131558400;
        public static int menu3 = 2131558401;
        public static int nav_menu = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int navigation1 = 2131689472;

        private navigation() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;
        public static int database_name_hint = 2131820590;
        public static int delete_message = 2131820591;
        public static int delete_one_dialog = 2131820592;
        public static int dialog_message_3 = 2131820594;
        public static int dialog_no = 2131820595;
        public static int dialog_title = 2131820596;
        public static int dialog_title2 = 2131820597;
        public static int dialog_yes = 2131820598;
        public static int float_button_label = 2131820604;
        public static int hello_blank_fragment = 2131820605;
        public static int hint_word = 2131820607;
        public static int hint_word2 = 2131820608;
        public static int insert_massage2 = 2131820610;
        public static int insert_masssage3 = 2131820611;
        public static int insert_message1 = 2131820612;
        public static int item_read_file = 2131820613;
        public static int item_read_net_unit = 2131820614;
        public static int item_save_in_file = 2131820615;
        public static int menu_item_about = 2131820656;
        public static int menu_item_delete = 2131820657;
        public static int menu_item_download = 2131820658;
        public static int menu_item_exam = 2131820659;
        public static int menu_item_group_operation = 2131820660;
        public static int menu_item_help = 2131820661;
        public static int menu_item_order = 2131820662;
        public static int menu_item_search = 2131820663;
        public static int menu_item_switch = 2131820664;
        public static int test_difficulty1 = 2131820747;
        public static int test_difficulty2 = 2131820748;
        public static int test_difficulty3 = 2131820749;
        public static int test_hint1 = 2131820750;
        public static int test_hint2 = 2131820751;
        public static int test_num1 = 2131820752;
        public static int test_num2 = 2131820753;
        public static int test_num3 = 2131820754;
        public static int test_num4 = 2131820755;
        public static int test_num5 = 2131820756;
        public static int test_num6 = 2131820757;
        public static int test_result = 2131820758;
        public static int test_title = 2131820759;
        public static int text_button_submit = 2131820760;
        public static int text_chinese_hint = 2131820761;
        public static int text_english_hint = 2131820762;
        public static int textview_label = 2131820763;
        public static int version_info = 2131820764;
        public static int word_list_title = 2131820765;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Words = 2131886776;

        private style() {
        }
    }
}
