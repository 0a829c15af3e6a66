package com.fenreto.shaurya;

public final class R {
    public static final class array {
        public static final int battalion_arr=0x7f060002;
        public static final int desc_array=0x7f060000;
        public static final int nameArr=0x7f060001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int aseem_logo=0x7f020000;
        public static final int aseem_logo_old=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int buttonshape=0x7f020003;
        public static final int close=0x7f020004;
        public static final int ic_launcher=0x7f020005;
        public static final int list_background=0x7f020006;
        public static final int list_background_selector=0x7f020007;
        public static final int list_state_pressed=0x7f020008;
        public static final int logo_bg=0x7f020009;
        public static final int progress_drawable=0x7f02000a;
        public static final int talentcart_logo=0x7f02000b;
        public static final int thumb=0x7f02000c;
    }
    public static final class id {
        public static final int LinearLayout02=0x7f090003;
        public static final int assem_close=0x7f09000c;
        public static final int assem_read=0x7f09000b;
        public static final int battalionTxt=0x7f090019;
        public static final int btnLang=0x7f09001c;
        public static final int closeit=0x7f09000d;
        public static final int container=0x7f090011;
        public static final int creditTxt=0x7f090004;
        public static final int credit_close=0x7f09000f;
        public static final int credit_read=0x7f09000e;
        public static final int footer=0x7f090002;
        public static final int headermenu=0x7f090005;
        public static final int icon_close=0x7f09001d;
        public static final int image=0x7f090010;
        public static final int imageButton2=0x7f090006;
        public static final int lin=0x7f090017;
        public static final int line=0x7f090009;
        public static final int listview=0x7f090007;
        public static final int media_play=0x7f090016;
        public static final int media_rew=0x7f090015;
        public static final int mp3Image=0x7f090012;
        public static final int nameTxt=0x7f090018;
        public static final int scroll=0x7f09001a;
        public static final int scroll_credit=0x7f09000a;
        public static final int seekBar=0x7f090014;
        public static final int songDuration=0x7f090013;
        public static final int splash_id=0x7f090008;
        public static final int text=0x7f090001;
        public static final int text_read=0x7f09001b;
        public static final int widget_title_icon=0x7f090000;
    }
    public static final class layout {
        public static final int activity_about_us=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_splash=0x7f030002;
        public static final int assem_layout=0x7f030003;
        public static final int credit_activity=0x7f030004;
        public static final int credit_layout=0x7f030005;
        public static final int listview_item=0x7f030006;
        public static final int media_player=0x7f030007;
        public static final int reader=0x7f030008;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int Shaurya=0x7f050005;
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int inital_Time=0x7f050003;
        public static final int read=0x7f050004;
        public static final int welcome=0x7f050006;
        public static final int aseem=0x7f050007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
