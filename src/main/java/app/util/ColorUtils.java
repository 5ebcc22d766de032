/*
 * Derives a dim, mostly opaque background color from what an activity currently shows.
 * getDarkenedScreenColor uses captureScreenshot to shrink a capture of the window's root view to
 * one pixel, reads that pixel, and passes it to darkenColor. darkenColor keeps the hue and
 * saturation but fixes brightness and alpha.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

public class ColorUtils {

    public static int getDarkenedScreenColor(Activity activity) {

        final Bitmap imageBitmap = captureScreenshot(activity, 1, 1, false);

        int averageColor = Color.BLACK;
        // captureScreenshot returns null when the cache is empty or scaling runs out of memory;
        // the black fallback then darkens to a gray.
        if (imageBitmap != null) {
            averageColor = imageBitmap.getPixel(0, 0);
        }

        return darkenColor(averageColor);
    }

    public static int darkenColor(int color) {
        final float satisfactoryBackgroundWeight = 0.3f;
        // 242 of 255 leaves the result about 95% opaque, and brightness is forced to 0.3 whatever
        // the input was.
        final int alpha = 242;

        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        hsv[2] = satisfactoryBackgroundWeight;
        return Color.HSVToColor(alpha, hsv);
    }

    public static Bitmap captureScreenshot(
            final Activity activity,
            int widthOrReductionRatio,
            int heightOrReductionRatio,
            boolean isReductionRatio) {

        Bitmap dest = null;
        final View view = activity.findViewById(android.R.id.content).getRootView();
        // The original cache state is remembered so that the cache is turned off afterwards only
        // if it was off before this call.
        final boolean originalDrawingCacheState = view.isDrawingCacheEnabled();

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);

        final Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache != null && drawingCache.getWidth() > 0 && drawingCache.getHeight() > 0) {

            int destinationWidth;
            int destinationHeight;

            // In ratio mode the sizes are divided, so 1080x1920 with ratio 4 gives 270x480, and a
            // zero ratio throws ArithmeticException. Otherwise the two arguments are used as pixel
            // sizes directly, as in the 1x1 request above.
            if (isReductionRatio) {
                destinationWidth = drawingCache.getWidth() / widthOrReductionRatio;
                destinationHeight = drawingCache.getHeight() / heightOrReductionRatio;
            } else {
                destinationWidth = widthOrReductionRatio;
                destinationHeight = heightOrReductionRatio;
            }

            // A size that rounds down to zero, such as width 3 with ratio 4, skips scaling and
            // returns null.
            if (destinationWidth > 0 && destinationHeight > 0) {
                try {
                    dest = Bitmap.createScaledBitmap(drawingCache, destinationWidth, destinationHeight, false);
                } catch (OutOfMemoryError outOfMemoryError) {
                    Logger.logInfo("MixpanelAPI.ActImgUtils", "Not enough memory to produce scaled image, returning a null screenshot");
                    dest = null;
                }
            }
        }
        if (!originalDrawingCacheState) {
            view.setDrawingCacheEnabled(false);
        }

        return dest;
    }
}
