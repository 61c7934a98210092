package com.ralreria.xlws.chs.calrarex;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int bb_black=0x7f040004;
        public static final int bb_grayb3=0x7f040007;
        public static final int bb_grayd8=0x7f040005;
        public static final int bb_orange=0x7f040006;
        public static final int sjgray_white=0x7f040003;
        public static final int wammi_juhe_blue_s=0x7f040001;
        public static final int calrarex_juhe_other=0x7f040002;
        public static final int calrarex_juhe_transparent_background=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
    }
    public static final class drawable {
        public static final int bb_alipay=0x7f020000;
        public static final int bb_close=0x7f020001;
        public static final int bb_right_icon=0x7f020002;
        public static final int bb_wx=0x7f020003;
        public static final int bg=0x7f020004;
        public static final int bg_qqloginbtn=0x7f020005;
        public static final int bg_wxloginbtn=0x7f020006;
        public static final int fr2_icon=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int qk_game_load01=0x7f02000a;
        public static final int qk_game_load02=0x7f02000b;
        public static final int qk_game_load03=0x7f02000c;
        public static final int qk_game_load04=0x7f02000d;
        public static final int qk_game_load05=0x7f02000e;
        public static final int qk_game_load06=0x7f02000f;
        public static final int qk_game_load07=0x7f020010;
        public static final int qk_game_load08=0x7f020011;
        public static final int qk_game_loadbg=0x7f020012;
        public static final int qk_game_loading=0x7f020013;
        public static final int qq_btn=0x7f020014;
        public static final int tx_sample_yuanbao=0x7f020015;
        public static final int calrarex_line=0x7f020016;
        public static final int wanmispinner=0x7f020017;
        public static final int wanmispinner_outer=0x7f020018;
        public static final int wmblue_btn_style=0x7f020019;
        public static final int wmrecharge_result_style=0x7f02001a;
        public static final int wx_btn=0x7f02001b;
    }
    public static final class id {
        public static final int allCount=0x7f08000f;
        public static final int charge1=0x7f080004;
        public static final int charge10=0x7f080006;
        public static final int charge5=0x7f080005;
        public static final int close=0x7f080012;
        public static final int exit=0x7f080007;
        public static final int icon=0x7f080017;
        public static final int init=0x7f080000;
        public static final int listview=0x7f080014;
        public static final int loading_img=0x7f080009;
        public static final int login=0x7f080001;
        public static final int logout=0x7f080003;
        public static final int money=0x7f080011;
        public static final int myprogressbar=0x7f08000a;
        public static final int quicksdk_img_loading=0x7f080008;
        public static final int result=0x7f080015;
        public static final int resultbutton=0x7f080016;
        public static final int submit=0x7f080002;
        public static final int text1=0x7f08000b;
        public static final int text2=0x7f08000c;
        public static final int text3=0x7f08000e;
        public static final int text4=0x7f080010;
        public static final int text5=0x7f080013;
        public static final int title=0x7f080018;
        public static final int yuer=0x7f08000d;
    }
    public static final class layout {
        public static final int activity_test=0x7f030000;
        public static final int qk_game_view_loading=0x7f030001;
        public static final int splash=0x7f030002;
        public static final int calrarex_juhe_myprogressbar=0x7f030003;
        public static final int calrarex_juhe_pay=0x7f030004;
        public static final int calrarex_juhe_recharge_result=0x7f030005;
        public static final int wm_pay_list_item=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int back_alert_content=0x7f070002;
        public static final int back_alert_title=0x7f070001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060001;
        public static final int AppTheme=0x7f060002;
        public static final int qk_game_style_loading=0x7f060000;
        public static final int calrarex_window_Transparent=0x7f060003;
        public static final int WM_MyDialog=0x7f060004;
        public static final int calrarex_juhe_MySpinner=0x7f060005;
    }
}
