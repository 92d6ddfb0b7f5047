package com.welbelix.fusionsdkdemo;

public final class R {
	public static final class drawable {
		public static final int icon=0x7f02003f;
        public static final int mk_icon=0x7f02004b;
        public static final int mk_dr_update_dialog_btn_bg=0x7f02004a;
        public static final int gridview_layoutborder=0x7f02003d;
        public static final int mk_dr_common_lack_bottom_white_bg=0x7f020047;
        public static final int mk_dr_common_edittext_gray_bg=0x7f020046;
        public static final int mk_dr_common_white_bg=0x7f020048;
        public static final int mk_dr_common_button_gray_bg=0x7f020042;
        public static final int mk_dr_common_button_border=0x7f020040;
        public static final int mk_dr_common_button_orange_bg=0x7f020045;
        public static final int mk_dr_common_button_drak_gray_bg=0x7f020041;
        public static final int mk_dr_upadte_dialog_ly_bg=0x7f020049;
        public static final int mk_title_delete=0x7f02004d;
        public static final int mk_dr_common_button_lack_orange_bg=0x7f020043;
        public static final int mk_title_back_ic=0x7f02004c;
        public static final int mk_dr_common_button_light_gray_bg=0x7f020044;
	}
    public static final class layout {
        public static final int activity_testpay_layout=0x7f030002;
        public static final int mk_game_splash_layout=0x7f03001a;
        public static final int mk_game_sdk_announcement_dialog_layout=0x7f030017;
        public static final int activity_submitgameinfo_layout=0x7f030001;
        public static final int activity_sdkdemo_layout=0x7f030000;
        public static final int mk_game_sdk_real_name_dialog_layout=0x7f030018;
        public static final int mk_game_sdk_update_dialog_layout=0x7f030019;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
	public static final class id {
        public static final int login_fragment_logo_im=2131361922;
        public static final int tvSdkName=2131361792;
        public static final int image_view_loading=2131361931;
        public static final int real_name_dialog_num_et=2131361918;
        public static final int pay_sdk_btn=2131361821;
        public static final int real_name_dialog_name_ly=2131361915;
        public static final int announcement_dialog_delete_im=2131361907;
        public static final int login_fragment_delete_im=2131361923;
        public static final int real_name_dialog_msg_tv=2131361919;
        public static final int announcement_dialog_back_im=2131361905;
        public static final int uni_splash_layout=2131361929;
        public static final int announcement_dialog_msg_tv=2131361909;
        public static final int update_dialog_title_tv=2131361924;
        public static final int announcement_dialog_web_progress_bar=2131361911;
        public static final int submit_game_info_btn=2131361798;
        public static final int announcement_dialog_web_ly=2131361910;
        public static final int real_name_dialog_name_sl=2131361913;
        public static final int getchannel_btn=2131361799;
        public static final int image_view_splash=2131361930;
        public static final int real_name_dialog_head_rl=2131361914;
        public static final int announcement_dialog_head_rl=2131361904;
        public static final int real_name_dialog_num_ly=2131361917;
        public static final int update_dialog_size_tv=2131361926;
        public static final int real_name_dialog_cancel_btn=2131361920;
        public static final int announcement_dialog_title_tv=2131361906;
        public static final int bind_phone_fragment_content_ly=2131361903;
        public static final int real_name_dialog_name_et=2131361916;
        public static final int show_floatview_btn=2131361796;
        public static final int paytest_btn=2131361797;
        public static final int real_name_dialog_certified_btn=2131361921;
        public static final int announcement_dialog_wv=2131361912;
        public static final int update_dialog_downl0ad_btn=2131361928;
        public static final int logout_btn=2131361795;
        public static final int login_btn=2131361794;
        public static final int exit_btn=2131361800;
        public static final int update_dialog_cancel_btn=2131361927;
        public static final int announcement_dialog_name_sl=2131361908;
        public static final int init_btn=2131361793;
        public static final int update_dialog_version_tv=2131361925;
        public static final int ext_rolelevel_et=2131361803;
        public static final int ext_coinnum_et=2131361808;
        public static final int ext_datatype_spr=2131361811;
        public static final int ext_serverid_et=2131361804;
        public static final int ext_rolecategory_et=2131361810;
        public static final int ordeid_et=2131361814;
        public static final int ext_servername_et=2131361805;
        public static final int goods_desc=2131361817;
        public static final int goods_name=2131361816;
        public static final int paygoldrate_et=2131361818;
        public static final int ext_familyname_et=2131361807;
        public static final int paytype_et=2131361819;
        public static final int paymoney_et=2131361820;
        public static final int ext_roleid_et=2131361801;
        public static final int sumbit_gameinfo_btn=2131361812;
        public static final int ext_extname_et=2131361809;
        public static final int ext_name_et=2131361813;
        public static final int ext_viplevel_et=2131361806;
        public static final int ext_rolename_et=2131361802;
        public static final int goods_id=2131361815;
	}
	public static final class string {
		public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int action_settings=0x7f060001;
	}
		public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
	}
}
