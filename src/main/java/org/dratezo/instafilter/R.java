package org.dratezo.instafilter;

public final class R {
	public static final class styleable {
		/** BMHorizontalListView
			fiterDividerWidth	fiterDividerWidth
			android:fadingEdgeLength
			android:requiresFadingEdge
			android:divider
		*/
		public static final int[] BMHorizontalListView = { 0x10100e0, 0x1010129, 0x10103a5, 0x7f040099 };
		/** BMHorizontalListView_android_divider
			divider:Drawable to draw between list items. */
		public static final int BMHorizontalListView_android_divider = 1;
		/** BMHorizontalListView_android_fadingEdgeLength
			fadingEdgeLength:Defines the length of the horizontal fading edge. */
		public static final int BMHorizontalListView_android_fadingEdgeLength = 0;
		/** BMHorizontalListView_android_requiresFadingEdge */
		public static final int BMHorizontalListView_android_requiresFadingEdge = 2;
		/** BMHorizontalListView_fiterDividerWidth
			fiterDividerWidth:Width of the divider. */
		public static final int BMHorizontalListView_fiterDividerWidth = 3;
		
		/** FontFitTextView
			fiterMaxFontSize	fiterMaxFontSize
		*/
		public static final int[] FontFitTextView = { 0x7f04009a };
		/** FontFitTextView_fiterMaxFontSize
			fiterMaxFontSize:the max size can be draw of text in the view */
		public static final int FontFitTextView_fiterMaxFontSize = 0;

		private styleable() {}
	};
	
	public static final class style {
		public static final int top_tabs_ll		= 0x7f0e0184; 
  		public static final int bottom_tabs_ll		= 0x7f0e017a; 
  		public static final int bottom_tabs_ld		= 0x7f0e0179; 
  		public static final int bottom_tabs_divider		= 0x7f0e0177; 
  		public static final int bottom_tabs_image		= 0x7f0e0178; 
  		public static final int dialog		= 0x7f0e017b; 

		public static final int AppBaseTheme 	= 0x7f0e0005;
		public static final int AppTheme 		= 0x7f0e0006;

		private style() {}
	}
	
	public static final class string {
		public static final int app_name 	= 0x7f0d002e; 

		public static final int lens_blur_fragment_shader 	= 0x7f0d009b; 
		public static final int lens_blur_vertex_shader 	= 0x7f0d009c; 

		private string() {}
	}
	
	
  public static final class drawable {
  		public static final int back_normal = 0x7f080055; 
  		public static final int back_pressed = 0x7f080056; 

		private drawable() {}
	};

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f07004b;  
  		public static final int activity_horizontal_margin2 = 0x7f07004c;  
		public static final int activity_vertical_margin = 0x7f07004e; 

		private dimen() {}
	};
	
	public static final class color {
		public static final int bg_bg_color = 0x7f06001f; 
  		public static final int bg_bg_sel_color = 0x7f060020; 
  		public static final int bg_brown1 = 0x7f060021; 
  		public static final int bg_brown2 = 0x7f060022; 
  		public static final int bg_brown22 = 0x7f060023; 
  		public static final int bg_brown3 = 0x7f060024; 
  		public static final int bg_brown4 = 0x7f060025; 
  		public static final int bg_brown5 = 0x7f060026; 
  		public static final int bg_brown5x = 0x7f060027; 
  		public static final int bg_brown6 = 0x7f060028; 
  		public static final int bg_fresh1 = 0x7f06002a; 
  		public static final int bg_fresh2 = 0x7f06002b; 
  		public static final int bg_fresh3 = 0x7f06002c; 
  		public static final int bg_fresh4 = 0x7f06002d; 
  		public static final int bg_fresh5 = 0x7f06002e; 
  		public static final int bg_fresh6 = 0x7f06002f; 
  		public static final int bg_fresh7 = 0x7f060030; 
  		public static final int bg_fresh8 = 0x7f060031; 
  		public static final int bg_purple1 = 0x7f060033; 
  		public static final int bg_purple2 = 0x7f060034; 
  		public static final int bg_purple3 = 0x7f060035; 
  		public static final int bg_purple4 = 0x7f060036; 
  		public static final int bg_purple5 = 0x7f060037; 
  		public static final int bg_purple6 = 0x7f060038; 
  		public static final int black = 0x7f060039; 
  		public static final int bottom_bar = 0x7f06003c; 
  		public static final int color_text = 0x7f06004a; 
  		public static final int contact_nopressed = 0x7f060056; 
  		public static final int contact_pressed = 0x7f060057; 
  		public static final int crop_title_text = 0x7f060058; 
  		public static final int followme_nopressed = 0x7f060065; 
  		public static final int followme_pressed = 0x7f060066; 
  		public static final int grey = 0x7f060072; 
  		public static final int main_bg = 0x7f06007c; 
  		public static final int main_text = 0x7f06007d; 
  		public static final int setting_nopressed = 0x7f06009e; 
  		public static final int setting_pressed = 0x7f06009f; 
  		public static final int share_bg = 0x7f0600a1; 
  		public static final int size_nopressed = 0x7f0600a2; 
  		public static final int size_pressed = 0x7f0600a3; 
  		public static final int top_bar_filter = 0x7f0600cf; 
  		public static final int top_gray = 0x7f0600d0; 
  		public static final int transparent = 0x7f0600d1; 
  		public static final int white = 0x7f0600d8; 

		private color() {}
	}
	
	public static final class attr {
		public static final int fiterDividerWidth = 0x7f040099; 
		public static final int fiterMaxFontSize = 0x7f04009a; 

		private attr() {}
	}
	public static final class array {
		public static final int entries_list_preference = 0x7f030000;
		public static final int entriesvalue_list_preference = 0x7f030001;

		private array() {}
	}
	

}
