package app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;

public class DisplayUtils {

    /**
     * Convert to px from dp units, using the display density.
     *
     * @param valueInDpOrSp Value in dp.
     * @param context Context.
     * @return Value in pixels.
     */
    public static float dpToPx(float valueInDpOrSp, Context context) {
        // Scales by density relative to the 160 dpi baseline; at 480 dpi, 10 dp becomes 30 px.
        return valueInDpOrSp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Mix two colors.
     *
     * @param firstColor First color to mix.
     * @param secondColor Second color to mix.
     * @return Mixed color.
     */
    public static int mixColors(int firstColor, int secondColor) {
        // Each channel is halved before adding, so the sum stays within 0 to 255 but can lose 1 to
        // rounding; 255 and 255 give 254.
        int red  = Color.red(firstColor) / 2 + Color.red(secondColor) / 2;
        int green = Color.green(firstColor) / 2 + Color.green(secondColor) / 2;
        int blue = Color.blue(firstColor) / 2 + Color.blue(secondColor) / 2;
        // Alpha is dropped, so the result is always fully opaque.
        return Color.rgb(red, green, blue);
    }
}
