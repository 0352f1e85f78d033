package com.zallerio.recyclerlibrary;

public final class R {
    public static final class attr {
        /** @attr name com.zallerio.recyclerlibrary:layoutManager
         */
        public static final int layoutManager = 0x7f01005d;
        /** @attr name com.zallerio.recyclerlibrary:pv_refreshMode
         */
        public static final int pv_refreshMode = 0x7f010058;
        /** @attr name com.zallerio.recyclerlibrary:pv_listDivide
         */
        public static final int pv_listDivide = 0x7f010059;
        /** @attr name com.zallerio.recyclerlibrary:pv_listDivideHeight
         */
        public static final int pv_listDivideHeight = 0x7f01005a;
        /** @attr name com.zallerio.recyclerlibrary:pv_divideHorizontalPadding
         */
        public static final int pv_divideHorizontalPadding = 0x7f01005b;
        /** @attr name com.zallerio.recyclerlibrary:pv_divideVerticalPadding
         */
        public static final int pv_divideVerticalPadding = 0x7f01005c;
        /** @attr name com.zallerio.recyclerlibrary:spanCount
         */
        public static final int spanCount = 0x7f01005e;
        /** @attr name com.zallerio.recyclerlibrary:reverseLayout
         */
        public static final int reverseLayout = 0x7f01005f;
        /** @attr name com.zallerio.recyclerlibrary:stackFromEnd
         */
        public static final int stackFromEnd = 0x7f010060;
        /** @attr name com.zallerio.recyclerlibrary:wev_wheelMode
         */
        public static final int wev_wheelMode = 0x7f0100f5;
        /** @attr name com.zallerio.recyclerlibrary:wev_contourMode
         */
        public static final int wev_contourMode = 0x7f0100f6;
        /** @attr name com.zallerio.recyclerlibrary:wev_textMode
         */
        public static final int wev_textMode = 0x7f0100f7;
        /** @attr name com.zallerio.recyclerlibrary:wev_innerPaddingMode
         */
        public static final int wev_innerPaddingMode = 0x7f0100f8;
        /** @attr name com.zallerio.recyclerlibrary:wev_outContourColor
         */
        public static final int wev_outContourColor = 0x7f0100f9;
        /** @attr name com.zallerio.recyclerlibrary:wev_innerContourColor
         */
        public static final int wev_innerContourColor = 0x7f0100fa;
        /** @attr name com.zallerio.recyclerlibrary:wev_outerBoundsColor
         */
        public static final int wev_outerBoundsColor = 0x7f0100fb;
        /** @attr name com.zallerio.recyclerlibrary:wev_outContourWidth
         */
        public static final int wev_outContourWidth = 0x7f0100fc;
        /** @attr name com.zallerio.recyclerlibrary:wev_innerContourSize
         */
        public static final int wev_innerContourSize = 0x7f0100fd;
        /** @attr name com.zallerio.recyclerlibrary:wev_text
         */
        public static final int wev_text = 0x7f0100fe;
        /** @attr name com.zallerio.recyclerlibrary:wev_textSize
         */
        public static final int wev_textSize = 0x7f0100ff;
        /** @attr name com.zallerio.recyclerlibrary:wev_textColor
         */
        public static final int wev_textColor = 0x7f010100;

    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090079;

    }
    public static final class string{
        public static final int app_name = 0x7f070069;
        public static final int check_net_info = 0x7f070027;
        public static final int listview_header_hint_normal = 0x7f070028;
        public static final int listview_header_last_time = 0x7f07002a;
        public static final int listview_header_hint_release = 0x7f070029;
        public static final int listview_loading = 0x7f07002b;
        public static final int load_complete = 0x7f07002c;
        public static final int loading = 0x7f07002d;
        public static final int look = 0x7f07002e;
        public static final int nomore_loading = 0x7f07002f;
        public static final int re_try = 0x7f070030;
        public static final int refresh_done = 0x7f070031;
        public static final int refreshing = 0x7f070032;
    }
    public static final class layout{
        public static final int listview_horizontal_footer = 0x7f0400d8;
        public static final int listview_horizontal_header = 0x7f0400d9;
        public static final int listview_vertical_footer = 0x7f0400da;
        public static final int listview_vertical_header = 0x7f0400db;
    }
    public static final class id{
        public static final int footer_error_layout = 0x7f0e03e9;
        public static final int footer_error_text = 0x7f0e03ea;
        public static final int footer_hint_textview = 0x7f0e03e8;
        public static final int footer_load_layout = 0x7f0e03e6;
        public static final int footer_progressbar = 0x7f0e03e7;
        public static final int refresh_status_textview = 0x7f0e03ee;
        public static final int pull_to_refresh_progress = 0x7f0e03ed;
        public static final int tv_load_complete = 0x7f0e03ec;
        public static final int tv_error_try = 0x7f0e03eb;


        public static final int rl_list_footer = 0x7f0e03e5;
        public static final int both = 0x7f0e001e;

        public static final int header = 0x7f0e0024;
        public static final int bottom = 0x7f0e0025;
        public static final int auto_progress = 0x7f0e0029;
        public static final int matrix_progress = 0x7f0e0028;
        public static final int set_progress = 0x7f0e0027;
        public static final int all_contour = 0x7f0e002b;
        public static final int none = 0x7f0e0003;

        public static final int out_contour = 0x7f0e002a;
        public static final int inner_contour = 0x7f0e002c;
        public static final int rvs_contour = 0x7f0e002d;

        public static final int progress_text = 0x7f0e002e;
        public static final int custom_text = 0x7f0e002f;
        public static final int empty_text = 0x7f0e0030;
        public static final int contour_padding = 0x7f0e0031;
        public static final int contour_width = 0x7f0e0032;
        public static final int item_touch_helper_previous_elevation = 0x7f0e005c;
    }
    public static final class color{
        public static final int transparent = 0x7f0c0088;
        public static final int white = 0x7f0c0096;
        public static final int blue = 0x7f0c0019;
        public static final int dark_red = 0x7f0c0043;
        public static final int red = 0x7f0c0079;
        public static final int orange = 0x7f0c006c;
        public static final int yellow = 0x7f0c0097;
        public static final int green = 0x7f0c0051;
        public static final int black = 0x7f0c0018;
        public static final int light_black = 0x7f0c0056;
        public static final int light_yellow = 0x7f0c0058;
        public static final int light_green = 0x7f0c0057;
        public static final int app_bg = 0x7f0c0013;
        public static final int lt_gray = 0x7f0c005c;
        public static final int gray = 0x7f0c0050;
        public static final int brown = 0x7f0c0020;
        public static final int dark_gray = 0x7f0c0042;
        public static final int divide = 0x7f0c0048;
    }

    public static final class drawable {
        public static final int btn_try_selector = 0x7f02006d;
    }


    public static final class styleable{
        public static final int[] PullToRefreshRecyclerView = {
                0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b,
                0x7f01005c };

        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#pv_refreshMode}
         attribute's value can be found in the {@link #PullToRefreshRecyclerView} array.

         @attr name com.zallerio.recyclerlibrary:pv_refreshMode
         */
        public static final int PullToRefreshRecyclerView_pv_refreshMode = 0;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#pv_listDivide}
         attribute's value can be found in the {@link #PullToRefreshRecyclerView} array.


         @attr name com.zallerio.recyclerlibrary:pv_listDivide
         */
        public static final int PullToRefreshRecyclerView_pv_listDivide = 1;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#pv_listDivideHeight}
         attribute's value can be found in the {@link #PullToRefreshRecyclerView} array.


         @attr name com.zallerio.recyclerlibrary:pv_listDivideHeight
         */
        public static final int PullToRefreshRecyclerView_pv_listDivideHeight = 2;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#pv_divideHorizontalPadding}
         attribute's value can be found in the {@link #PullToRefreshRecyclerView} array.


         @attr name com.zallerio.recyclerlibrary:pv_divideHorizontalPadding
         */
        public static final int PullToRefreshRecyclerView_pv_divideHorizontalPadding = 3;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#pv_divideVerticalPadding}
         attribute's value can be found in the {@link #PullToRefreshRecyclerView} array.


         @attr name com.zallerio.recyclerlibrary:pv_divideVerticalPadding
         */
        public static final int PullToRefreshRecyclerView_pv_divideVerticalPadding = 4;

        //end PullToRefreshRecyclerView
        /** Attributes that can be used with a RecyclerView.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <thead>
         <tr><th>Attribute</th><th>Description</th></tr>
         </thead>
         <tr><td><code>{@link #RecyclerView_android_orientation com.zallerio.recyclerlibrary:android_orientation}</code></td><td></td></tr>
         <tr><td><code>{@link #RecyclerView_layoutManager com.zallerio.recyclerlibrary:layoutManager}</code></td><td></td></tr>
         <tr><td><code>{@link #RecyclerView_spanCount com.zallerio.recyclerlibrary:spanCount}</code></td><td></td></tr>
         <tr><td><code>{@link #RecyclerView_reverseLayout com.zallerio.recyclerlibrary:reverseLayout}</code></td><td></td></tr>
         <tr><td><code>{@link #RecyclerView_stackFromEnd com.zallerio.recyclerlibrary:stackFromEnd}</code></td><td></td></tr>
         </table>
         @see #RecyclerView_android_orientation
         @see #RecyclerView_layoutManager
         @see #RecyclerView_reverseLayout
         @see #RecyclerView_spanCount
         @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {
                0x010100c4, 0x7f01005d, 0x7f01005e, 0x7f01005f,
                0x7f010060 };
        /**
         <p>This symbol is the offset where the {@link android.R.attr#orientation}
         attribute's value can be found in the {@link #RecyclerView} array.

         @attr name android:orientation
         */
        public static final int RecyclerView_android_orientation = 0;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#layoutManager}
         attribute's value can be found in the {@link #RecyclerView} array.


         @attr name com.zallerio.recyclerlibrary:layoutManager
         */
        public static final int RecyclerView_layoutManager = 1;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#spanCount}
         attribute's value can be found in the {@link #RecyclerView} array.


         @attr name com.zallerio.recyclerlibrary:spanCount
         */
        public static final int RecyclerView_spanCount = 2;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#reverseLayout}
         attribute's value can be found in the {@link #RecyclerView} array.


         @attr name com.zallerio.recyclerlibrary:reverseLayout
         */
        public static final int RecyclerView_reverseLayout = 3;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#stackFromEnd}
         attribute's value can be found in the {@link #RecyclerView} array.


         @attr name com.zallerio.recyclerlibrary:stackFromEnd
         */
        public static final int RecyclerView_stackFromEnd = 4;
        /** Attributes that can be used with a WheelView.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <thead>
         <tr><th>Attribute</th><th>Description</th></tr>
         </thead>
         <tr><td><code>{@link #WheelView_wev_wheelMode com.zallerio.recyclerlibrary:wev_wheelMode}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_contourMode com.zallerio.recyclerlibrary:wev_contourMode}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_textMode com.zallerio.recyclerlibrary:wev_textMode}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_innerPaddingMode com.zallerio.recyclerlibrary:wev_innerPaddingMode}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_outContourColor com.zallerio.recyclerlibrary:wev_outContourColor}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_innerContourColor com.zallerio.recyclerlibrary:wev_innerContourColor}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_outerBoundsColor com.zallerio.recyclerlibrary:wev_outerBoundsColor}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_outContourWidth com.zallerio.recyclerlibrary:wev_outContourWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_innerContourSize com.zallerio.recyclerlibrary:wev_innerContourSize}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_text com.zallerio.recyclerlibrary:wev_text}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_textSize com.zallerio.recyclerlibrary:wev_textSize}</code></td><td></td></tr>
         <tr><td><code>{@link #WheelView_wev_textColor com.zallerio.recyclerlibrary:wev_textColor}</code></td><td></td></tr>
         </table>
         @see #WheelView_wev_wheelMode
         @see #WheelView_wev_contourMode
         @see #WheelView_wev_textMode
         @see #WheelView_wev_innerPaddingMode
         @see #WheelView_wev_outContourColor
         @see #WheelView_wev_innerContourColor
         @see #WheelView_wev_outerBoundsColor
         @see #WheelView_wev_outContourWidth
         @see #WheelView_wev_innerContourSize
         @see #WheelView_wev_text
         @see #WheelView_wev_textSize
         @see #WheelView_wev_textColor
         */
        public static final int[] WheelView = {
                0x7f0100f5, 0x7f0100f6, 0x7f0100f7, 0x7f0100f8,
                0x7f0100f9, 0x7f0100fa, 0x7f0100fb, 0x7f0100fc,
                0x7f0100fd, 0x7f0100fe, 0x7f0100ff, 0x7f010100 };
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_wheelMode}
         attribute's value can be found in the {@link #WheelView} array.

         @attr name com.zallerio.recyclerlibrary:wev_wheelMode
         */
        public static final int WheelView_wev_wheelMode = 0;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_contourMode}
         attribute's value can be found in the {@link #WheelView} array.

         @attr name com.zallerio.recyclerlibrary:wev_contourMode
         */
        public static final int WheelView_wev_contourMode = 1;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_textMode}
         attribute's value can be found in the {@link #WheelView} array.

         @attr name com.zallerio.recyclerlibrary:wev_textMode
         */
        public static final int WheelView_wev_textMode = 2;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_innerPaddingMode}
         attribute's value can be found in the {@link #WheelView} array.

         @attr name com.zallerio.recyclerlibrary:wev_innerPaddingMode
         */
        public static final int WheelView_wev_innerPaddingMode = 3;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_outContourColor}
         attribute's value can be found in the {@link #WheelView} array.


         @attr name com.zallerio.recyclerlibrary:wev_outContourColor
         */
        public static final int WheelView_wev_outContourColor = 4;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_innerContourColor}
         attribute's value can be found in the {@link #WheelView} array.


         @attr name com.zallerio.recyclerlibrary:wev_innerContourColor
         */
        public static final int WheelView_wev_innerContourColor = 5;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_outerBoundsColor}
         attribute's value can be found in the {@link #WheelView} array.


         @attr name com.zallerio.recyclerlibrary:wev_outerBoundsColor
         */
        public static final int WheelView_wev_outerBoundsColor = 6;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_outContourWidth}
         attribute's value can be found in the {@link #WheelView} array.


         @attr name com.zallerio.recyclerlibrary:wev_outContourWidth
         */
        public static final int WheelView_wev_outContourWidth = 7;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_innerContourSize}
         attribute's value can be found in the {@link #WheelView} array.


         @attr name com.zallerio.recyclerlibrary:wev_innerContourSize
         */
        public static final int WheelView_wev_innerContourSize = 8;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_text}
         attribute's value can be found in the {@link #WheelView} array.


         @attr name com.zallerio.recyclerlibrary:wev_text
         */
        public static final int WheelView_wev_text = 9;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_textSize}
         attribute's value can be found in the {@link #WheelView} array.


         @attr name com.zallerio.recyclerlibrary:wev_textSize
         */
        public static final int WheelView_wev_textSize = 10;
        /**
         <p>This symbol is the offset where the {@link com.zallerio.recyclerlibrary.R.attr#wev_textColor}
         attribute's value can be found in the {@link #WheelView} array.


         @attr name com.zallerio.recyclerlibrary:wev_textColor
         */
        public static final int WheelView_wev_textColor = 11;
    }
}
