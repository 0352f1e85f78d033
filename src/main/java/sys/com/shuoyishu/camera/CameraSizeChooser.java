/*
 * A singleton whose preview and picture methods share one routine. The routine copies the offered
 * sizes, sorts them by pixel area and walks them from the smallest up. The screen ratio comes from
 * SysApplication's stored dimensions, so those must be set before a size is chosen.
 */
package sys.com.shuoyishu.camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import sys.com.shuoyishu.app.SysApplication;

/**
 * Picks a camera size for the portrait screen: the smallest one at least minWidth wide whose
 * shape matches the screen (the camera's width is the screen's height), else the largest one.
 */
public class CameraSizeChooser {

    private static final float RATIO_TOLERANCE = 0.05f;
    private static CameraSizeChooser instance;

    public static synchronized CameraSizeChooser getInstance() {
        if (instance == null) {
            instance = new CameraSizeChooser();
        }
        return instance;
    }

    public Camera.Size getPreviewSize(List<Camera.Size> sizes, int minWidth) {
        return chooseSize(sizes, minWidth);
    }

    public Camera.Size getPictureSize(List<Camera.Size> sizes, int minWidth) {
        return chooseSize(sizes, minWidth);
    }

    private Camera.Size chooseSize(List<Camera.Size> sizes, int minWidth) {
        // Sorts a copy, so the caller's list keeps its order.
        List<Camera.Size> sorted = new ArrayList<Camera.Size>(sizes);
        Collections.sort(sorted, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size l, Camera.Size r) {
                return l.width * l.height - r.width * r.height;
            }
        });
        // Example: a 1080x1920 screen gives 1920/1080, about 1.778. A 1280x720 size has the same
        // ratio and passes with minWidth 1000, while 640x480 (1.333) falls outside the 0.05
        // tolerance.
        float screenRatio = SysApplication.screenWidth > 0
                ? (float) SysApplication.screenHeight / SysApplication.screenWidth : 0f;
        for (Camera.Size size : sorted) {
            float ratio = (float) size.width / size.height;
            if (size.width >= minWidth && Math.abs(ratio - screenRatio) <= RATIO_TOLERANCE) {
                return size;
            }
        }
        // Needs at least one size. When none matches, the largest area wins, even if it is
        // narrower than minWidth or a different shape.
        return sorted.get(sorted.size() - 1);
    }
}
