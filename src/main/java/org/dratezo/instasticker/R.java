package org.dratezo.instasticker;

public final class R {
	public static final class id {
		public static final int sticker_gridView = 0x7f0901b4;
		public static final int FrameLayout1 = 0x7f090004;
		public static final int img_icon = 0x7f090102;

		private id() {}
	};
	public static final class style {
		public static final int bottom_tabs_ll		= 0x7f0e017a; 

		private style() {}
	};
	public static final class drawable {
		public static final int issticker_zoom  		= 0x7f080100;
		public static final int issticker_del			= 0x7f0800ff;
		public static final int is_scale_rotate      	= 0x7f0800fb;
		public static final int isbtn_editphoto			= 0x7f0800fe;
		public static final int isback_new_version_press= 0x7f0800fd;
		public static final int isback_new_version 		= 0x7f0800fc;
		public static final int is_btn_back_new_version = 0x7f0800fa;
		public static final int translucent_background	= 0x7f080179;

		private drawable() {}
	};
	public static final class layout {
		public static final int issticker_grid_fragment = 0x7f0b003d;
		public static final int is_bmsticker_icon_item	= 0x7f0b003c;

		private layout() {}
	};
	public static final class dimen {
		public static final int activity_horizontal_margin 				= 0x7f07004b;  
  		public static final int activity_vertical_margin 				= 0x7f07004e; 
  		public static final int activity_margin2 						= 0x7f07004d; 
  		public static final int activity_vertical_margin2 				= 0x7f07004f; 
  		public static final int instasticker_sticker_button_width 		= 0x7f07007d; 

		private dimen() {}
	};
	public static final class color{
		public static final int bg_bg_color = 0x7f06001f; 
  		public static final int bg_bg_sel_color = 0x7f060020; 
  		public static final int bg_brown1 = 0x7f060021; 
  		public static final int bg_brown2 = 0x7f060022; 
  		public static final int bg_brown3 = 0x7f060024; 
  		public static final int bg_brown4 = 0x7f060025; 
  		public static final int bg_brown5 = 0x7f060026; 
  		public static final int bg_brown6 = 0x7f060028; 
  		public static final int bg_fresh1 = 0x7f06002a; 
  		public static final int bg_fresh2 = 0x7f06002b; 
  		public static final int bg_fresh3 = 0x7f06002c; 
  		public static final int bg_fresh4 = 0x7f06002d; 
  		public static final int bg_fresh5 = 0x7f06002e; 
  		public static final int bg_fresh6 = 0x7f06002f; 
  		public static final int bg_purple0 = 0x7f060032; 
  		public static final int bg_purple1 = 0x7f060033; 
  		public static final int bg_purple2 = 0x7f060034; 
  		public static final int bg_purple3 = 0x7f060035; 
  		public static final int bg_purple4 = 0x7f060036; 
  		public static final int bg_purple5 = 0x7f060037; 
  		public static final int bg_purple6 = 0x7f060038; 
  		public static final int black = 0x7f060039; 
  		public static final int bottom_green = 0x7f06003d; 
  		public static final int color_text = 0x7f06004a; 
  		public static final int contact_nopressed = 0x7f060056; 
  		public static final int contact_pressed = 0x7f060057; 
  		public static final int daily_back_ground = 0x7f060059; 
  		public static final int daily_text_mag_fashion = 0x7f06005a;
  		public static final int daily_text_mag_orange = 0x7f06005b; 
  		
  		public static final int followme_nopressed = 0x7f060065; 
  		public static final int followme_pressed = 0x7f060066; 
  		public static final int food_indicate_1 = 0x7f06006a; 
  		public static final int food_indicate_2 = 0x7f06006b; 
  		public static final int food_indicate_3 = 0x7f06006c; 
  		public static final int food_indicate_4 = 0x7f06006d; 
  		public static final int food_indicate_5 = 0x7f06006e; 
  		public static final int food_indicate_6 = 0x7f06006f; 
  		public static final int grey = 0x7f060072; 
  		public static final int indicate_blue = 0x7f060075; 
  		public static final int main_bg = 0x7f06007c; 
  		public static final int main_text = 0x7f06007d; 
  		public static final int mood_font_gray_color = 0x7f06008a; 
  		public static final int new_home_bg_color = 0x7f06008b; 
  		
  		public static final int setting_nopressed = 0x7f06009e; 
  		public static final int setting_pressed = 0x7f06009f; 
  		public static final int shadow_black = 0x7f0600a0; 
  		public static final int share_bg = 0x7f0600a1; 
  		public static final int size_nopressed = 0x7f0600a2; 
  		public static final int size_pressed = 0x7f0600a3; 
  		public static final int solid_black = 0x7f0600a4; 
  		public static final int solid_dark_gray = 0x7f0600a5; 
  		public static final int solid_gray = 0x7f0600a6; 
  		public static final int solid_red = 0x7f0600a7; 
  		public static final int solid_semi_gray = 0x7f0600a8; 
  		public static final int solid_white = 0x7f0600a9; 
  		public static final int sticker_line_color = 0x7f0600ab;
  		public static final int top_gray = 0x7f0600d0; 
  		public static final int transparent = 0x7f0600d1; 
  		
  		public static final int weather_indicate_blue = 0x7f0600d3; 
  		public static final int weather_indicate_green = 0x7f0600d4; 
  		public static final int weather_indicate_orange = 0x7f0600d5; 
  		public static final int weather_indicate_red = 0x7f0600d6; 
  		public static final int weather_indicate_yellow = 0x7f0600d7; 
  		public static final int white = 0x7f0600d8; 

		private color() {}
	}
	public static final class string{
		public static final int app_name 	= 0x7f0d002e;
		public static final int back		= 0x7f0d0030;
		
		public static final int cute		= 0x7f0d0068;
		public static final int emoji		= 0x7f0d006c;
		public static final int emoji2		= 0x7f0d006d;
		public static final int heart		= 0x7f0d0097;
		public static final int heart2		= 0x7f0d0098;
		public static final int star		= 0x7f0d00ad;
		public static final int stickers	= 0x7f0d00b9;

		private string() {}
	}
}
