/*
 * Fixed list of four shape keys; getPath turns each key into a Path, and each entry turns its key
 * into a stroked white icon. The instance and the list are created once, and the getters ignore
 * their Context and return the same objects, so changes to the returned list reach every caller.
 */
package graphic.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

import java.util.ArrayList;
import java.util.List;

import res.ResHelper;

/** The basic shapes, each drawn as a path in a box. */
public class ShapeLibrary {

    public record ShapeEntry(String key) {
        public String getKey() {
            return key;
        }

        public Drawable getIcon(Context context) {
            // The path fills a 36-unit box inset 6 inside a 48 by 48 viewport, which PathShape
            // scales to the 32 dp icon bounds; the inset keeps the 4-wide stroke from being cut at
            // the edges.
            ShapeDrawable icon = new ShapeDrawable(new PathShape(getPath(key, new RectF(6, 6, 42, 42)), 48, 48));
            icon.setIntrinsicWidth(ResHelper.dpToPx(context, 32));
            icon.setIntrinsicHeight(ResHelper.dpToPx(context, 32));
            icon.getPaint().setStyle(Paint.Style.STROKE);
            icon.getPaint().setStrokeWidth(4);
            icon.getPaint().setColor(Color.WHITE);
            return icon;
        }
    }

    static final ShapeLibrary instance = new ShapeLibrary();
    final ArrayList<ShapeEntry> shapes = new ArrayList<>(List.of(new ShapeEntry("rectangle"), new ShapeEntry("ellipse"),
            new ShapeEntry("triangle"), new ShapeEntry("line")));

    public static ShapeLibrary getInstance(Context context) {
        return instance;
    }

    public ArrayList<ShapeEntry> getShapes(Context context) {
        return shapes;
    }

    /** The shape in the box; unknown keys give a rectangle. */
    public static Path getPath(String key, RectF r) {
        Path path = new Path();
        if (key.equals("ellipse")) {
            path.addOval(r, Path.Direction.CW);
        } else if (key.equals("triangle")) {
            path.moveTo(r.centerX(), r.top);
            path.lineTo(r.right, r.bottom);
            path.lineTo(r.left, r.bottom);
            path.close();
        } else if (key.equals("line")) {
            // The line runs from bottom left to top right and encloses no area.
            path.moveTo(r.left, r.bottom);
            path.lineTo(r.right, r.top);
        } else {
            path.addRect(r, Path.Direction.CW);
        }
        return path;
    }
}
