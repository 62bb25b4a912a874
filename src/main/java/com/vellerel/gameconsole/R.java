package com.vellerel.gameconsole;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int SpinKitViewStyle = 0x7f030000;

        public static final int SpinKit_Color = 0x7f030001;

        public static final int SpinKit_Style = 0x7f030002;

        public static final int alignOnlyOneLine = 0x7f03002d;

        public static final int android_textColor = 0x7f030032;

        public static final int annulusColor = 0x7f030035;

        public static final int annulusWidth = 0x7f030036;

        public static final int bg_color = 0x7f030065;

        public static final int border_inside_color = 0x7f030067;

        public static final int border_outside_color = 0x7f030068;

        public static final int border_thickness = 0x7f030069;

        public static final int bottom_is_curve = 0x7f03006f;

        public static final int bottom_type = 0x7f030070;

        public static final int bv_border_color = 0x7f030095;

        public static final int bv_border_padding = 0x7f030096;

        public static final int bv_border_width = 0x7f030097;

        public static final int bv_charging_speed = 0x7f030098;

        public static final int bv_header_color = 0x7f030099;

        public static final int bv_header_width = 0x7f03009a;

        public static final int bv_no_charging_color_high = 0x7f03009b;

        public static final int bv_orientation = 0x7f03009c;

        public static final int bv_power_color_high = 0x7f03009d;

        public static final int bv_power_color_low = 0x7f03009e;

        public static final int bv_power_color_medium = 0x7f03009f;

        public static final int bv_power_value_low = 0x7f0300a0;

        public static final int bv_power_value_medium = 0x7f0300a1;

        public static final int bv_radis = 0x7f0300a2;

        public static final int common_border_color = 0x7f0300fc;

        public static final int common_bottom_bar_btn_color = 0x7f0300fd;

        public static final int common_bottom_bar_btn_text_color = 0x7f0300fe;

        public static final int common_text_default_color = 0x7f0300ff;

        public static final int common_text_focused_color = 0x7f030100;

        public static final int common_user_nick_name_color = 0x7f030101;

        public static final int has_border = 0x7f0301fe;

        public static final int has_null = 0x7f0301ff;

        public static final int icon_has_null = 0x7f03021e;

        public static final int icon_width = 0x7f03021f;

        public static final int isShowText = 0x7f030236;

        public static final int la_colors = 0x7f030253;

        public static final int la_duration = 0x7f030254;

        public static final int la_k = 0x7f030255;

        public static final int la_play_mode = 0x7f030256;

        public static final int la_positions = 0x7f030257;

        public static final int la_radius = 0x7f030258;

        public static final int la_repeat = 0x7f030259;

        public static final int la_w = 0x7f03025a;

        public static final int loadColor = 0x7f0302b9;

        public static final int login_type_select_notify_color = 0x7f0302ba;

        public static final int main_background = 0x7f0302bd;

        public static final int main_top_bottom_bar_color = 0x7f0302be;

        public static final int morphButtonStyle = 0x7f0302f3;

        public static final int net_create_room_button_def_bg_color = 0x7f030312;

        public static final int net_create_room_button_def_text_color = 0x7f030313;

        public static final int net_create_room_button_focus_bg_color = 0x7f030314;

        public static final int net_create_room_button_focus_text_color = 0x7f030315;

        public static final int net_create_room_title_bg_color = 0x7f030316;

        public static final int net_create_room_title_text_color = 0x7f030317;

        public static final int net_fragment_ad_bg_color = 0x7f030318;

        public static final int net_hall_room_title_bg_color = 0x7f030319;

        public static final int net_hall_room_title_text_def_color = 0x7f03031a;

        public static final int net_hall_room_title_text_focus_color = 0x7f03031b;

        public static final int net_work_fragment_right_bg = 0x7f03031c;

        public static final int progress = 0x7f030377;

        public static final int progressType = 0x7f03037a;

        public static final int rank_title_text_color = 0x7f03037f;

        public static final int setting_item_bg_default = 0x7f0303af;

        public static final int setting_item_bg_focused = 0x7f0303b0;

        public static final int textColor = 0x7f030427;

        public static final int textSize = 0x7f03042e;

        public static final int theme_title_text_color = 0x7f030432;

        public static final int top_bar_logo = 0x7f03045e;

        public static final int top_is_curve = 0x7f03045f;

        public static final int vc_autoMirrored = 0x7f030479;

        public static final int vc_autoStartAnimation = 0x7f03047a;

        public static final int vc_backgroundTint = 0x7f03047b;

        public static final int vc_backgroundTintMode = 0x7f03047c;

        public static final int vc_endDrawable = 0x7f03047d;

        public static final int vc_fillAlpha = 0x7f03047e;

        public static final int vc_fillColor = 0x7f03047f;

        public static final int vc_foregroundTint = 0x7f030480;

        public static final int vc_foregroundTintMode = 0x7f030481;

        public static final int vc_pathData = 0x7f030482;

        public static final int vc_startDrawable = 0x7f030483;

        public static final int vc_strokeAlpha = 0x7f030484;

        public static final int vc_strokeColor = 0x7f030485;

        public static final int vc_strokeLineCap = 0x7f030486;

        public static final int vc_strokeLineJoin = 0x7f030487;

        public static final int vc_strokeMiterLimit = 0x7f030488;

        public static final int vc_strokeWidth = 0x7f030489;

        public static final int vc_tint = 0x7f03048a;

        public static final int vc_tintMode = 0x7f03048b;

        public static final int vc_translateX = 0x7f03048c;

        public static final int vc_translateY = 0x7f03048d;

        public static final int vc_trimPathEnd = 0x7f03048e;

        public static final int vc_trimPathOffset = 0x7f03048f;

        public static final int vc_trimPathStart = 0x7f030490;

        public static final int vc_valueType = 0x7f030491;

        public static final int vc_viewportHeight = 0x7f030492;

        public static final int vc_viewportWidth = 0x7f030493;

        public static final int view_width = 0x7f030497;
    }

    public static final class bool {

        private bool() {
        }

        public static final int document_provider_enabled = 0x7f040002;
    }

    public static final class color {

        private color() {
        }

        public static final int black = 0x7f050022;

        public static final int purple_200 = 0x7f050127;

        public static final int purple_500 = 0x7f050128;

        public static final int purple_700 = 0x7f050129;

        public static final int teal_200 = 0x7f05013b;

        public static final int teal_700 = 0x7f05013c;

        public static final int white = 0x7f050143;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int app_main_bg = 0x7f070056;

        public static final int ic_launcher_background = 0x7f07007e;

        public static final int ic_launcher_foreground = 0x7f07007f;

        public static final int test_icon_4 = 0x7f0700e3;
    }

    public static final class id {

        private id() {
        }

        public static final int ChasingDots = 0x7f090004;

        public static final int Circle = 0x7f090005;

        public static final int CubeGrid = 0x7f090007;

        public static final int DoubleBounce = 0x7f090008;

        public static final int FadingCircle = 0x7f09000a;

        public static final int FoldingCube = 0x7f09000b;

        public static final int MultiplePulse = 0x7f090010;

        public static final int MultiplePulseRing = 0x7f090011;

        public static final int Pulse = 0x7f090013;

        public static final int PulseRing = 0x7f090014;

        public static final int RotatingCircle = 0x7f090015;

        public static final int RotatingPlane = 0x7f090016;

        public static final int ThreeBounce = 0x7f09001e;

        public static final int WanderingCubes = 0x7f090020;

        public static final int Wave = 0x7f090021;

        public static final int add = 0x7f09005d;

        public static final int archive_1 = 0x7f090065;

        public static final int archive_2 = 0x7f090066;

        public static final int archive_3 = 0x7f090067;

        public static final int archive_4 = 0x7f090068;

        public static final int archive_5 = 0x7f090069;

        public static final int auto = 0x7f09006c;

        public static final int bevel = 0x7f09007b;

        public static final int btn1 = 0x7f090089;

        public static final int btn2 = 0x7f09008a;

        public static final int btn3 = 0x7f09008b;

        public static final int btn4 = 0x7f09008c;

        public static final int btn_start_local_game = 0x7f09008d;

        public static final int btn_start_net_game_p1 = 0x7f09008e;

        public static final int btn_start_net_game_p2 = 0x7f09008f;

        public static final int butt = 0x7f090090;

        public static final int et_config = 0x7f0900f4;

        public static final int et_libs = 0x7f0900f5;

        public static final int et_rom = 0x7f0900f6;

        public static final int fill = 0x7f0900fe;

        public static final int floatType = 0x7f090105;

        public static final int horizontal_left = 0x7f090135;

        public static final int horizontal_right = 0x7f090136;

        public static final int intType = 0x7f090144;

        public static final int keyName = 0x7f09014b;

        public static final int key_radio_grop = 0x7f09014c;

        public static final int key_setting_bg = 0x7f09014d;

        public static final int key_setting_commit = 0x7f09014e;

        public static final int key_setting_switch = 0x7f09014f;

        public static final int loading_image = 0x7f09017a;

        public static final int main_layout = 0x7f090189;

        public static final int manual = 0x7f09018a;

        public static final int miter = 0x7f0901ae;

        public static final int multiply = 0x7f0901ce;

        public static final int native_text = 0x7f0901cf;

        public static final int no = 0x7f0901d7;

        public static final int normal = 0x7f0901da;

        public static final int pathType = 0x7f0901ee;

        public static final int radio_gp_screen = 0x7f0901fe;

        public static final int ratioCoreButton = 0x7f090200;

        public static final int ratioCustomButton = 0x7f090201;

        public static final int ratioFullscreenButton = 0x7f090202;

        public static final int read_archive_1 = 0x7f090203;

        public static final int read_archive_2 = 0x7f090204;

        public static final int read_archive_3 = 0x7f090205;

        public static final int read_archive_4 = 0x7f090206;

        public static final int read_archive_5 = 0x7f090207;

        public static final int resume_game = 0x7f090209;

        public static final int round = 0x7f09020f;

        public static final int sai_2x = 0x7f090215;

        public static final int scanline_game = 0x7f09021c;

        public static final int screen = 0x7f09021d;

        public static final int square = 0x7f090245;

        public static final int src_atop = 0x7f090246;

        public static final int src_in = 0x7f090247;

        public static final int src_over = 0x7f090248;

        public static final int stop_game = 0x7f090254;

        public static final int stroke = 0x7f090256;

        public static final int vertical_bottom = 0x7f090298;

        public static final int vertical_top = 0x7f090299;

        public static final int welecome_title = 0x7f0902a2;

        public static final int yes = 0x7f0902a7;
    }

    public static final class layout {

        private layout() {
        }

        public static final int activity_main = 0x7f0c001c;

        public static final int dialog_gamemenu_layout = 0x7f0c002e;

        public static final int dialog_loadging = 0x7f0c0030;

        public static final int native_activity_layout = 0x7f0c009c;

        public static final int retro_arch_layout = 0x7f0c00ac;

        public static final int textcopp_layout = 0x7f0c00c0;

        public static final int welcome_layout = 0x7f0c00c2;
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int ic_launcher = 0x7f0d0000;

        public static final int ic_launcher_round = 0x7f0d0001;
    }

    public static final class raw {

        private raw() {
        }

        public static final int garletia = 0x7f0f0004;

        public static final int robot = 0x7f0f0005;
    }

    public static final class string {

        private string() {
        }

        public static final int _2048_libretro_android = 0x7f100001;

        public static final int _3dengine_libretro_android = 0x7f100002;

        public static final int _81_libretro_android = 0x7f100003;

        public static final int a5200_libretro_android = 0x7f100004;

        public static final int app_name = 0x7f100025;

        public static final int arduous_libretro_android = 0x7f100027;

        public static final int atari800_libretro_android = 0x7f100028;

        public static final int bk_libretro_android = 0x7f10002a;

        public static final int bluemsx_libretro_android = 0x7f10002b;

        public static final int bsnes2014_accuracy_libretro_android = 0x7f100034;

        public static final int bsnes2014_balanced_libretro_android = 0x7f100035;

        public static final int bsnes2014_performance_libretro_android = 0x7f100036;

        public static final int bsnes_cplusplus98_libretro_android = 0x7f100037;

        public static final int bsnes_hd_beta_libretro_android = 0x7f100038;

        public static final int bsnes_libretro_android = 0x7f100039;

        public static final int bsnes_mercury_accuracy_libretro_android = 0x7f10003a;

        public static final int bsnes_mercury_balanced_libretro_android = 0x7f10003b;

        public static final int bsnes_mercury_performance_libretro_android = 0x7f10003c;

        public static final int cannonball_libretro_android = 0x7f100040;

        public static final int cap32_libretro_android = 0x7f100041;

        public static final int chailove_libretro_android = 0x7f100042;

        public static final int craft_libretro_android = 0x7f10005f;

        public static final int crocods_libretro_android = 0x7f100061;

        public static final int daphne_libretro_android = 0x7f100063;

        public static final int desmume2015_libretro_android = 0x7f100065;

        public static final int desmume_libretro_android = 0x7f100066;

        public static final int dinothawr_libretro_android = 0x7f10006d;

        public static final int dirksimple_libretro_android = 0x7f10006e;

        public static final int dosbox_core_libretro_android = 0x7f100070;

        public static final int dosbox_pure_libretro_android = 0x7f100071;

        public static final int dosbox_svn_libretro_android = 0x7f100072;

        public static final int easyrpg_libretro_android = 0x7f100073;

        public static final int ecwolf_libretro_android = 0x7f100074;

        public static final int ep128emu_core_libretro_android = 0x7f100087;

        public static final int fbalpha2012_cps1_libretro_android = 0x7f10008f;

        public static final int fbalpha2012_cps2_libretro_android = 0x7f100090;

        public static final int fbalpha2012_cps3_libretro_android = 0x7f100091;

        public static final int fbalpha2012_hi_libretro_android = 0x7f100092;

        public static final int fbalpha2012_libretro_android = 0x7f100093;

        public static final int fbalpha2012_neogeo_libretro_android = 0x7f100094;

        public static final int fbalpha_libretro_android = 0x7f100095;

        public static final int fbneo_libretro_android = 0x7f100096;

        public static final int fceumm_libretro_android = 0x7f100097;

        public static final int ffmpeg_libretro_android = 0x7f100098;

        public static final int flycast_libretro_android = 0x7f10009a;

        public static final int fmsx_libretro_android = 0x7f10009b;

        public static final int freechaf_libretro_android = 0x7f1000a2;

        public static final int freeintv_libretro_android = 0x7f1000a3;

        public static final int frodo_libretro_android = 0x7f1000a4;

        public static final int fuse_libretro_android = 0x7f1000a5;

        public static final int galaksija_libretro_android = 0x7f1000a6;

        public static final int gambatte_libretro_android = 0x7f1000a7;

        public static final int gearboy_libretro_android = 0x7f1000ae;

        public static final int gearcoleco_libretro_android = 0x7f1000af;

        public static final int gearsystem_libretro_android = 0x7f1000b0;

        public static final int genesis_plus_gx_libretro_android = 0x7f1000b1;

        public static final int genesis_plus_gx_wide_libretro_android = 0x7f1000b2;

        public static final int gme_libretro_android = 0x7f1000b6;

        public static final int gong_libretro_android = 0x7f1000b7;

        public static final int gpsp_libretro_android = 0x7f1000b8;

        public static final int gw_libretro_android = 0x7f1000c3;

        public static final int handy_libretro_android = 0x7f1000c4;

        public static final int hatari_libretro_android = 0x7f1000c5;

        public static final int jaxe_libretro_android = 0x7f1000fe;

        public static final int jumpnbump_libretro_android = 0x7f100106;

        public static final int lowresnx_libretro_android = 0x7f100142;

        public static final int lutro_libretro_android = 0x7f100143;

        public static final int mame2000_libretro_android = 0x7f100147;

        public static final int mame2003_libretro_android = 0x7f100148;

        public static final int mame2003_midway_libretro_android = 0x7f100149;

        public static final int mame2003_plus_libretro_android = 0x7f10014a;

        public static final int mame2010_libretro_android = 0x7f10014b;

        public static final int mamearcade_libretro_android = 0x7f10014c;

        public static final int mednafen_gba_libretro_android = 0x7f100163;

        public static final int mednafen_lynx_libretro_android = 0x7f100164;

        public static final int mednafen_ngp_libretro_android = 0x7f100165;

        public static final int mednafen_pce_fast_libretro_android = 0x7f100166;

        public static final int mednafen_pce_libretro_android = 0x7f100167;

        public static final int mednafen_pcfx_libretro_android = 0x7f100168;

        public static final int mednafen_psx_hw_libretro_android = 0x7f100169;

        public static final int mednafen_psx_libretro_android = 0x7f10016a;

        public static final int mednafen_saturn_libretro_android = 0x7f10016b;

        public static final int mednafen_snes_libretro_android = 0x7f10016c;

        public static final int mednafen_supafaust_libretro_android = 0x7f10016d;

        public static final int mednafen_supergrafx_libretro_android = 0x7f10016e;

        public static final int mednafen_vb_libretro_android = 0x7f10016f;

        public static final int mednafen_wswan_libretro_android = 0x7f100170;

        public static final int melonds_libretro_android = 0x7f100171;

        public static final int mesen_libretro_android = 0x7f100172;

        public static final int mesen_s_libretro_android = 0x7f100173;

        public static final int meteor_libretro_android = 0x7f100174;

        public static final int mgba_libretro_android = 0x7f100175;

        public static final int minivmac_libretro_android = 0x7f100176;

        public static final int mojozork_libretro_android = 0x7f100177;

        public static final int mrboom_libretro_android = 0x7f100178;

        public static final int mu_libretro_android = 0x7f10019c;

        public static final int mupen64plus_next_gles2_libretro_android = 0x7f10019e;

        public static final int mupen64plus_next_gles3_libretro_android = 0x7f10019f;

        public static final int nekop2_libretro_android = 0x7f1001a0;

        public static final int neocd_libretro_android = 0x7f1001a1;

        public static final int nestopia_libretro_android = 0x7f1001a2;

        public static final int np2kai_libretro_android = 0x7f1001b2;

        public static final int numero_libretro_android = 0x7f1001b3;

        public static final int nxengine_libretro_android = 0x7f1001b4;

        public static final int o2em_libretro_android = 0x7f1001b5;

        public static final int oberon_libretro_android = 0x7f1001b6;

        public static final int openlara_libretro_android = 0x7f1001b9;

        public static final int opera_libretro_android = 0x7f1001ba;

        public static final int parallel_n64_libretro_android = 0x7f1001bc;

        public static final int pcsx_rearmed_libretro_android = 0x7f1001c2;

        public static final int picodrive_libretro_android = 0x7f1001c3;

        public static final int play_libretro_android = 0x7f1001c5;

        public static final int pocketcdg_libretro_android = 0x7f1001c6;

        public static final int pokemini_libretro_android = 0x7f1001c7;

        public static final int potator_libretro_android = 0x7f1001c8;

        public static final int ppsspp_libretro_android = 0x7f1001c9;

        public static final int prboom_libretro_android = 0x7f1001ca;

        public static final int prosystem_libretro_android = 0x7f1001cd;

        public static final int puae2021_libretro_android = 0x7f1001ce;

        public static final int puae_libretro_android = 0x7f1001cf;

        public static final int px68k_libretro_android = 0x7f1001d0;

        public static final int quasi88_libretro_android = 0x7f1001d1;

        public static final int quicknes_libretro_android = 0x7f1001d2;

        public static final int race_libretro_android = 0x7f1001d3;

        public static final int reminiscence_libretro_android = 0x7f1001df;

        public static final int retro8_libretro_android = 0x7f1001e0;

        public static final int same_cdi_libretro_android = 0x7f1001e5;

        public static final int sameboy_libretro_android = 0x7f1001e6;

        public static final int sameduck_libretro_android = 0x7f1001e7;

        public static final int scummvm_libretro_android = 0x7f1001e8;

        public static final int smsplus_libretro_android = 0x7f1001ff;

        public static final int snes9x2002_libretro_android = 0x7f100200;

        public static final int snes9x2005_libretro_android = 0x7f100201;

        public static final int snes9x2005_plus_libretro_android = 0x7f100202;

        public static final int snes9x2010_libretro_android = 0x7f100203;

        public static final int snes9x_libretro_android = 0x7f100204;

        public static final int squirreljme_libretro_android = 0x7f100205;

        public static final int stella2014_libretro_android = 0x7f100207;

        public static final int stella_libretro_android = 0x7f100208;

        public static final int superbroswar_libretro_android = 0x7f10020b;

        public static final int swanstation_libretro_android = 0x7f10020c;

        public static final int test_libretro_android = 0x7f10020d;

        public static final int tgbdual_libretro_android = 0x7f10020e;

        public static final int theodore_libretro_android = 0x7f100210;

        public static final int thepowdertoy_libretro_android = 0x7f100211;

        public static final int tic80_libretro_android = 0x7f100212;

        public static final int tyrquake_libretro_android = 0x7f100218;

        public static final int uw8_libretro_android = 0x7f100225;

        public static final int uzem_libretro_android = 0x7f100226;

        public static final int vaporspec_libretro_android = 0x7f100227;

        public static final int vba_next_libretro_android = 0x7f100228;

        public static final int vbam_libretro_android = 0x7f100229;

        public static final int vecx_libretro_android = 0x7f10022a;

        public static final int vemulator_libretro_android = 0x7f10022b;

        public static final int vice_x128_libretro_android = 0x7f10022e;

        public static final int vice_x64_libretro_android = 0x7f10022f;

        public static final int vice_x64sc_libretro_android = 0x7f100230;

        public static final int vice_xcbm2_libretro_android = 0x7f100231;

        public static final int vice_xcbm5x0_libretro_android = 0x7f100232;

        public static final int vice_xpet_libretro_android = 0x7f100233;

        public static final int vice_xplus4_libretro_android = 0x7f100234;

        public static final int vice_xscpu64_libretro_android = 0x7f100235;

        public static final int vice_xvic_libretro_android = 0x7f100236;

        public static final int virtualjaguar_libretro_android = 0x7f100237;

        public static final int virtualxt_libretro_android = 0x7f100238;

        public static final int vitaquake2_libretro_android = 0x7f100239;

        public static final int vitaquake2_rogue_libretro_android = 0x7f10023a;

        public static final int vitaquake2_xatrix_libretro_android = 0x7f10023b;

        public static final int vitaquake2_zaero_libretro_android = 0x7f10023c;

        public static final int welcome_text = 0x7f10023d;
    }

    public static final class style {

        private style() {
        }

        public static final int DialogNoPadding = 0x7f1100e8;

        public static final int SpinKitView = 0x7f11012a;

        public static final int Theme_GameConsole = 0x7f1101ce;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] AnimatedVectorDrawable = {0x01010199};

        public static final int AnimatedVectorDrawable_android_drawable = 0;

        public static final int[] AnimatedVectorDrawableTarget = {0x01010003, 0x010101cd};

        public static final int AnimatedVectorDrawableTarget_android_animation = 1;

        public static final int AnimatedVectorDrawableTarget_android_name = 0;

        public static final int[] Animator = {0x01010141, 0x01010198, 0x010101be, 0x010101bf, 0x010101c0, 0x010102de, 0x010102df, 0x7f030491};

        public static final int Animator_android_duration = 1;

        public static final int Animator_android_interpolator = 0;

        public static final int Animator_android_repeatCount = 3;

        public static final int Animator_android_repeatMode = 4;

        public static final int Animator_android_startOffset = 2;

        public static final int Animator_android_valueFrom = 5;

        public static final int Animator_android_valueTo = 6;

        public static final int Animator_vc_valueType = 7;

        public static final int[] AnnulusCustomizeView = {0x7f030035, 0x7f030036, 0x7f030236, 0x7f0302b9, 0x7f030377, 0x7f03037a, 0x7f030427, 0x7f03042e};

        public static final int AnnulusCustomizeView_annulusColor = 0;

        public static final int AnnulusCustomizeView_annulusWidth = 1;

        public static final int AnnulusCustomizeView_isShowText = 2;

        public static final int AnnulusCustomizeView_loadColor = 3;

        public static final int AnnulusCustomizeView_progress = 4;

        public static final int AnnulusCustomizeView_progressType = 5;

        public static final int AnnulusCustomizeView_textColor = 6;

        public static final int AnnulusCustomizeView_textSize = 7;

        public static final int[] BatteryView = {0x7f030095, 0x7f030096, 0x7f030097, 0x7f030098, 0x7f030099, 0x7f03009a, 0x7f03009b, 0x7f03009c, 0x7f03009d, 0x7f03009e, 0x7f03009f, 0x7f0300a0, 0x7f0300a1, 0x7f0300a2};

        public static final int BatteryView_bv_border_color = 0;

        public static final int BatteryView_bv_border_padding = 1;

        public static final int BatteryView_bv_border_width = 2;

        public static final int BatteryView_bv_charging_speed = 3;

        public static final int BatteryView_bv_header_color = 4;

        public static final int BatteryView_bv_header_width = 5;

        public static final int BatteryView_bv_no_charging_color_high = 6;

        public static final int BatteryView_bv_orientation = 7;

        public static final int BatteryView_bv_power_color_high = 8;

        public static final int BatteryView_bv_power_color_low = 9;

        public static final int BatteryView_bv_power_color_medium = 10;

        public static final int BatteryView_bv_power_value_low = 11;

        public static final int BatteryView_bv_power_value_medium = 12;

        public static final int BatteryView_bv_radis = 13;

        public static final int[] BothEndsBothEndsAlignTextView = {0x7f03002d, 0x7f030032};

        public static final int BothEndsBothEndsAlignTextView_alignOnlyOneLine = 0;

        public static final int BothEndsBothEndsAlignTextView_android_textColor = 1;

        public static final int[] CommonHomeBackground = {0x7f030065, 0x7f03006f, 0x7f030070, 0x7f03045f};

        public static final int CommonHomeBackground_bg_color = 0;

        public static final int CommonHomeBackground_bottom_is_curve = 1;

        public static final int CommonHomeBackground_bottom_type = 2;

        public static final int CommonHomeBackground_top_is_curve = 3;

        public static final int[] CommonUserBorderIcon = {0x7f0301ff, 0x7f030497};

        public static final int CommonUserBorderIcon_has_null = 0;

        public static final int CommonUserBorderIcon_view_width = 1;

        public static final int[] LightingAnimationView = {0x7f030253, 0x7f030254, 0x7f030255, 0x7f030256, 0x7f030257, 0x7f030258, 0x7f030259, 0x7f03025a};

        public static final int LightingAnimationView_la_colors = 0;

        public static final int LightingAnimationView_la_duration = 1;

        public static final int LightingAnimationView_la_k = 2;

        public static final int LightingAnimationView_la_play_mode = 3;

        public static final int LightingAnimationView_la_positions = 4;

        public static final int LightingAnimationView_la_radius = 5;

        public static final int LightingAnimationView_la_repeat = 6;

        public static final int LightingAnimationView_la_w = 7;

        public static final int[] MorphButton = {0x0101011d, 0x7f03047a, 0x7f03047b, 0x7f03047c, 0x7f03047d, 0x7f030480, 0x7f030481, 0x7f030483};

        public static final int MorphButton_android_scaleType = 0;

        public static final int MorphButton_vc_autoStartAnimation = 1;

        public static final int MorphButton_vc_backgroundTint = 2;

        public static final int MorphButton_vc_backgroundTintMode = 3;

        public static final int MorphButton_vc_endDrawable = 4;

        public static final int MorphButton_vc_foregroundTint = 5;

        public static final int MorphButton_vc_foregroundTintMode = 6;

        public static final int MorphButton_vc_startDrawable = 7;

        public static final int[] PropertyAnimator = {0x010102e1, 0x7f030482};

        public static final int PropertyAnimator_android_propertyName = 0;

        public static final int PropertyAnimator_vc_pathData = 1;

        public static final int[] SpinKitView = {0x7f030001, 0x7f030002};

        public static final int SpinKitView_SpinKit_Color = 0;

        public static final int SpinKitView_SpinKit_Style = 1;

        public static final int[] SuperPlayerIcon = {0x7f0301fe, 0x7f03021e, 0x7f03021f};

        public static final int SuperPlayerIcon_has_border = 0;

        public static final int SuperPlayerIcon_icon_has_null = 1;

        public static final int SuperPlayerIcon_icon_width = 2;

        public static final int[] Theme = {0x7f0302f3};

        public static final int Theme_morphButtonStyle = 0;

        public static final int[] VectorDrawable = {0x01010003, 0x01010155, 0x01010159, 0x0101031f, 0x7f030479, 0x7f03048a, 0x7f03048b, 0x7f030492, 0x7f030493};

        public static final int VectorDrawable_android_alpha = 3;

        public static final int VectorDrawable_android_height = 1;

        public static final int VectorDrawable_android_name = 0;

        public static final int VectorDrawable_android_width = 2;

        public static final int VectorDrawable_vc_autoMirrored = 4;

        public static final int VectorDrawable_vc_tint = 5;

        public static final int VectorDrawable_vc_tintMode = 6;

        public static final int VectorDrawable_vc_viewportHeight = 7;

        public static final int VectorDrawable_vc_viewportWidth = 8;

        public static final int[] VectorDrawableClipPath = {0x01010003, 0x7f030482};

        public static final int VectorDrawableClipPath_android_name = 0;

        public static final int VectorDrawableClipPath_vc_pathData = 1;

        public static final int[] VectorDrawableGroup = {0x01010003, 0x010101b5, 0x010101b6, 0x01010324, 0x01010325, 0x01010326, 0x7f03048c, 0x7f03048d};

        public static final int VectorDrawableGroup_android_name = 0;

        public static final int VectorDrawableGroup_android_pivotX = 1;

        public static final int VectorDrawableGroup_android_pivotY = 2;

        public static final int VectorDrawableGroup_android_rotation = 5;

        public static final int VectorDrawableGroup_android_scaleX = 3;

        public static final int VectorDrawableGroup_android_scaleY = 4;

        public static final int VectorDrawableGroup_vc_translateX = 6;

        public static final int VectorDrawableGroup_vc_translateY = 7;

        public static final int[] VectorDrawablePath = {0x01010003, 0x7f03047e, 0x7f03047f, 0x7f030482, 0x7f030484, 0x7f030485, 0x7f030486, 0x7f030487, 0x7f030488, 0x7f030489, 0x7f03048e, 0x7f03048f, 0x7f030490};

        public static final int VectorDrawablePath_android_name = 0;

        public static final int VectorDrawablePath_vc_fillAlpha = 1;

        public static final int VectorDrawablePath_vc_fillColor = 2;

        public static final int VectorDrawablePath_vc_pathData = 3;

        public static final int VectorDrawablePath_vc_strokeAlpha = 4;

        public static final int VectorDrawablePath_vc_strokeColor = 5;

        public static final int VectorDrawablePath_vc_strokeLineCap = 6;

        public static final int VectorDrawablePath_vc_strokeLineJoin = 7;

        public static final int VectorDrawablePath_vc_strokeMiterLimit = 8;

        public static final int VectorDrawablePath_vc_strokeWidth = 9;

        public static final int VectorDrawablePath_vc_trimPathEnd = 10;

        public static final int VectorDrawablePath_vc_trimPathOffset = 11;

        public static final int VectorDrawablePath_vc_trimPathStart = 12;

        public static final int[] roundedimageview = {0x7f030067, 0x7f030068, 0x7f030069};

        public static final int roundedimageview_border_inside_color = 0;

        public static final int roundedimageview_border_outside_color = 1;

        public static final int roundedimageview_border_thickness = 2;
    }

    public static final class xml {

        private xml() {
        }

        public static final int accessibilityservice = 0x7f140000;

        public static final int backup_rules = 0x7f140001;

        public static final int data_extraction_rules = 0x7f140002;
    }
}
