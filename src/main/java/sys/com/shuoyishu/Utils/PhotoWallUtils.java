package sys.com.shuoyishu.Utils;

import sys.com.shuoyishu.R;

/**
 * The photo puzzle's pictures. Template rows are by photo count (row 0 for one photo) and their
 * columns follow the templates of that count in the template_image asset, whose coordinates are
 * pixels of these pictures. Frame rows are styles; each row is indexed by the slot proportion
 * 1:1, 3:5, 4:5, 5:3, 5:4, and a style's frame is one picture stretched to every proportion.
 */
public class PhotoWallUtils {

    private static final int[][] WALL_PHOTOS = {
            {R.drawable.photo_wall_template_1_1, R.drawable.photo_wall_template_1_2},
            {R.drawable.photo_wall_template_2_1, R.drawable.photo_wall_template_2_2},
            {R.drawable.photo_wall_template_3_1, R.drawable.photo_wall_template_3_2},
            {R.drawable.photo_wall_template_4_1, R.drawable.photo_wall_template_4_2},
            {R.drawable.photo_wall_template_5_1, R.drawable.photo_wall_template_5_2}};

    private static final int[] FRAME_STYLES = {R.drawable.photo_wall_frame_1, R.drawable.photo_wall_frame_2,
            R.drawable.photo_wall_frame_3};

    private static final int[] FONT_COLOR_IMAGES = {R.drawable.photo_wall_color_1, R.drawable.photo_wall_color_2,
            R.drawable.photo_wall_color_3, R.drawable.photo_wall_color_4, R.drawable.photo_wall_color_5,
            R.drawable.photo_wall_color_6, R.drawable.photo_wall_color_7, R.drawable.photo_wall_color_8};

    /**
     * Same order as FONT_COLOR_IMAGES, whose swatches show these colours.
     */
    private static final String[] COLOR_STRINGS = {"#000000", "#ffffff", "#f35a5a", "#ff9900", "#ffd700",
            "#33aa33", "#3366cc", "#9933cc"};

    public int[][] getWallPhotos() {
        return WALL_PHOTOS;
    }

    /**
     * The template strip shows the templates themselves.
     */
    public int[][] getWallSmallPhotos() {
        return WALL_PHOTOS;
    }

    public int[][] getFrameImages() {
        int[][] frames = new int[FRAME_STYLES.length][];
        for (int i = 0; i < FRAME_STYLES.length; i++) {
            int style = FRAME_STYLES[i];
            frames[i] = new int[]{style, style, style, style, style};
        }
        return frames;
    }

    public int[] getFrameSmallImages() {
        return FRAME_STYLES;
    }

    public int[] getFontColorImages() {
        return FONT_COLOR_IMAGES;
    }

    public String[] getColorStrings() {
        return COLOR_STRINGS;
    }
}
