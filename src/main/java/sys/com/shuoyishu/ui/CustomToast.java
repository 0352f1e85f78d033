/*
 * Shows a toast-style view by adding it straight to the window manager as a toast window that
 * takes neither focus nor touches, with a caller-chosen duration, gravity, offsets and margins.
 * show posts ShowToastRunnable and, for a positive duration, a delayed HideToastRunnable on one
 * handler; those runnables call showView and removeView, which keep attachedView as the view
 * currently in the window. makeText builds a centered white-text view on the toast background. The
 * setters only store values, which are copied into the window parameters the next time showView
 * attaches a view.
 */
package sys.com.shuoyishu.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import sys.com.shuoyishu.R;

/**
 * Toast that adds its view directly to the WindowManager, with a custom duration,
 * position and margins.
 */

public class CustomToast
{
    public static final int SHORT_DURATION = 1000;
    public static final int LONG_DURATION = 1500;
    public CustomToast(Context context)
    {
        initParams(context);
    }
    public static CustomToast makeText(Context context, CharSequence text, int duration)
    {
        CustomToast result = new CustomToast(context);
        LinearLayout layout = new LinearLayout(context);
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16f);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundResource(R.drawable.widget_toast_bg);
        // The text area is half the screen width wide and a tenth of it high, so a 1080-pixel-wide
        // screen gives 540 by 108 pixels.
        layout.addView(tv,context.getResources().getDisplayMetrics().widthPixels/2,context.getResources().getDisplayMetrics().widthPixels/10);
        result.view = layout;
        result.duration = duration;
        return result;
    }
    /**
     * Created on the constructing thread's looper, so show and hide make their window changes on
     * that thread.
     */
    private final Handler handler = new Handler();
    private View view;
    /**
     * In milliseconds; zero or less means show schedules no hide, so the view stays until hide is
     * called.
     */
    private int duration = SHORT_DURATION;
    private float horizontalMargin;
    private float verticalMargin;
    private int gravity = Gravity.CENTER;
    private int xOffset;
    private int yOffset;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Runnable showRunnable = new ShowToastRunnable(this);
    private final Runnable hideRunnable = new HideToastRunnable(this);
    private View attachedView;
    private WindowManager windowManager;
    public void setView(View view)
    {
        this.view = view;
    }
    public View getView()
    {
        return view;
    }
    public void setDuration(int duration)
    {
        this.duration = duration;
    }
    public int getDuration()
    {
        return duration;
    }
    public void setMargins(float horizontalMargin, float verticalMargin)
    {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }
    public float getHorizontalMargin()
    {
        return horizontalMargin;
    }
    public float getVerticalMargin()
    {
        return verticalMargin;
    }
    public void setPosition(int gravity, int xOffset, int yOffset)
    {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
    public int getGravity()
    {
        return gravity;
    }
    public int getXOffset()
    {
        return xOffset;
    }
    public int getYOffset()
    {
        return yOffset;
    }
    public void show()
    {
        // Dropping a pending hide first means a repeated show restarts the timer: a show at 0 and
        // another at 500 with 1000 ms hides at 1500.
        handler.removeCallbacks(hideRunnable);
        handler.post(showRunnable);
        if (duration > 0)
        {
            handler.postDelayed(hideRunnable, duration);
        }
    }

    public void hide()
    {
        handler.post(hideRunnable);
    }
    private void initParams(Context context)
    {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Attaches the current view to the window unless it is already shown.
     */
    final void showView()
    {
        // Comparing with the attached view makes a second show of the same view a no-op, which
        // keeps it in the window without adding it again.
        if (attachedView != view)
        {
            removeView();
            attachedView = view;
            params.gravity = gravity;
            params.horizontalWeight = 0f;
            params.verticalWeight = 0f;
            // A fill gravity on either axis becomes a weight of 1 so the window stretches along
            // that axis; both weights are reset first so an earlier fill does not carry over.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL)
            {
                params.horizontalWeight = 1.0f;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL)
            {
                params.verticalWeight = 1.0f;
            }
            params.x = xOffset;
            params.y = yOffset;
            params.verticalMargin = verticalMargin;
            params.horizontalMargin = horizontalMargin;

            // A view can sit in only one window at a time, so one that still has a parent is
            // detached before being added.
            if (attachedView.getParent() != null)
            {
                windowManager.removeView(attachedView);
            }
            windowManager.addView(attachedView, params);
        }
    }
    final void removeView()
    {
        if (attachedView != null)
        {
            if (attachedView.getParent() != null)
            {
                windowManager.removeView(attachedView);
            }
            // Clearing the reference lets the next showView attach a view even when it is the same
            // object.
            attachedView = null;
        }
    }

}
