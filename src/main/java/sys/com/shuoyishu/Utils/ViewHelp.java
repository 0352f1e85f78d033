/*
 * Fills fields marked with ViewId by looking up views by id and assigning them through reflection.
 * injectViews starts at the object's own class and walks up through superclasses whose names lie
 * in the app's package. Fields of the app's base screens are filled as well, and the walk stops at
 * the first framework class. Fields left at the default id -1, or whose id matches no view, keep
 * their current value.
 */
package sys.com.shuoyishu.Utils;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

import annotations.ViewId;
import sys.com.shuoyishu.ui.CustomToolBar;

/**
 * 该类用于注解的解析
 *
 */
public class ViewHelp {

    private static String TAG = ViewHelp.class.getSimpleName();

    public static void injectViews(Object object, View view) {
        if (object != null) {
            // A screen that extends another of the app's screens gets that screen's fields injected
            // too.
            for (Class<?> clazz = object.getClass();
                    clazz == object.getClass() || clazz.getName().startsWith("sys.com.shuoyishu.");
                    clazz = clazz.getSuperclass()) {
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {

                    // Needed because the marked fields are private; without it the set call below
                    // would throw IllegalAccessException.
                    field.setAccessible(true);
                    ViewId viewId = field.getAnnotation(ViewId.class);

                    if (viewId != null && viewId.viewId() != -1) {

                        View view1 = null;
                        if (object instanceof Activity) {
                            view1 = ((Activity) object).findViewById(viewId.viewId());
                        } else if (object instanceof CustomToolBar) {
                            view1 = ((CustomToolBar) object).findViewById(viewId.viewId());
                        }
                        // A non-null view wins over the activity or toolbar lookup made just
                        // above, even when that lookup already found a view.
                        if (view != null) {
                            view1 = view.findViewById(viewId.viewId());
                        }

                        if (view1 != null) {
                            try {
                                field.set(object, view1);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

    }

}
