/*
 * Stands in for the text editor panel's host in Robolectric tests. The etc flag decides whether
 * the extra tab is shown, and keys are prefixed with "Test". The host offers three fonts, all from
 * source "system". open attaches a new panel as an activity's content view. all walks the newest
 * alert dialog's view tree to find widgets by class. Tests index the results of all, so they
 * depend on its depth-first, parent-before-children order.
 */
package app.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import core.object.TextObject;
import lib.image.bitmap.BitmapHolder;

/** The panel's host in tests (later the editor activity), and view lookups. */
class TestHost implements TextEditorPanel.Host {

    boolean etc = true;

    public boolean showEtcTab() { return etc; }
    public boolean isPickerEnabled() { return true; }
    public String getKeyPrefix() { return "Test"; }
    /**
     * A holder around null, so the panel gets no source bitmap in these tests.
     */
    public BitmapHolder getBitmap() { return new BitmapHolder(null); }

    public Map<String, String> getFontNames() {
        return Map.of("monospace", "system", "sans-serif", "system", "serif", "system");
    }

    static TextEditorPanel open(TextObject t, boolean etc) {
        EditorActivity a = Robolectric.buildActivity(EditorActivity.class).setup().get();
        TestHost h = new TestHost();
        h.etc = etc;
        TextEditorPanel p = new TextEditorPanel(a, t, h);
        // Setting the panel as content attaches its views to a window so clicks and lookups behave
        // as in the app.
        a.setContentView(p.getRootView());
        return p;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static <T> List<T> all(Class<T> c) {
        return all(dialog().getWindow().getDecorView(), c, new ArrayList<>());
    }

    private static <T> List<T> all(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        // Recurses only into ViewGroups; a view that matches c is still searched for nested
        // matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }
}
