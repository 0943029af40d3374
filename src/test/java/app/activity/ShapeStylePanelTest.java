/*
 * Robolectric tests for the shape style dialog, driven through its real views. Each test calls
 * open, which builds a fresh EditorActivity, opens the panel with an optional one-key previous
 * StyleMap and an opacity of 200, and records every listener call in calls. The helpers then reach
 * controls by id or by their position in the latest popup window. The helpers press OK or Cancel
 * and read the StyleMap the listener received. Popup-based helpers rely on the layout order the
 * panel produces: slider at child 1 and swatch grid at child 0.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.michaelzhao.beephotoeditor.R;
import graphic.shape.StyleMap;
import java.util.ArrayList;
import java.util.List;
import lib.ui.widget.LSlider;
import lib.ui.widget.LTabBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShapeStylePanelTest {
    /**
     * Listener calls in arrival order: StyleMap arguments, or the string "cancel".
     */
    final List<Object> calls = new ArrayList<>();
    /**
     * One panel per test; open may be called several times on it, and dialog always tracks the
     * newest.
     */
    final ShapeStylePanel panel = new ShapeStylePanel();
    Dialog dialog;

    void open(String key, String value) {
        // A null key means no previous map at all, not an empty one, so the panel starts from its
        // defaults.
        StyleMap previous = key == null ? null : new StyleMap();
        if (key != null) previous.put(key, value);
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        panel.open(a, "Shape", 1.5f, previous, 200, null, null, new ShapeStylePanel.ShapeStyleListener() {
            public void onChange(StyleMap map) { calls.add(map); }
            public void onChangeWithPrevious(StyleMap map, StyleMap old) { calls.add(map); calls.add(old); }
            public void onCancel() { calls.add("cancel"); }
        });
        // Taken right after panel.open, so it is the dialog this call just showed.
        dialog = ShadowDialog.getLatestDialog();
    }

    <T extends View> T view(int id) {
        return dialog.findViewById(id);
    }

    ViewGroup popup() {
        // Choices, sliders and swatches appear in a popup window, not in the dialog, so they are
        // looked up separately.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Opens the control's popup, then clicks the choice at that position in it.
     */
    void choose(int id, int choice) {
        view(id).performClick();
        popup().getChildAt(choice).performClick();
    }

    /**
     * The popup's second child is expected to be the LSlider; setting progress stands in for a
     * drag.
     */
    void slide(int id, int value) {
        view(id).performClick();
        ((LSlider) popup().getChildAt(1)).setProgress(value);
    }

    /**
     * The popup's first child holds the swatches; index picks one by position.
     */
    void swatch(int id, int index) {
        view(id).performClick();
        ((ViewGroup) popup().getChildAt(0)).getChildAt(index).performClick();
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Returns the first StyleMap the listener got after OK, which is the new style.
     */
    StyleMap ok() {
        press("OK");
        return (StyleMap) calls.get(0);
    }

    void press(String label) {
        // The OK and Cancel buttons sit in the second child of the tabbar's grandparent; only its
        // first two children are checked.
        ViewGroup row = (ViewGroup) ((ViewGroup) view(R.id.tabbar).getParent().getParent()).getChildAt(1);
        for (int i = 0; i < 2; i++) {
            if (((TextView) row.getChildAt(i)).getText().equals(label)) row.getChildAt(i).performClick();
        }
        // Runs queued main-looper work so effects posted by the click, such as dismissing, have
        // happened before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithDefaultsAndRestoredTab() {
        open(null, null);
        // The preview ShapeStyle is expected as the first sibling of the tab bar.
        assertTrue(((ViewGroup) view(R.id.tabbar).getParent()).getChildAt(0) instanceof ShapeStyle);
        assertEquals("Fill", ((TextView) ((LTabBar) view(R.id.tabbar)).getChildAt(1)).getText());
        assertEquals("Opacity - 200", text(R.id.opacity_button));
        assertEquals("On", text(R.id.fill_button));
        // Only "2" is kept; a non-number "x" and out-of-range "4" and "-1" fall back to tab 0.
        for (String index : new String[]{"2", "x", "4", "-1"}) {
            open("ShapeTabIndex", index);
            assertEquals(index.equals("2") ? 2 : 0, ((LTabBar) view(R.id.tabbar)).getSelectedItem());
        }
    }

    @Test
    public void shapeButtonSelectsOneShape() {
        open(null, null);
        // Three levels down from layout_shape is the row of shape buttons; index 3 is the one
        // saved as "line".
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) view(R.id.layout_shape)).getChildAt(0)).getChildAt(0);
        // The line pattern control is hidden until the line shape is chosen.
        assertEquals(View.GONE, view(R.id.line_pattern_button).getVisibility());
        row.getChildAt(3).performClick();
        assertTrue(row.getChildAt(3).isSelected());
        assertFalse(row.getChildAt(0).isSelected());
        assertEquals(View.VISIBLE, view(R.id.line_pattern_button).getVisibility());
        choose(R.id.line_pattern_button, 2);
        StyleMap map = ok();
        assertEquals("line", map.get("ShapeKey"));
        assertEquals("2", map.get("LinePattern"));
    }

    @Test
    public void fill() {
        open(null, null);
        swatch(R.id.fill_color, 4);
        // The assertions below expect a slider value of 90 to be saved as FillAngle "270".
        slide(R.id.fill_gradient_angle, 90);
        choose(R.id.fill_style, 1);
        // Turning fill off disables the colour control but not the toggle itself, so it can be
        // turned back on.
        view(R.id.fill_button).performClick();
        assertEquals("Off", text(R.id.fill_button));
        assertFalse(view(R.id.fill_color).isEnabled());
        assertTrue(view(R.id.fill_button).isEnabled());
        StyleMap map = ok();
        // The fill colour is saved under the panel's name passed to open, "Shape", as eight hex
        // digits.
        assertEquals("FFF44336", map.get("Shape"));
        assertEquals("270", map.get("FillAngle"));
        assertEquals("1", map.get("FillStyle"));
        assertEquals("0", map.get("Fill"));
    }

    @Test
    public void opacityAndTransform() {
        open(null, null);
        slide(R.id.opacity_button, 100);
        assertEquals("Opacity - 100", text(R.id.opacity_button));
        assertEquals("Normal", text(R.id.choice_button));
        choose(R.id.choice_button, 1);
        assertEquals("Flip horizontal", text(R.id.choice_button));
        StyleMap map = ok();
        assertEquals("100", map.get("Opacity"));
        assertEquals("1", map.get("Transform"));
    }

    @Test
    public void stroke() {
        open(null, null);
        swatch(R.id.stroke_color, 3);
        // Here slider value 0 is expected to come back as StrokeAngle "180".
        slide(R.id.stroke_gradient_angle, 0);
        choose(R.id.stroke_style, 1);
        ((LSlider) ((ViewGroup) view(R.id.stroke_thickness_layout)).getChildAt(1)).setProgress(20);
        choose(R.id.stroke_pattern_button, 3);
        StyleMap map = ok();
        assertEquals("FF000000", map.get("StrokeColor"));
        assertEquals("180", map.get("StrokeAngle"));
        assertEquals("1", map.get("StrokeStyle"));
        assertEquals("20", map.get("StrokeThickness"));
        assertEquals("3", map.get("StrokePattern"));
    }

    @Test
    public void shadow() {
        // Starts from a saved distance of 30 so the clear button has something to reset.
        open("ShadowDistance", "30");
        ((LSlider) view(R.id.shadow_angle_slider)).setProgress(90);
        ((LSlider) view(R.id.shadow_blur_slider)).setProgress(10);
        swatch(R.id.shadow_color, 4);
        assertEquals("#FFF44336", text(R.id.shadow_color));
        // Clearing resets distance and blur to 0 but leaves the angle and colour as set.
        view(R.id.shadow_clear).performClick();
        StyleMap map = ok();
        assertEquals("0", map.get("ShadowDistance"));
        assertEquals("0", map.get("ShadowBlur"));
        assertEquals("90", map.get("ShadowAngle"));
        // Unlike storeValue's hex form, the shadow colour is expected as the signed decimal int
        // string.
        assertEquals("" + 0xFFF44336, map.get("ShadowColor"));
    }

    @Test
    public void buttonsReportOrCancel() {
        // With a previous map, OK reports the new map and then the previous one, so calls holds
        // two maps.
        open("ShapeTabIndex", "3");
        assertEquals("3", ok().get("ShapeTabIndex"));
        assertEquals("3", ((StyleMap) calls.get(1)).get("ShapeTabIndex"));
        assertFalse(dialog.isShowing());
        calls.clear();
        open(null, null);
        press("OK");
        // Without a previous map, OK adds exactly one entry.
        assertEquals(1, calls.size());
        calls.clear();
        open(null, null);
        press("Cancel");
        assertEquals("cancel", calls.get(0));
        StyleMap stored = new StyleMap();
        // storeValue writes a colour as uppercase hex without a leading "#": 0xFF00FF00 gives
        // "FF00FF00".
        ShapeStylePanel.storeValue("Shape", stored, 0xFF00FF00);
        assertEquals("FF00FF00", stored.get("Shape"));
    }

    @Test
    public void pickerColourShowHideDismiss() {
        panel.setPickerEnabled(true);
        open(null, null);
        ShapeStyle preview = (ShapeStyle) ((ViewGroup) view(R.id.tabbar).getParent()).getChildAt(0);
        // Clicking the stroke colour makes it the target of later setPickerColor calls.
        view(R.id.stroke_color).performClick();
        panel.setPickerColor(0xFF0000FF);
        assertEquals(0xFF0000FF, preview.getStrokeColor().getColor());
        panel.hide();
        assertFalse(dialog.isShowing());
        panel.show();
        assertTrue(dialog.isShowing());
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // After dismiss the preview stroke colour is expected back at opaque black, and the popup
        // is closed.
        assertEquals(0xFF000000, preview.getStrokeColor().getColor());
    }
}
