package za.co.calvozo.journeyorganizer.utils;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size and dp conversion for screens that size their views in code.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    /** The display size in pixels (x = width, y = height). */
    public static Point getScreenSize(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    /** dp to whole pixels at the system density, rounded. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
