package nortavel.fest.panpan;

public final class R {
	
	public static final class drawable
	{
		/**server1 */
		public static final int server1 = 0x7f02035c;
		/**server2 */
		public static final int server2 = 0x7f02035d;
		/**server3 */
		public static final int server3 = 0x7f02035e;
		/**server4 */
		public static final int server4 = 0x7f02035f;
		/**set_arrow */
		public static final int set_arrow = 0x7f020360;
		/**setclick */
		public static final int setclick = 0x7f020361;
		/**setnoclick */
		public static final int setnoclick = 0x7f020362;
		/**setup */
		public static final int setup = 0x7f020363;
		/**setup_sel */
		public static final int setup_sel = 0x7f020364;
		/**setup_wechat */
		public static final int setup_wechat = 0x7f020365;
		/**setuserpic */
		public static final int setuserpic = 0x7f020366;
		/**setuserpic1 */
		public static final int setuserpic1 = 0x7f020367;
		/**shape_cam_default */
		public static final int shape_cam_default = 0x7f020368;
		/**shape_cam_select */
		public static final int shape_cam_select = 0x7f020369;
		/**shengbobtn */
		public static final int shengbobtn = 0x7f02036a;
		/**shengbotipbag */
		public static final int shengbotipbag = 0x7f02036b;
		/**shipin7_alarm_msg_new */
		public static final int shipin7_alarm_msg_new = 0x7f02036c;
		/**shrink_screen_normal */
		public static final int shrink_screen_normal = 0x7f02036d;
		/**shrink_screen_pressed */
		public static final int shrink_screen_pressed = 0x7f02036e;
		/**shuijin */
		public static final int shuijin = 0x7f02036f;
		/**shuimianscene */
		public static final int shuimianscene = 0x7f020370;
		/**small_button_cameralist */
		public static final int small_button_cameralist = 0x7f020371;
		/**smallwindow */
		public static final int smallwindow = 0x7f020372;
		/**smallwindow1 */
		public static final int smallwindow1 = 0x7f020373;
		/**sms_screenico */
		public static final int sms_screenico = 0x7f020374;
		/**so1 */
		public static final int so1 = 0x7f020375;
		/**so10 */
		public static final int so10 = 0x7f020376;
		/**so11 */
		public static final int so11 = 0x7f020377;
		/**so12 */
		public static final int so12 = 0x7f020378;
		/**so2 */
		public static final int so2 = 0x7f020379;
		/**so3 */
		public static final int so3 = 0x7f02037a;
		/**so4 */
		public static final int so4 = 0x7f02037b;
		/**so5 */
		public static final int so5 = 0x7f02037c;
		/**so6 */
		public static final int so6 = 0x7f02037d;
		/**so7 */
		public static final int so7 = 0x7f02037e;
		/**so8 */
		public static final int so8 = 0x7f02037f;
		/**so9 */
		public static final int so9 = 0x7f020380;
		/**sonic_pwd */
		public static final int sonic_pwd = 0x7f020381;
		/**sonic_wifi */
		public static final int sonic_wifi = 0x7f020382;
		/**sound_off */
		public static final int sound_off = 0x7f020383;
		/**sound_off_blue */
		public static final int sound_off_blue = 0x7f020384;
		/**sound_off_sel */
		public static final int sound_off_sel = 0x7f020385;
		/**sound_off_sel_blue */
		public static final int sound_off_sel_blue = 0x7f020386;
		/**sound_on */
		public static final int sound_on = 0x7f020387;
		/**sound_on_blue */
		public static final int sound_on_blue = 0x7f020388;
		/**sound_on_sel */
		public static final int sound_on_sel = 0x7f020389;
		/**sound_on_sel_blue */
		public static final int sound_on_sel_blue = 0x7f02038a;
		/**sound_source */
		public static final int sound_source = 0x7f02038b;
		/**sound_source_sel */
		public static final int sound_source_sel = 0x7f02038c;
		/**speech */
		public static final int speech = 0x7f02038d;
		/**speech_0 */
		public static final int speech_0 = 0x7f02038e;
		/**speech_1 */
		public static final int speech_1 = 0x7f02038f;
		/**speech_2 */
		public static final int speech_2 = 0x7f020390;
		/**speech_3 */
		public static final int speech_3 = 0x7f020391;
		/**speech_4 */
		public static final int speech_4 = 0x7f020392;
		/**speech_5 */
		public static final int speech_5 = 0x7f020393;
		/**speech_full_selector */
		public static final int speech_full_selector = 0x7f020394;
		/**sre */
		public static final int sre = 0x7f020395;
		/**sre1 */
		public static final int sre1 = 0x7f020396;
		/**start */
		public static final int start = 0x7f020397;
		/**startactivity */
		public static final int startactivity = 0x7f020398;
		/**startactivityno */
		public static final int startactivityno = 0x7f020399;
		/**stop */
		public static final int stop = 0x7f02039a;
		/**stop_disable */
		public static final int stop_disable = 0x7f02039b;
		/**stop_press */
		public static final int stop_press = 0x7f02039c;
		/**stopbtn_selector */
		public static final int stopbtn_selector = 0x7f02039d;
		/**stoplay_btn */
		public static final int stoplay_btn = 0x7f02039e;
		/**stoplay_btn_sel */
		public static final int stoplay_btn_sel = 0x7f02039f;
		/**study_button */
		public static final int study_button = 0x7f0203a0;
		/**style_image_border */
		public static final int style_image_border = 0x7f0203a1;
		/**success */
		public static final int success = 0x7f0203a2;
		/**success_icon */
		public static final int success_icon = 0x7f0203a3;
		/**success_img */
		public static final int success_img = 0x7f0203a4;
		/**switch_lanuage */
		public static final int switch_lanuage = 0x7f0203a5;
		/**switch_lanuage1 */
		public static final int switch_lanuage1 = 0x7f0203a6;
		/**sxt */
		public static final int sxt = 0x7f0203a7;
		/**tab_btn_bg */
		public static final int tab_btn_bg = 0x7f0203a8;
		/**td */
		public static final int td = 0x7f0203a9;
		/**thetopbox_off */
		public static final int thetopbox_off = 0x7f0203aa;
		/**thetopbox_on */
		public static final int thetopbox_on = 0x7f0203ab;
		/**tiltle_button_selector */
		public static final int tiltle_button_selector = 0x7f0203ac;
		/**timeline */
		public static final int timeline = 0x7f0203ad;
		/**timeline_sel */
		public static final int timeline_sel = 0x7f0203ae;
		/**timepiker */
		public static final int timepiker = 0x7f0203af;
		/**tip_textview_bg */
		public static final int tip_textview_bg = 0x7f0203b0;
		/**title_down_bg */
		public static final int title_down_bg = 0x7f0203b1;
		/**title_down_play */
		public static final int title_down_play = 0x7f0203b2;
		/**title_down_play_sel */
		public static final int title_down_play_sel = 0x7f0203b3;
		/**title_down_play_selector */
		public static final int title_down_play_selector = 0x7f0203b4;
		/**title_menu_bg */
		public static final int title_menu_bg = 0x7f0203b5;
		/**tittel_button_bg */
		public static final int tittel_button_bg = 0x7f0203b6;
		/**tittel_button_press_bg */
		public static final int tittel_button_press_bg = 0x7f0203b7;
		/**top_bar_bg */
		public static final int top_bar_bg = 0x7f0203b8;
		/**top_bg */
		public static final int top_bg = 0x7f0203b9;
		/**tv */
		public static final int tv = 0x7f0203ba;
		/**unchecked */
		public static final int unchecked = 0x7f0203bb;
		/**up */
		public static final int up = 0x7f0203bc;
		/**up_horizontal */
		public static final int up_horizontal = 0x7f0203bd;
		/**up_twinkle */
		public static final int up_twinkle = 0x7f0203be;
		/**update_bg_nomel */
		public static final int update_bg_nomel = 0x7f0203bf;
		/**update_bg_press */
		public static final int update_bg_press = 0x7f0203c0;
		/**updated */
		public static final int updated = 0x7f0203c1;
		/**upgrade */
		public static final int upgrade = 0x7f0203c2;
		/**user */
		public static final int user = 0x7f0203c3;
		/**vertical_preview_sound_selector */
		public static final int vertical_preview_sound_selector = 0x7f0203c4;
		/**vertical_preview_stop_selector */
		public static final int vertical_preview_stop_selector = 0x7f0203c5;
		/**video_camera1_1 */
		public static final int video_camera1_1 = 0x7f0203c6;
		/**video_camera1_2 */
		public static final int video_camera1_2 = 0x7f0203c7;
		/**video_camera1_3 */
		public static final int video_camera1_3 = 0x7f0203c8;
		/**video_file_watermark */
		public static final int video_file_watermark = 0x7f0203c9;
		/**video_play_left_normal */
		public static final int video_play_left_normal = 0x7f0203ca;
		/**video_play_left_pressed */
		public static final int video_play_left_pressed = 0x7f0203cb;
		/**video_play_left_selector */
		public static final int video_play_left_selector = 0x7f0203cc;
		/**video_play_pause_normal */
		public static final int video_play_pause_normal = 0x7f0203cd;
		/**video_play_pause_pressed */
		public static final int video_play_pause_pressed = 0x7f0203ce;
		/**video_play_pause_selector */
		public static final int video_play_pause_selector = 0x7f0203cf;
		/**video_play_play_normal */
		public static final int video_play_play_normal = 0x7f0203d0;
		/**video_play_play_pressed */
		public static final int video_play_play_pressed = 0x7f0203d1;
		/**video_play_play_selector */
		public static final int video_play_play_selector = 0x7f0203d2;
		/**video_play_right_normal */
		public static final int video_play_right_normal = 0x7f0203d3;
		/**video_play_right_pressed */
		public static final int video_play_right_pressed = 0x7f0203d4;
		/**video_play_right_selector */
		public static final int video_play_right_selector = 0x7f0203d5;
		/**video_quality_selector */
		public static final int video_quality_selector = 0x7f0203d6;
		/**videogo_icon */
		public static final int videogo_icon = 0x7f0203d7;
		/**vidicon */
		public static final int vidicon = 0x7f0203d8;
		/**vidicon_add */
		public static final int vidicon_add = 0x7f0203d9;
		/**vidicon_bottom */
		public static final int vidicon_bottom = 0x7f0203da;
		/**vidicon_selector */
		public static final int vidicon_selector = 0x7f0203db;
		/**waiting */
		public static final int waiting = 0x7f0203dc;
		/**waiting_bg */
		public static final int waiting_bg = 0x7f0203dd;
		/**waiting_progressbar_bg */
		public static final int waiting_progressbar_bg = 0x7f0203de;
		/**watchclick */
		public static final int watchclick = 0x7f0203df;
		/**watchnoclick */
		public static final int watchnoclick = 0x7f0203e0;
		/**water_alarm */
		public static final int water_alarm = 0x7f0203e1;
		/**weather1 */
		public static final int weather1 = 0x7f0203e2;
		/**weather2 */
		public static final int weather2 = 0x7f0203e3;
		/**weather3 */
		public static final int weather3 = 0x7f0203e4;
		/**weather4 */
		public static final int weather4 = 0x7f0203e5;
		/**weather5 */
		public static final int weather5 = 0x7f0203e6;
		/**wendu_ico */
		public static final int wendu_ico = 0x7f0203e7;
		/**wendu_ico1 */
		public static final int wendu_ico1 = 0x7f0203e8;
		/**wifi_add_camera_main */
		public static final int wifi_add_camera_main = 0x7f0203e9;
		/**wifi_config_bg */
		public static final int wifi_config_bg = 0x7f0203ea;
		/**wifi_connect_tip */
		public static final int wifi_connect_tip = 0x7f0203eb;
		/**wifi_ico */
		public static final int wifi_ico = 0x7f0203ec;
		/**wifiedittext */
		public static final int wifiedittext = 0x7f0203ed;
		/**xyj */
		public static final int xyj = 0x7f0203ee;
		/**yangang */
		public static final int yangang = 0x7f0203ef;
		/**ycz_ico */
		public static final int ycz_ico = 0x7f0203f0;
		/**ycz_ico1 */
		public static final int ycz_ico1 = 0x7f0203f1;
		/**ycz_off */
		public static final int ycz_off = 0x7f0203f2;
		/**ycz_on */
		public static final int ycz_on = 0x7f0203f3;
		/**yingyuanscene */
		public static final int yingyuanscene = 0x7f0203f4;
		/**yinxiang */
		public static final int yinxiang = 0x7f0203f5;
		/**yinyuescene */
		public static final int yinyuescene = 0x7f0203f6;
		/**yueduscene */
		public static final int yueduscene = 0x7f0203f7;
		/**yuntai_normal */
		public static final int yuntai_normal = 0x7f0203f8;
		/**yuntai_pressed */
		public static final int yuntai_pressed = 0x7f0203f9;
		/**yxs_head */
		public static final int yxs_head = 0x7f0203fa;
		/**zhiwenlock_ico */
		public static final int zhiwenlock_ico = 0x7f0203fb;
		/**zhiwenlock_ico1 */
		public static final int zhiwenlock_ico1 = 0x7f0203fc;
		
	}

	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f0a0000;
		public static final int activity_vertical_margin=0x7f0a0001;
		public static final int assistant_text_size=0x7f0a0002;
		public static final int botton_text_size=0x7f0a0003;
		public static final int button_text_size=0x7f0a0004;
		public static final int button_text_small_size=0x7f0a0005;
		public static final int content_text_size=0x7f0a0006;
		public static final int context_text_size=0x7f0a0007;
		public static final int defence_mode_layout_height=0x7f0a0008;
		public static final int detector_state_layout_height=0x7f0a0009;
		public static final int device_set_arrow_padding=0x7f0a000a;
		public static final int device_set_layout_height=0x7f0a000b;
		public static final int device_set_layout_padding=0x7f0a000c;
		public static final int device_set_padding=0x7f0a000d;
		public static final int device_set_small_text_size=0x7f0a000e;
		public static final int device_set_sub_text_size=0x7f0a000f;
		public static final int device_set_text_padding=0x7f0a0010;
		public static final int device_set_text_size=0x7f0a0011;
		public static final int device_upgrade_padding=0x7f0a0012;
		public static final int dnake_video_SV_height=0x7f0a0013;
		public static final int dnake_video_SV_width=0x7f0a0014;
		public static final int fourteen=0x7f0a0015;
		public static final int fun_height_size=0x7f0a0016;
		public static final int guide_large_text_size=0x7f0a0017;
		public static final int guide_text_size=0x7f0a0018;
		public static final int large_text_size=0x7f0a0019;
		public static final int layout_margin_bottom=0x7f0a001a;
		public static final int layout_margin_left=0x7f0a001b;
		public static final int layout_margin_right=0x7f0a001c;
		public static final int layout_margin_top=0x7f0a001d;
		public static final int leavemessage_text_size=0x7f0a001e;
		public static final int loading_text_size=0x7f0a001f;
		public static final int login_text_size=0x7f0a0020;
		public static final int logo_version_distance_left=0x7f0a0021;
		public static final int logo_version_distance_top=0x7f0a0022;
		public static final int maintab_message_count_text_size=0x7f0a0023;
		public static final int more_layout_height=0x7f0a0024;
		public static final int net_select_popwindow_height=0x7f0a0025;
		public static final int net_select_popwindow_width=0x7f0a0026;
		public static final int pageSelectwindow_height=0x7f0a0027;
		public static final int pageSelectwindow_width=0x7f0a0028;
		public static final int pwd_text_size=0x7f0a0029;
		public static final int realplay_button_text_size=0x7f0a002a;
		public static final int realplay_channel_text_size=0x7f0a002b;
		public static final int realplay_ratio_text_size=0x7f0a002c;
		public static final int realplay_text_size=0x7f0a002d;
		public static final int realplay_tip_text_size=0x7f0a002e;
		public static final int redifineLoc_popwindow_height=0x7f0a002f;
		public static final int redifineLoc_popwindow_width=0x7f0a0030;
		public static final int remotelist_item_local_time_size=0x7f0a0031;
		public static final int remotelist_item_more_text_size=0x7f0a0032;
		public static final int remotelist_num_tip_size=0x7f0a0033;
		public static final int remotelist_time_text_size=0x7f0a0034;
		public static final int remoteplayback_button_text_size=0x7f0a0035;
		public static final int remoteplayback_channel_text_size=0x7f0a0036;
		public static final int remoteplayback_ratio_text_size=0x7f0a0037;
		public static final int remoteplayback_text_size=0x7f0a0038;
		public static final int remoteplayback_tip_text_size=0x7f0a0039;
		public static final int scene_set_popwindow_height=0x7f0a003a;
		public static final int scene_set_popwindow_width=0x7f0a003b;
		public static final int source_detection_text_size=0x7f0a003c;
		public static final int storage_layout_height=0x7f0a003d;
		public static final int storage_layout_padding=0x7f0a003e;
		public static final int sub_button_text_size=0x7f0a003f;
		public static final int sub_title_text_size=0x7f0a0040;
		public static final int tab_button_text_size=0x7f0a0041;
		public static final int tab_text_size=0x7f0a0042;
		public static final int tab_text_size_half=0x7f0a0043;
		public static final int text_normal_size=0x7f0a0044;
		public static final int text_title_size=0x7f0a0045;
		public static final int thumbnail_text_size=0x7f0a0046;
		public static final int title_button_padding=0x7f0a0047;
		public static final int title_text_size=0x7f0a0048;
		public static final int title_text_small_size=0x7f0a0049;
		public static final int top_left_btn_margin=0x7f0a004a;
		public static final int updatebar_content_height=0x7f0a004b;
		public static final int updatebar_height=0x7f0a004c;
		public static final int updatebar_padding=0x7f0a004d;
		public static final int version_text_size=0x7f0a004e;
		public static final int weixin_share_popwindow_height=0x7f0a004f;
		public static final int weixin_share_popwindow_width=0x7f0a0050;
	}

	public static final class color
	{

		public static final int add_title_text_color=0x7f0b0000;

		public static final int application_bg=0x7f0b0001;

		public static final int auto_blue_text=0x7f0b0002;

		public static final int auto_tip_text=0x7f0b0003;

		public static final int auto_wifi_tip_red=0x7f0b0004;

		public static final int black=0x7f0b0005;

		public static final int black_bg=0x7f0b0006;

		public static final int black_text=0x7f0b0007;

		public static final int button_bg_no=0x7f0b0008;

		public static final int c1=0x7f0b0009;

		public static final int c10=0x7f0b000a;

		public static final int c11=0x7f0b000b;

		public static final int c2=0x7f0b000c;

		public static final int c3=0x7f0b000d;

		public static final int c4=0x7f0b000e;

		public static final int c5=0x7f0b000f;

		public static final int c6=0x7f0b0010;

		public static final int c7=0x7f0b0011;

		public static final int c8=0x7f0b0012;

		public static final int c9=0x7f0b0013;

		public static final int cache_color_hint=0x7f0b0014;

		public static final int cameralist_gray=0x7f0b0015;

		public static final int color_bg=0x7f0b0016;

		public static final int color_bg_less_shadow=0x7f0b0017;

		public static final int color_black=0x7f0b0018;

		public static final int color_blue=0x7f0b0019;

		public static final int color_divider=0x7f0b001a;

		public static final int color_green=0x7f0b001b;

		public static final int color_grey=0x7f0b001c;

		public static final int color_grid_bg=0x7f0b001d;

		public static final int color_grid_pressed=0x7f0b001e;

		public static final int color_info=0x7f0b001f;

		public static final int color_less_black=0x7f0b0020;

		public static final int color_less_blue=0x7f0b0021;

		public static final int color_light_back=0x7f0b0022;

		public static final int color_line=0x7f0b0023;

		public static final int color_lucency=0x7f0b0024;

		public static final int color_menuback=0x7f0b0025;

		public static final int color_ptz_blue=0x7f0b0026;

		public static final int color_setting_title_bg=0x7f0b0027;

		public static final int color_shadow=0x7f0b0028;

		public static final int color_top_bg=0x7f0b0029;

		public static final int color_white=0x7f0b002a;

		public static final int colorless=0x7f0b002b;

		public static final int common_bg=0x7f0b002c;

		public static final int common_hint_text=0x7f0b002d;

		public static final int common_line=0x7f0b002e;

		public static final int common_sub_text=0x7f0b002f;

		public static final int common_text=0x7f0b0030;

		public static final int contents_text=0x7f0b0031;

		public static final int dark_bg_20p=0x7f0b0032;

		public static final int dark_bg_70p=0x7f0b0033;

		public static final int darkblue=0x7f0b0034;

		public static final int darkgrey=0x7f0b0035;

		public static final int encode_view=0x7f0b0036;

		public static final int ez_c1=0x7f0b0037;
		public static final int ez_playback_tab_color_selector=0x7f0b006d;
		
		public static final int gray=0x7f0b0038;

		public static final int gray_text=0x7f0b0039;

		public static final int grey=0x7f0b003a;

		public static final int grgray=0x7f0b003b;

		public static final int grouplayout_item_bg_sel=0x7f0b003c;

		public static final int header=0x7f0b003d;

		public static final int help_button_view=0x7f0b003e;

		public static final int help_link=0x7f0b003f;

		public static final int help_view=0x7f0b0040;

		public static final int inputback=0x7f0b0041;

		public static final int lightBlue=0x7f0b0042;

		public static final int line_color=0x7f0b0043;

		public static final int lineback=0x7f0b0044;

		public static final int lock_back=0x7f0b0045;

		public static final int message_bg=0x7f0b0046;

		public static final int more_color=0x7f0b0047;

		public static final int more_subtitle=0x7f0b0048;

		public static final int night_mask=0x7f0b0049;

		public static final int on_off_text_selector=0x7f0b004a;

		public static final int play_translucent_bg=0x7f0b004b;

		public static final int possible_result_points=0x7f0b004c;

		public static final int preset_background=0x7f0b004d;

		public static final int preview_quality_color=0x7f0b004e;
		public static final int remotelist_item_duration_text_color = 0x7f0b0050;
		public static final int quality_color_selector=0x7f0b006e;
		public static final int quality_focused_color=0x7f0b004f;
		
		public static final int result_image_border=0x7f0b0051;
		public static final int result_minor_text=0x7f0b0052;
		public static final int result_points=0x7f0b0053;

		public static final int result_text=0x7f0b0054;

		public static final int result_view=0x7f0b0055;

		public static final int sbc_header_text=0x7f0b0056;
		public static final int sbc_header_view=0x7f0b0057;
		public static final int sbc_layout_view=0x7f0b0058;
		public static final int sbc_list_item=0x7f0b0059;
		public static final int sbc_page_number_text=0x7f0b005a;
		public static final int sbc_snippet_text=0x7f0b005b;
		public static final int scan_yellow=0x7f0b005c;

		public static final int setting_hint_text=0x7f0b005d;

		public static final int share_text=0x7f0b005e;

		public static final int share_view=0x7f0b005f;

		public static final int source_detection_btn_color=0x7f0b0060;

		public static final int status_text=0x7f0b0061;

		public static final int status_view=0x7f0b0062;

		public static final int studyvoicedialogbackground=0x7f0b0063;

		public static final int subtitle_color=0x7f0b0064;
		public static final int title_text=0x7f0b0065;

		public static final int transparent=0x7f0b0066;

		public static final int tv_my_blue=0x7f0b0067;

		public static final int upgrade_gray=0x7f0b0068;

		public static final int viewfinder_frame=0x7f0b0069;
		public static final int viewfinder_laser=0x7f0b006a;

		public static final int viewfinder_mask=0x7f0b006b;
		public static final int white=0x7f0b006c;
	}

	public static final class attr {
		
		
		public static final int dividerColor = 0x7f010002;//xml= dividerColor
		
		public static final int dividerPadding = 0x7f010000; // xml= "dividerPadding"
		
		public static final int dividerHeight = 0x7f010001; // xml="dividerHeight"
		
		public static final int itemSelector = 0x7f010003;
		
		public static final int textStyle = 0x7f010004; // xml= textStyle
		
		public static final int gravity = 0x7f010005; // xml = gravity
		
		public static final int textSize = 0x7f010006; // xml= textSize
		
		public static final int textColor = 0x7f010007; // xml= textColor
		
		public static final int textPadding = 0x7f010008; // xml = textPadding
		
		public static final int background = 0x7f010011;
		
		public static final int backButton = 0x7f010012; // xml = backButton
		
		public static final int ptrRefreshableViewBackground = 0x7f010009;
		
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000b;
		
		public static final int ptrOverScroll = 0x7f01000a;
		
		public static final int ptrListViewExtrasEnabled = 0x7f01000c;
		
		public static final int transitionDrawable = 0x7f01000d;
		
		public static final int transitionDrawableLength = 0x7f01000e;
		
		public static final int transitionTextColorUp = 0x7f01000f;
		
		public static final int transitionTextColorDown = 0x7f010010;
	}


	public static final class array {
	

		/** 城市Id    */
		public static final int city_weather_Id = 0x7f070000;
		
		/** 城市name    */
		public static final int city_weather_Name = 0x7f070001;
		
		/** Anhui Province    */
		public static final int pro_AnHui = 0x7f070002;
		
		/**  Macaudistrict    */
		public static final int pro_AoMen = 0x7f070003;
		
		/** Beijingarea    */
		public static final int pro_BeiJing = 0x7f070004;

		/** Chongqing    */
		public static final int pro_ChongQing = 0x7f070005;
		
		/** Fujian    */
		public static final int pro_FuJian = 0x7f070006;
		
		/** Gansu     */
		public static final int pro_GanSu = 0x7f070007;

		/** Guangdong     */
		public static final int pro_GuanDong = 0x7f070008;

		/** Guangxi    */
		public static final int pro_GuanXi = 0x7f070009;

		/**  Guizhou    */
		public static final int pro_GuiZhou = 0x7f07000a;

		/** Hainan    */
		public static final int pro_HaiNan = 0x7f07000b;

		/** Hebei    */
		public static final int pro_HeBei = 0x7f07000c;

		/** Henan    */
		public static final int pro_HeNan = 0x7f07000d;

		/**Heilongjiang    */
		public static final int pro_HeiLongJiang = 0x7f07000e;

		/**Hubei     */
		public static final int pro_HuBei = 0x7f07000f;

		/**Hunan    */
		public static final int pro_HuNan = 0x7f070010;

		/** Jilin    */
		public static final int pro_JiLin = 0x7f070011;

		/**  Jiangsu */
		public static final int pro_JiangSu = 0x7f070012;

		/** Jiangxi */
		public static final int pro_JiangXi = 0x7f070013;

		/**Liaoning */
		public static final int pro_LiaoNing = 0x7f070014;

		/** 内蒙古 */
		public static final int pro_NeiMengGu = 0x7f070015;

		/** Ningxia */
		public static final int pro_NingXia = 0x7f070016;

		/**  Qinghai */
		public static final int pro_QingHai = 0x7f070017;

		/** Shandong */
		public static final int pro_ShanDong = 0x7f070018;
		
		/** Shanxi */
		public static final int pro_ShanXi = 0x7f070019;
		
		/**  Shaanxi */
		public static final int pro_ShanXi2 = 0x7f07001a;

		/** Shanghai */
		public static final int pro_ShangHai = 0x7f07001b;

		/** Sichuan */
		public static final int pro_SiChuan = 0x7f07001c;
		
		/** Taiwan */
		public static final int pro_TaiWang = 0x7f07001d;

		/** Tianjinarea  */
		public static final int pro_TianJing = 0x7f07001e;
		
		/** 西藏 */
		public static final int pro_XiZang = 0x7f07001f;
		
		/** Xianggang */
		public static final int pro_XiangGan = 0x7f070020;
		
		/** Xinjiang */
		public static final int pro_XinJiang = 0x7f070021;

		/**  Yunnan */
		public static final int pro_YunNan = 0x7f070022;
		
		/** Zhejiang */
		public static final int pro_ZheJiang = 0x7f070023;
		
		/** 省份 */
		public static final int provinces = 0x7f070024;
	}


	public static final class anim {
		
		public static final int button_shake=0x7f040000;
		
		public static final int centerpop_hidden_anim=0x7f040001;
		
		public static final int centerpop_show_anim=0x7f040002;
		
		public static final int fade_down=0x7f040003;
	
		public static final int fade_up=0x7f040004;

		public static final int in_from_left=0x7f040005;
	
		public static final int in_from_right=0x7f040006;
		
		public static final int listadapterclose=0x7f040007;
		
		public static final int listadapteropen=0x7f040008;
		
		public static final int menu_dismiss=0x7f040009;
		
		public static final int menu_show=0x7f04000a;

		public static final int out_to_left=0x7f04000b;
		public static final int out_to_right=0x7f04000c;
	
		public static final int ptz_otherset_anim=0x7f04000d;
		public static final int ptz_otherset_anim_dismiss=0x7f04000e;
		public static final int ptz_otherset_anim_show=0x7f04000f;
		public static final int ptz_top_anim_dismiss=0x7f040010;
		public static final int ptz_top_anim_show=0x7f040011;
	
		/** Shake      */
		public static final int shake=0x7f040012;
	
		public static final int shengbotip3animation=0x7f040013;
		public static final int shengbowaiteanimation=0x7f040014;
		
		public static final int splash_anim=0x7f040015;
		
		public static final int voicebtnscale=0x7f040016;
		public static final int zoom_enter=0x7f040017;
		public static final int zoom_exit=0x7f040018;
		public static final int zoomin=0x7f040019;
		public static final int zoomout=0x7f04001a;
	}
}
