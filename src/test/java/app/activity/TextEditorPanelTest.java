/*
 * Robolectric tests for the text editor panel, each opening it through TestHost on a shared
 * TextObject. Most tests change controls by id or through the newest alert dialog, then check the
 * preview view, the TextObject, or the parameter map that param reads from toParamMap. Presets and
 * history go through the SettingsStore singleton, so entries added in one step are visible to
 * later steps of the same test. Slider helpers address dialog sliders by their position in
 * TestHost.all, so they depend on dialog layout order.
 */
package app.activity;

import static app.activity.TestHost.all;
import static app.activity.TestHost.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.michaelzhao.beephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

import core.object.TextObject;
import data.settings.SettingsStore;
import lib.ui.widget.LSlider;
import lib.ui.widget.LTabBar;

@RunWith(RobolectricTestRunner.class)
public class TextEditorPanelTest {

    private final TextObject t = new TextObject();
    private TextEditorPanel p;

    private void open() {
        p = TestHost.open(t, true);
    }

    private <T extends View> T v(int id) {
        // root is the panel's own view tree, so only panel controls are found here, not those in
        // dialogs.
        return p.root.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
    }

    private void set(int id, String s) {
        ((TextView) v(id)).setText(s);
    }

    /**
     * Idles the main looper so the handler for the pressed dialog button has finished before
     * asserting.
     */
    private static void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(int item) {
        shadowOf(dialog()).clickOnItem(item);
    }

    private static void slide(int index, int value) {
        // index counts LSliders in the newest dialog in tree order, not by id.
        all(LSlider.class).get(index).setProgress(value);
    }

    private void seek(int id, int value) {
        ((LSlider) v(id)).setProgress(value);
    }

    private String param(String... keys) {
        // Absent keys would show as "null"; an empty string from a cleared value leaves only
        // spaces, which trim removes.
        Map<String, String> m = p.toParamMap(true, true);
        String s = "";
        for (String k : keys) s += m.get(k) + " ";
        return s.trim();
    }

    @Test
    public void buildsTabsAndRestoresTheTab() {
        t.setExtra("TextBoxTabIndex", "3");
        open();
        LTabBar bar = v(R.id.tabbar);
        // With the extra tab there are 4 tabs and saved index 3 is restored; the preview is the
        // root's first child.
        assertEquals("4 3 true", bar.getChildCount() + " " + bar.getSelectedItem() + " " + (p.root.getChildAt(0) == p.preview));
        bar.getChildAt(1).performClick();
        // Selecting a tab writes its index back to the object's extras right away.
        assertEquals("1", t.getExtra("TextBoxTabIndex"));
        t.setExtra("TextBoxTabIndex", "3");
        p = TestHost.open(t, false);
        bar = v(R.id.tabbar);
        // Without the extra tab only 3 tabs exist, so saved index 3 is out of range and tab 0 is
        // used.
        assertEquals("3 0", bar.getChildCount() + " " + bar.getSelectedItem());
        t.setExtra("TextBoxTabIndex", "x");
        open();
        assertEquals(0, ((LTabBar) v(R.id.tabbar)).getSelectedItem());
    }

    @Test
    public void editsInsertsWrapsAndAppliesText() {
        open();
        EditText text = v(R.id.text);
        text.setText("ab");
        assertEquals("ab", p.preview.lines[0]);
        text.setSelection(1);
        click(R.id.special_char);
        // The inserted character goes at the cursor: "ab" with the cursor at 1 becomes "a©b".
        pick(0);
        assertEquals("a©b", text.getText().toString());
        click(R.id.text_template);
        pick(2);
        assertEquals(5, text.length());
        click(R.id.wrap);
        all(CheckBox.class).forEach(b -> b.setChecked(true));
        all(EditText.class).get(0).setText("5");
        // With all boxes checked, including word breaking, and width 5, the neutral button stores
        // the wrap settings used by applyText.
        press(AlertDialog.BUTTON_NEUTRAL);
        text.setText("hello world abcdefgh");
        set(R.id.angle, "30");
        set(R.id.text_size, "20");
        p.applyText();
        // Wrapping at 5 with word breaking turns "hello world abcdefgh" into four lines, splitting
        // "abcdefgh" into "abcde" and "fgh".
        assertEquals("hello\nworld\nabcde\nfgh 30.0 20.0", t.getText() + " " + t.getAngle() + " " + t.getTextSize());
    }

    @Test
    public void wrapBreaksWordsIfAskedPaddingIsClamped() {
        t.setText("abcdefgh ij k", null, 5, false);
        // Without word breaking a word longer than the width stays whole on its own line.
        assertEquals("abcdefgh\nij k", t.getText());
        t.setText("abcdefgh ij k", null, 5, true);
        assertEquals("abcde\nfgh\nij k", t.getText());
        open();
        SettingsStore.Entry e = new SettingsStore.Entry();
        e.setString("Padding", "120");
        e.setString("PaddingY", "-5");
        p.applyParams(e);
        // Padding "120" is clamped to 100 and "-5" to 0.
        assertEquals("100 0", param("PaddingX", "PaddingY"));
    }

    @Test
    public void colorsAndGradientAngles() {
        open();
        p.outlineColorView.performClick();
        // The last clicked colour view, here the outline, receives the picker colour.
        p.setPickerColor(0xFFFF0000);
        assertEquals(0xFFFF0000, p.preview.outlineColor.getColor());
        p.gradientAngleButton.performClick();
        slide(0, 90);
        // The button shows three angles; the first dialog slider sets the first of them.
        assertEquals("90° / 0° / 0°", p.gradientAngleButton.getText());
        click(R.id.gradient_angle_clear);
        assertEquals("0° / 0° / 0°", p.gradientAngleButton.getText());
    }

    @Test
    public void slidersSetTextAndPreview() {
        open();
        int[] ids = {R.id.opacity, R.id.outline_width, R.id.letter_spacing, R.id.line_height, R.id.padding_x, R.id.padding_y};
        int[] values = {60, 61, 12, 63, 64, 65};
        for (int i = 0; i < ids.length; i++) seek(ids[i], values[i]);
        TextPreviewView w = p.preview;
        // Each slider updates both the preview field and the saved parameter with the same value.
        assertEquals("60 61 12 63", w.alpha + " " + w.outlineSize + " " + w.letterSpacing + " " + w.lineHeight);
        assertEquals("60 61 12 63 64 65", param("Alpha", "OutlineSize", "LetterSpacing", "LineHeight", "PaddingX", "PaddingY"));
    }

    @Test
    public void choosesAndStepsFonts() {
        open();
        click(R.id.font_next);
        // Stepping forward from the starting font lands on "serif"; FontSource comes from the
        // host's font map.
        assertEquals("serif system", param("Font", "FontSource"));
        click(R.id.font_prev);
        click(R.id.font);
        pick(1);
        assertEquals("sans-serif", param("Font"));
    }

    @Test
    public void alignsAndWritesVertically() {
        open();
        click(R.id.align_right);
        click(R.id.vertical_align_bottom);
        click(R.id.vertical_writing);
        // Right and bottom are saved as 2 and vertical writing as Orientation 1.
        assertEquals("2 2 1", param("Align", "VerticalAlign", "Orientation"));
        // Alignment buttons act as a group: selecting right clears left.
        assertTrue(p.alignButtons[2].isSelected() && !p.alignButtons[0].isSelected());
    }

    @Test
    public void blurAndShadowsEditAndClear() {
        open();
        p.blurButton.performClick();
        slide(1, 7);
        // The middle value of the blur label comes from the second dialog slider and also drives
        // the preview's outlineBlur.
        assertEquals("0 / 7 / 0 7", p.blurButton.getText() + " " + p.preview.outlineBlur);
        click(R.id.blur_clear);
        p.shadowButton.performClick();
        slide(0, 10);
        slide(1, 45);
        assertEquals("(10%, 45°) / 0 / #FF000000", p.shadowButton.getText());
        click(R.id.shadow_clear);
        // Clearing resets the shadow distance to 0 but keeps the 45° angle and the colour.
        assertEquals("(0%, 45°) / 0 / #FF000000", p.shadowButton.getText());
        p.innerShadowButton.performClick();
        slide(2, 5);
        assertEquals(5, p.preview.innerShadowBlur);
        click(R.id.inner_shadow_clear);
        assertEquals("0", param("InnerShadowBlur"));
    }

    @Test
    public void blendWarpPerspectivePositionAndAspect() {
        open();
        p.blendModeButton.performClick();
        pick(0);
        p.warpButton.performClick();
        slide(0, 20);
        p.perspectiveButton.performClick();
        slide(1, -5);
        p.initialPositionButton.performClick();
        pick(2);
        p.keepAspectRatioBox.performClick();
        // Perspective is saved as two comma-separated numbers; slider 1 set the second to -5.
        assertEquals("Multiply 20 0,-5 Bottom 1", param("BlendMode", "Warp", "Perspective", "InitialPosition", "KeepAspectRatio"));
        assertEquals("On", p.warpButton.getText());
        click(R.id.blend_mode_clear);
        click(R.id.warp_clear);
        click(R.id.perspective_clear);
        assertEquals("Off Off", p.blendModeButton.getText() + " " + p.perspectiveButton.getText());
        // Cleared values are empty strings, so param yields "" rather than "null" entries.
        assertEquals("", param("BlendMode", "Warp", "Perspective"));
    }

    @Test
    public void presetsAddUpdateApplyRemoveBackup() {
        open();
        click(R.id.preset_select);
        assertEquals("No presets saved.", shadowOf(dialog()).getMessage());
        set(R.id.text, "Hi");
        click(R.id.preset_add);
        ((EditText) dialog().findViewById(R.id.preset_name)).setText("Big");
        all(CheckBox.class).forEach(b -> b.setChecked(true));
        // Only checked boxes' values go into the preset; checking all keeps Text and the default
        // size 48.0.
        press(AlertDialog.BUTTON_POSITIVE);
        List<SettingsStore.Entry> list = SettingsStore.getInstance().getEntries("Object.Text");
        SettingsStore.Entry e = list.get(0);
        assertEquals("Big Hi 48.0", e.name + " " + e.getString("Text", "") + " " + e.getString("Size", ""));
        set(R.id.text_size, "12");
        seek(R.id.opacity, 9);
        click(R.id.preset_update);
        // Update writes the panel's current values into the chosen entry in place, so e reflects
        // them.
        all(ListView.class).get(0).performItemClick(null, 0, 0);
        assertEquals("9 12.0", e.getString("Alpha", "") + " " + e.getString("Size", ""));
        seek(R.id.opacity, 200);
        set(R.id.text_size, "30");
        click(R.id.preset_select);
        all(ListView.class).get(0).performItemClick(null, 0, 0);
        // Selecting the preset brings back its alpha and size over the values set just before.
        assertEquals("9 12.0", param("Alpha", "Size"));
        click(R.id.preset_select);
        // The second image button in the preset dialog exposes per-entry controls; the one tagged
        // with e deletes it.
        all(ImageButton.class).get(1).performClick();
        ListView l = all(ListView.class).get(0);
        l.getAdapter().getView(0, null, l).findViewWithTag(e).performClick();
        assertTrue(list.isEmpty());
        for (int i = 0; i < 30; i++) SettingsStore.getInstance().addEntry("Object.Text", new SettingsStore.Entry());
        click(R.id.preset_add);
        // The add button refuses once 30 presets exist.
        assertEquals("At most 30 presets can be saved.", shadowOf(dialog()).getMessage());
        click(R.id.preset_select);
        all(Button.class).get(0).performClick();
        // The first dialog button writes a backup file to the app's external files dir; more than
        // 30 bytes shows content was written.
        assertTrue(new File(p.context.getExternalFilesDir(null), "text_presets.json").length() > 30);
    }

    @Test
    public void historyKeepsOneEntryAndBringsTheStyleBack() {
        open();
        seek(R.id.opacity, 90);
        p.saveHistory();
        p.saveHistory();
        List<SettingsStore.Entry> h = SettingsStore.getInstance().getEntries("Test.TextBoxHistory");
        // Saving history twice keeps a single entry, named "HISTORY", under the host's prefix.
        assertEquals("1 HISTORY", h.size() + " " + h.get(0).name);
        seek(R.id.opacity, 200);
        click(R.id.history);
        assertEquals("90 48.0", param("Alpha", "Size"));
        t.setOutlineSize(3);
        // updateHistory copies the object's current style into that same entry, so h sees the new
        // outline size.
        TextEditorPanel.updateHistory("Test", t);
        assertEquals("3", h.get(0).getString("OutlineSize", ""));
    }

    @Test
    @Config(qualifiers = "h700dp")
    public void pickerForwardingDismissAndPreviewHeight() {
        open();
        // With a 700dp-high screen the preview is expected to be 64 pixels tall.
        assertEquals(64, p.preview.getLayoutParams().height);
        p.textColorView.performClick();
        p.setPickerColor(0xFF00FF00);
        assertEquals(0xFF00FF00, t.getTextColor().getColor());
        p.dismiss();
        // After dismiss, picker colours no longer reach the object, so the text colour stays
        // green.
        p.setPickerColor(0xFF0000FF);
        assertEquals(0xFF00FF00, t.getTextColor().getColor());
    }
}
