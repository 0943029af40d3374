package lib.image.bitmap;

import android.graphics.Bitmap;

/** The photo a panel's host edits, as the host holds it. */
public class BitmapHolder {

    public final Bitmap bitmap;

    public BitmapHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
