/*
 * Turns a pattern index into a dash effect scaled to the line width, and draws a sample line with
 * it as a button icon.
 */
package app.activity;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

import res.ResHelper;

/** Line patterns (solid, dashed, dotted, dash-dot) and their previews on buttons. */
final class PatternPreviewHelper {

    /**
     * Index 0 is solid; each array alternates on and off lengths, in line widths.
     */
    static final float[][] DASHES = {null, {4, 2}, {1, 2}, {4, 2, 1, 2}};

    static PathEffect getEffect(int pattern, float width) {
        if (pattern == 0) {
            return null;
        }
        // Cloned so scaling never changes the shared table; pattern must be 0..3.
        float[] dash = DASHES[pattern].clone();
        for (int i = 0; i < dash.length; i++) {
            // Widths below 2 count as 2: pattern 1 at width 3 gives {12, 6}, at width 1 gives {8,
            // 4}.
            dash[i] *= Math.max(width, 2);
        }
        return new DashPathEffect(dash, 0);
    }

    static void updateButton(ImageButton button, int pattern, ColorStateList colors) {
        Bitmap bitmap = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(4);
        paint.setPathEffect(getEffect(pattern, 4));
        new Canvas(bitmap).drawLine(0, 12, 48, 12, paint);
        button.setImageDrawable(ResHelper.tint(new BitmapDrawable(button.getResources(), bitmap), colors));
    }
}
