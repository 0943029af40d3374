package lib.image.bitmap;

/** The photo a panel's host edits, as the host holds it. */
public class BitmapHolder {
}
