/*
 * Loads the photo from the intent's URI into one ImageView, adds it to the recent list, and opens
 * the text or shape panel from the drawer items. pickerHost is the shared state: each panel's open
 * sets it and its close clears it, and the touch listener checks it to decide whether to consume
 * touches and sample a pixel. The activity also serves as the text panel's Host, supplying font
 * names, a key prefix and the bitmap.
 */
package app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import core.base.BaseActivity;
import core.object.TextObject;
import graphic.shape.StyleMap;
import lib.image.bitmap.BitmapHolder;
import lib.ui.widget.ColorPickerHost;
import lib.ui.widget.PopupDialog;
import res.ResHelper;

/**
 * The editor: shows a photo and holds the editing panels, opened by its Text (1) and Shape (2)
 * actions. The text and the shape style keep their edits from one opening to the next. While a
 * panel is open, a touch on the photo hands the colour under it to the panel's colour picker.
 */
public class EditorActivity extends BaseActivity implements TextEditorPanel.Host {

    ImageView photoView;
    /**
     * Null until a photo decodes; pickColor and getBitmap must cope with that.
     */
    private Bitmap bitmap;
    final TextObject textObject = new TextObject();
    /**
     * Null until the shape panel first reports a style.
     */
    StyleMap shapeStyle;
    /** The open panel, or null. */
    ColorPickerHost pickerHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoView = new ImageView(this);
        setContentView(photoView);
        // With no panel open the listener returns false, so the view handles touches normally.
        photoView.setOnTouchListener((view, event) -> pickerHost != null && pickColor(event));
        Uri uri = getIntent().getData();
        // Without data the editor opens empty and the bitmap stays null.
        if (uri != null) {
            showPhoto(uri);
        }
    }

    void showPhoto(Uri uri) {
        // try-with-resources closes the stream; on an IOException the message shows and the photo
        // is not added to recents.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            photoView.setImageBitmap(bitmap);
            AppSettings.addRecent(uri);
        } catch (IOException e) {
            showMessage(e.toString(), null, null);
        }
    }

    /** The photo's pixel under the touch, through the view's image matrix. */
    private boolean pickColor(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        // Inverting the image matrix maps view coordinates back to bitmap pixels: with the image
        // scaled 2x, a touch at (200, 100) lands on pixel (100, 50). If the matrix cannot be
        // inverted, inverse stays the identity.
        photoView.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        int x = (int) point[0], y = (int) point[1];
        // Touches outside the bitmap, such as the empty margins around a fitted image, pick
        // nothing.
        if (bitmap != null && x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
            pickerHost.setPickerColor(bitmap.getPixel(x, y));
        }
        // Always consumed while a panel is open, even when no pixel was picked.
        return true;
    }

    @Override
    public List<DrawerItem> getMenuItems() {
        return List.of(new DrawerItem(1, com.michaelzhao.beephotoeditor.R.drawable.ic_text, ResHelper.getString(this, 561)),
                new DrawerItem(2, com.michaelzhao.beephotoeditor.R.drawable.ic_style, ResHelper.getString(this, 563)));
    }

    @Override
    public boolean handleMenuItem(int id) {
        if (id == 1) {
            openTextPanel();
        } else if (id == 2) {
            openShapePanel();
        }
        // Reports handled only for the two known ids.
        return id == 1 || id == 2;
    }

    /** OK commits the text and keeps its style as the history. */
    private void openTextPanel() {
        // The same textObject is passed on every opening, so edits carry over.
        TextEditorPanel panel = new TextEditorPanel(this, textObject, this);
        PopupDialog dialog = new PopupDialog(this);
        dialog.setButton(0, ResHelper.getString(this, 52));
        dialog.setButton(2, ResHelper.getString(this, 50));
        dialog.setStateListener(panel);
        dialog.setButtonListener((d, id) -> {
            // Only button 0 commits the text and saves the history; the other button just closes.
            if (id == 0) {
                panel.applyText();
                panel.saveHistory();
            }
            d.dismiss();
        });
        dialog.setContentView(panel.getRootView());
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the photo view, so colours
        // can be picked while the panel is open.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.setDismissListener(d -> {
            panel.dismiss();
            // Cleared on every dismissal, whether by OK, Cancel or otherwise.
            pickerHost = null;
        });
        // Set before showing, so touches route to this panel from the start.
        pickerHost = panel;
        dialog.show();
    }

    /** The style OK reports is handed back as the previous one next time; Cancel keeps the old one. */
    private void openShapePanel() {
        // The stored Opacity must be an integer string; a first opening uses 255.
        int alpha = shapeStyle == null ? 255 : Integer.parseInt(shapeStyle.get("Opacity"));
        ShapeStylePanel panel = new ShapeStylePanel();
        panel.setPickerEnabled(true);
        panel.open(this, "FillColor", 1.0f, shapeStyle, alpha, null, null, new ShapeStylePanel.ShapeStyleListener() {
            @Override
            public void onChange(StyleMap map) {
                // Every reported style replaces the stored one and is passed back as the previous
                // style at the next opening.
                shapeStyle = map;
            }

            @Override
            public void onChangeWithPrevious(StyleMap map, StyleMap previous) {
                shapeStyle = map;
            }

            @Override
            public void onCancel() {
                // the previous style stays
            }
        });
    }

    @Override
    public boolean showEtcTab() {
        return true;
    }

    /** The editor's panels take colours picked from the photo. */
    @Override
    public boolean isPickerEnabled() {
        return true;
    }

    /** The machine's font families. */
    @Override
    public Map<String, String> getFontNames() {
        return Map.of("sans-serif", "system", "serif", "system", "monospace", "system");
    }

    @Override
    public String getKeyPrefix() {
        return "Editor";
    }

    @Override
    public BitmapHolder getBitmap() {
        // Wraps the current bitmap, which is null before a photo loads.
        return new BitmapHolder(bitmap);
    }

    public void showMessage(String message, String title, DialogInterface.OnClickListener onOk) {
        // A null title shows none, and a null onOk just closes the dialog.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show();
    }

    public void showMessageById(int id, String title, DialogInterface.OnClickListener onOk) {
        showMessage(ResHelper.getString(this, id), title, onOk);
    }
}
