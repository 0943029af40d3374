/*
 * Robolectric tests of the editor screens. They open photos, drive the text and shape dialogs
 * through menu items, and check what the activity keeps afterwards. The helpers find views by
 * their text, build a two-pixel photo that is red and blue, and touch the photo at a fraction of
 * its width to pick colours.
 */
package app.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.michaelzhao.beephotoeditor.R;
import data.settings.SettingsStore;
import lib.ui.widget.LTabBar;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /**
     * The text field with id text in the most recently shown alert dialog.
     */
    private static EditText textInput() {
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text);
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals label. It
     * returns whether that view's click ran a listener, or false when nothing matches.
     */
    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }

    /** The editor over a photo whose left half is red and right half blue. */
    private static PhotoViewActivity redBlue() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rb.png");
        // Two pixels wide and one high, so each half of the shown photo is one colour.
        Bitmap photo = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        photo.setPixel(0, 0, Color.RED);
        photo.setPixel(1, 0, Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // setup runs create, start and resume, so the photo is loaded before the test touches it.
        return Robolectric.buildActivity(PhotoViewActivity.class, new Intent().setData(Uri.fromFile(file))).setup().get();
    }

    private static void tap(EditorActivity a, float across) {
        View photo = a.photoView;
        // Only a down event is sent, at mid-height and the given fraction of the width: 0.25 lands
        // over the red pixel, 0.75 over the blue one.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, photo.getWidth() * across, photo.getHeight() / 2f, 0));
    }

    private static PopupWindow picker() {
        // Runs posted main-thread work first so the picker popup's latest state is seen.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void photoFromHomeReachesTextPanelThatKeepsItsEdits() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home action 1 starts an activity for result; the result below delivers the file Uri to
        // it.
        home.handleAction(1);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Idling lets any posted start happen before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoViewActivity a = Robolectric.buildActivity(PhotoViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(4, a.getBitmap().bitmap.getWidth());

        // Menu item 1 opens the text dialog.
        shadowOf(a).clickMenuItem(1);
        textInput().setText("Hello");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Hello", a.textObject.getText());
        // Confirming also records a history entry in the settings store.
        assertEquals("HISTORY", SettingsStore.getInstance().getEntries("Editor.TextBoxHistory").get(0).name);
        shadowOf(a).clickMenuItem(1);
        // Reopening the dialog shows the text already on the text object.
        assertEquals("Hello", textInput().getText().toString());
    }

    @Test
    public void shapeActionHandsItsStyleBack() {
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        // Menu item 2 opens the shape dialog with its tab bar.
        shadowOf(a).clickMenuItem(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((LTabBar) dialog.findViewById(R.id.tabbar)).setSelectedItem(2);
        // Confirming stores the selected tab index as text in the shape style map.
        assertTrue(click(dialog.getWindow().getDecorView(), "OK"));
        assertEquals("2", a.shapeStyle.get("ShapeTabIndex"));

        Object kept = a.shapeStyle;
        shadowOf(a).clickMenuItem(2);
        dialog = ShadowDialog.getLatestDialog();
        // The dialog reopens on the stored tab.
        assertEquals(2, ((LTabBar) dialog.findViewById(R.id.tabbar)).getSelectedItem());
        assertTrue(click(dialog.getWindow().getDecorView(), "Cancel"));
        // The same object, not just an equal one: Cancel leaves the style untouched.
        assertSame(kept, a.shapeStyle);
    }

    @Test
    public void photoColourReachesTextPicker() throws Exception {
        PhotoViewActivity a = redBlue();
        shadowOf(a).clickMenuItem(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The colour button opens the picker; the next photo touch is read as a colour.
        dialog.findViewById(R.id.text_color).performClick();
        tap(a, 0.75f);
        // The right-half touch reaches the text object at once, before the dialog is confirmed.
        assertEquals(Color.BLUE, a.textObject.getTextColor().getColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog also closes the picker.
        assertFalse(picker().isShowing());
    }

    @Test
    public void photoColourReachesShapePicker() throws Exception {
        PhotoViewActivity a = redBlue();
        shadowOf(a).clickMenuItem(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fill_color).performClick();
        tap(a, 0.25f);
        assertTrue(click(dialog.getWindow().getDecorView(), "OK"));
        // The red pixel as eight hex digits, alpha first.
        assertEquals("FFFF0000", a.shapeStyle.get("FillColor"));
        assertFalse(picker().isShowing());
    }
}
