/*
 * Static lookups over resources and the theme: numbered strings found by name, dimensions, density
 * conversion, theme colours and tinted drawables. The drawable path runs getIconDrawable, then
 * getTintedDrawable, then getDrawable, which mutates the loaded drawable before tint applies the
 * colours. init must run once before getAppTitle, the only user of the stored context.
 */
package res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Resource lookups shared by the screens. Numbered strings are the string resources named
 * "s" + number. Tinting multiplies, so each icon keeps its own colour and dims with its state.
 */
public final class ResHelper {

    private static Context appContext;

    private ResHelper() {
    }

    /** Keeps the application context for getAppTitle. */
    public static void init(Context context) {
        // The application context outlives any screen, so storing it keeps no activity alive.
        appContext = context.getApplicationContext();
    }

    public static String getString(Context context, int id) {
        // The name is looked up at run time: id 12 looks for a resource named s12 in the app's
        // package. A name that does not exist gives 0, and getString then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier("s" + id, "string", context.getPackageName()));
    }

    public static String getAppTitle() {
        return getString(appContext, 1);
    }

    public static int getDimension(Context context, int dimenRes) {
        // Truncates the raw pixel value: 10.7 px gives 10, while getDimensionPixelSize rounds it
        // to 11.
        return (int) context.getResources().getDimension(dimenRes);
    }

    public static int getDimensionPixelSize(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounded to the nearest pixel: 8 dp at density 2.625 is 21 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static ColorStateList getColorStateList(Context context, int attr) {
        // One-attribute lookup in the current theme; index 0 is that attribute.
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        ColorStateList colors = a.getColorStateList(0);
        // Recycled once read; the TypedArray must not be used after this.
        a.recycle();
        return colors;
    }

    public static int getColor(Context context, int attr) {
        // The colour for the default state.
        return getColorStateList(context, attr).getDefaultColor();
    }

    public static ColorStateList getIconColorStateList(Context context) {
        return getColorStateList(context, com.michaelzhao.beephotoeditor.R.attr.myListActionColor);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        return context.getDrawable(drawableRes).mutate();
    }

    public static Drawable tint(Drawable drawable, ColorStateList colors) {
        drawable.setTintList(colors);
        drawable.setTintMode(PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, ColorStateList colors) {
        return tint(getDrawable(context, drawableRes), colors);
    }

    public static Drawable getIconDrawable(Context context, int drawableRes) {
        return getTintedDrawable(context, drawableRes, getIconColorStateList(context));
    }

    public static Drawable getActionIcon(Context context, int drawableRes) {
        return getIconDrawable(context, drawableRes);
    }

    /** The plain backdrop behind previews; name null is the default one. */
    public static Drawable getBackgroundDrawable(Context context, String name) {
        // The name is not read; every call returns a new drawable of the same fixed colour.
        return new ColorDrawable(0xFFBDBDBD);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Sets the numbered labels on the views with the given ids, with the given gravity. */
    public static void applyLabels(Context context, View root, int[] viewIds, int[] stringIds, int gravity) {
        // viewIds and stringIds pair by index, so stringIds needs at least as many entries; each
        // view id must name a TextView under root.
        for (int i = 0; i < viewIds.length; i++) {
            TextView view = (TextView) root.findViewById(viewIds[i]);
            view.setText(getString(context, stringIds[i]));
            view.setGravity(gravity);
        }
    }
}
