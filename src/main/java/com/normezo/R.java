package com.normezo;

public final class R {

    public static final class style {
        public static final int normeZoDialogPageStyle = 2131427812;
        
        public static final int normeZoDialogBtnLayout = 2131427807;
        public static final int normeZoDialogBtnLastBtnLayout = 2131427806;
        public static final int normeZoDialogBtnWithIconTxt = 2131427809;
        public static final int normeZoDialogBtnTxt = 2131427808;
        public static final int normeZoDialogMainImg = 2131427810;
        public static final int normeZoDialogMainTitleTxt = 2131427811;
        public static final int normeZoDialogSecondaryTitleTxt = 2131427813;
        public static final int normeZo3BtnStyle2DialogMainLayout = 2131427801;
        public static final int normeZo3BtnStyle2MainImgWrapper = 2131427803;
        public static final int normeZo3BtnStyle2MainImg = 2131427802;
        public static final int normeZo3BtnStyle2MainTitleTxt = 2131427805;
        public static final int normeZo3BtnStyle2MainMsgLayout = 2131427804;
        public static final int normeZo3BtnStyle2BtnLayout = 2131427800;
        public static final int normeZo3BtnStyle2BtnColorView = 2131427799;
        public static final int normeZo2BtnStyle2DialogMainLayout = 2131427789;
        public static final int normeZo2BtnStyle2MainImgWrapper = 2131427792;
        public static final int normeZo2BtnStyle2MainImg = 2131427791;
        public static final int normeZo2BtnStyle2MainTitleTxt = 2131427794;
        public static final int normeZo2BtnStyle2SecondaryTitleTxt = 2131427798;
        public static final int normeZo2BtnStyle2MainMsgLayout = 2131427793;
        public static final int normeZo2BtnStyle2LeftButtonLayout = 2131427790;
        public static final int normeZo2BtnStyle2ButtonLayout = 2131427787;
        public static final int normeZo2BtnStyle2ButtonImg = 2131427786;
        public static final int normeZo2BtnStyle2OptionSeparator = 2131427796;
        public static final int normeZo2BtnStyle2ButtonsLayout = 2131427788;
        public static final int normeZo2BtnStyle2OptionButtonText = 2131427795;
        public static final int normeZo2BtnStyle2RightButtonLayout = 2131427797;

        public static final int normeZoStyle2DialogPageStyle = 2131427822;
        public static final int normeZoStyle2ButtonLayout = 2131427817;
        public static final int normeZoStyle2ButtonImg = 2131427816;
        public static final int normeZoStyle2DialogMainHeaderLayout = 2131427820;
        public static final int normeZoStyle2DialogMainHeaderTxt = 2131427821;
        public static final int normeZoStyle2SecondaryHeaderText = 2131427828;
        public static final int normeZoStyle2DialogBodyLayout = 2131427819;
        public static final int normeZoStyle2OptionSeparatorLayout = 2131427825;
        public static final int normeZoStyle2OptionSeparatorText = 2131427826;
        public static final int normeZoStyle2ButtonsLayout = 2131427818;
        public static final int normeZoStyle2OptionButtonText = 2131427824;
        public static final int normeZoStyle2LeftButtonLayout = 2131427823;
        public static final int normeZoStyle2RightButtonLayout = 2131427827;

        public static final int normeZoPageStyle = 2131427815;
        public static final int normeZoTextGeneralLayout = 2131427830;
        public static final int normeZoTextBoldGeneralLayout = 2131427829;
        public static final int normeZoMainMsgLayout = 2131427814;

    }

    public static final class drawable {
        public static final int tap_reason_10 = 2130838457;
        public static final int tap_reason_19 = 2130838458;
        public static final int tap_reason_23 = 2130838459;
        public static final int tap_reason_29 = 2130838460;
        public static final int tap_reason_pink_heart = 2130838471;
        public static final int tap_reason_9 = 2130838462;
        public static final int tap_reason_btn_separator = 2130838463;
        public static final int tap_reason_facebook_6 = 2130838464;
        public static final int tap_reason_feedback_4 = 2130838465;
        public static final int tap_reason_google_hangouts_1 = 2130838466;
        public static final int tap_reason_google_play = 2130838467;
        public static final int tap_reason_kakao_2 = 2130838468;
        public static final int tap_reason_kik_1 = 2130838469;
        public static final int tap_reason_line_2 = 2130838470;
        public static final int tap_reason_rate_stars = 2130838472;
        public static final int tap_reason_sms_1 = 2130838473;
        public static final int tap_reason_style_2_dialog_zig_zag = 2130838474;
        public static final int tap_reason_viber_1 = 2130838475;
        public static final int tap_reason_vk_3 = 2130838476;
        public static final int tap_reason_wechat_2 = 2130838477;
        public static final int tap_reason_whatsapp_3 = 2130838478;
        public static final int tap_reason_3_btn_style_2_header_border = 2130838461;

    }

    public static final class color {
    	public static final int tap_reason_belize_hole_blue = 2131624269;
    	public static final int tap_reason_border_color = 2131624271;
    	public static final int tap_reason_cloud_grey = 2131624272;
    	public static final int tap_reason_pumkin_orange = 2131624290;
    	public static final int tap_reason_silver_grey = 2131624291;
		  public static final int tap_reason_style2_default_text_color = 2131624295;
    	public static final int tap_reason_style2_selection_color = 2131624296;

    	public static final int tap_reason_black = 2131624270;
      public static final int tap_reason_concrete_grey = 2131624273;
      public static final int tap_reason_default_selected_color = 2131624274;

      public static final int tap_reason_white = 2131624307;

      public static final int tap_reason_style2_border_color = 2131624294;
      
      public static final int tap_reason_facebook_bg = 2131624275;
      public static final int tap_reason_facebook_title = 2131624276;
      public static final int tap_reason_google_hangouts_bg = 2131624277;
      public static final int tap_reason_google_hangouts_title = 2131624278;
      public static final int tap_reason_kakao_bg = 2131624280;
      public static final int tap_reason_kakao_title = 2131624281;
      public static final int tap_reason_kik_bg = 2131624282;
      public static final int tap_reason_kik_title = 2131624283;
      public static final int tap_reason_line_bg = 2131624284;
      public static final int tap_reason_line_title = 2131624285;
      public static final int tap_reason_sms_bg = 2131624292;
      public static final int tap_reason_sms_title = 2131624293;
      public static final int tap_reason_twitter_bg = 2131624297;
      public static final int tap_reason_twitter_title = 2131624298;
      public static final int tap_reason_viber_bg = 2131624299;
      public static final int tap_reason_viber_title = 2131624300;
      public static final int tap_reason_vk_bg = 2131624301;
      public static final int tap_reason_vk_title = 2131624302;
      public static final int tap_reason_wechat_bg = 2131624303;
      public static final int tap_reason_wechat_title = 2131624304;
      public static final int tap_reason_whatsapp_bg = 2131624305;
      public static final int tap_reason_whatsapp_title = 2131624306;
      
      public static final int tap_reason_orange_orange = 2131624288;
      public static final int tap_reason_nephritis_green = 2131624287;
      public static final int tap_reason_midnight_blue_grey = 2131624286;
      public static final int tap_reason_pomegranate_red = 2131624289;
      
      public static final int tap_reason_3_btn_style2_border_color = 2131624267;
      public static final int tap_reason_3_btn_style2_btn_text_color = 2131624268;
      public static final int tap_reason_green = 2131624279;
    }

    public static final class id {
        public static final int normeZoMainHeaderTxt = 2131690238;
        public static final int normeZoOption1BtnIcn = 2131690241;
        public static final int normeZoOption1BtnTxt = 2131690242;
        public static final int normeZoOption2BtnTxt = 2131690245;
        public static final int normeZoOption3BtnTxt = 2131690248;
        
        public static final int normeZoTopImg = 2131690237;
        public static final int normeZoMainMsgLayout = 2131690236;

        public static final int normeZoOption1Btn = 2131690240;
        public static final int normeZoOption2Btn = 2131690244;
        public static final int normeZoSecondaryHeaderTxt = 2131690239;
        
        public static final int normeZoOption3Btn = 2131690247;
        public static final int normeZoBtnsLayout = 2131690256;
        public static final int normeZoOption1BtnSeparator = 2131690243;
        public static final int normeZoOption2BtnSeparator = 2131690246;
        
        public static final int normeZoOption1ColorView = 2131690250;
        public static final int normeZoOption2ColorView = 2131690251;
        public static final int normeZoOption3ColorView = 2131690252;
        public static final int normeZoTopImgWrapper = 2131690253;
        public static final int normeZoMainHeaderLayout = 2131690254;

        public static final int normeZoHeaderSeparaterImg = 2131690255;
        
        public static final int normeZoOption1BtnLayout = 2131690257;
        public static final int normeZoOption2BtnLayout = 2131690258;
        public static final int normeZoOption2BtnIcn = 2131690259;
        public static final int normeZoBodyLayout = 2131690249;
        public static final int normeZoOptionsSeparatorLayout = 2131690260;
        public static final int normeZoOptionsSeparatorTxt = 2131690261;
    }

    public static final class dimen {
        public static final int tap_reason_list_view_border_width = 2131362073;
        public static final int tap_reason_default_text_size = 2131362066;
        public static final int tap_reason_default_dialog_width = 2131362065;
        public static final int tap_reason_default_touchable_height = 2131362067;

        public static final int tap_reason_style_2_header_height = 2131362077;
        public static final int tap_reason_style_2_btn_img_width = 2131362075;
        public static final int tap_reason_style_2_btn_img_height = 2131362074;
        public static final int tap_reason_style_2_dialog_width = 2131362076;
        public static final int tap_reason_dialog_main_img_height = 2131362071;
        public static final int tap_reason_dialog_btn_icn_height = 2131362068;
        public static final int tap_reason_dialog_btn_icn_width = 2131362069;
        public static final int tap_reason_dialog_call_for_action_text_size = 2131362070;
        public static final int tap_reason_dialog_main_img_margin_top = 2131362072;
        public static final int tap_reason_2_btn_style2_call_for_action_main_text_size = 2131362053;
        public static final int tap_reason_2_btn_style2_call_for_action_secondary_text_size = 2131362054;
        public static final int tap_reason_2_btn_style2_main_img_height = 2131362055;
        public static final int tap_reason_2_btn_style2_main_img_width = 2131362056;
        public static final int tap_reason_2_btn_style2_main_img_wrapper_width = 2131362059;
        public static final int tap_reason_2_btn_style2_main_img_wrapper_height = 2131362057;
        public static final int tap_reason_2_btn_style2_main_img_wrapper_padding = 2131362058;
        public static final int tap_reason_2_btn_style2_btn_img_width = 2131362052;
        public static final int tap_reason_2_btn_style2_btn_img_height = 2131362051;
        public static final int tap_reason_2_btn_style2_body_margin_top = 2131362049;
        public static final int tap_reason_2_btn_style2_body_padding_top = 2131362050;
        
        public static final int tap_reason_3_btn_style2_main_img_wrapper_width = 2131362064;
        public static final int tap_reason_3_btn_style2_main_img_wrapper_height = 2131362062;
        public static final int tap_reason_3_btn_style2_main_img_wrapper_padding = 2131362063;
        public static final int tap_reason_3_btn_style2_main_img_half_height = 2131362061;
        public static final int tap_reason_3_btn_style2_call_for_action_text_size = 2131362060;
    
    }

    public static final class layout {
        public static final int tap_reason_two_btn_style1_dialog = 2130903344;
        public static final int tap_reason_three_btn_style1_dialog = 2130903342;
        public static final int tap_reason_three_btn_style2_dialog = 2130903343;
        public static final int tap_reason_two_btn_style2_dialog = 2130903345;
    
    }

    public static final class string {
        public static final int tap_reason_feedback_send_mail_using_app = 2131231391;
        public static final int tap_reason_feedback_dialog_leave_feedback = 2131231383;
        public static final int tap_reason_feedback_dialog_leave_negative_feedback = 2131231384;
        public static final int tap_reason_feedback_dialog_main_title_text = 2131231385;
        public static final int tap_reason_feedback_dialog_remind_later_option = 2131231386;
        public static final int tap_reason_feedback_dialog_secondary_title_text = 2131231387;
        public static final int tap_reason_feedback_send_email_general_feedback = 2131231388;
        public static final int tap_reason_feedback_send_email_negative_feedback = 2131231389;
        public static final int tap_reason_feedback_send_email_positive_feedback = 2131231390;
      
        public static final int tap_reason_options_separator_text = 2131231392;
        
        public static final int tap_reason_rate_dialog_main_title_text = 2131231393;
        public static final int tap_reason_rate_dialog_needs_improvement = 2131231394;
        public static final int tap_reason_rate_dialog_rate_app = 2131231395;
        public static final int tap_reason_rate_dialog_remind_later_option = 2131231396;
        public static final int tap_reason_rate_dialog_secondary_title_text = 2131231397;

        public static final int tap_reason_share_app_leave_feedback = 2131231398;
        public static final int tap_reason_share_app_main_title_text = 2131231399;
        public static final int tap_reason_share_app_option_btn = 2131231400;
        public static final int tap_reason_share_app_remind_later_option_btn = 2131231401;
        public static final int tap_reason_share_app_secondary_title_text = 2131231402;
    
    }
}
