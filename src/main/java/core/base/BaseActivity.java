/*
 * Common base for the screens. onCreate sets up the Config, SettingsStore and ResHelper singletons
 * before the framework's onCreate, so subclasses can use them right after their super call. A
 * DrawerLayout given as content view is remembered and locked closed on a TV, and this is
 * rechecked on every configuration change. Permission results set a sticky refused flag and are
 * passed to one registered callback. The options menu is built from getMenuItems, and chosen ids
 * go back to handleMenuItem.
 */
package core.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import core.config.Config;
import data.settings.SettingsStore;
import lib.ui.widget.WidgetFactory;
import res.ResHelper;

/** Base of the screens: title bar, drawer (a TV has none), options menu, permission answers. */
public class BaseActivity extends AppCompatActivity {

    /** A drawer or options menu item; id is the action it runs. */
    public static class DrawerItem {
        /**
         * Used as the options menu item id and passed back to handleMenuItem when the item is
         * chosen.
         */
        public final int id;
        public final int icon;
        public final String title;

        public DrawerItem(int id, int icon, String title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }
    }

    /**
     * The constructor calls createViews and updateButtons, so overrides run before any subclass
     * field initialisers and must not rely on them.
     */
    public abstract static class BaseTitleBar extends LinearLayout {
        private final TextView title;

        protected BaseTitleBar(Context context) {
            super(context);
            title = WidgetFactory.createTextView(context, 16);
            // Added before createViews, so the title is the first child and the subclass buttons
            // follow it, with the title taking the leftover width.
            addView(title, new LayoutParams(-1, -1, 1.0f));
            createViews(context);
            updateButtons();
        }

        protected abstract void createViews(Context context);

        protected void updateButtons() {
            // The minimum height reuses the 48 dp button width, so the bar is at least one square
            // button tall.
            setMinimumHeight(getMinButtonWidth());
        }

        public void updateLayout() {
            updateButtons();
        }

        public int getMinButtonWidth() {
            return ResHelper.dpToPx(getContext(), 48);
        }

        public void setTitleText(String text) {
            title.setText(text);
        }

        public void setTitleTextVisible(boolean visible) {
            title.setVisibility(visible ? VISIBLE : GONE);
        }

        public Context getThemedContext() {
            return getContext();
        }
    }

    private DrawerLayout drawerLayout;
    private ActivityCompat.OnRequestPermissionsResultCallback permissionCallback;
    /**
     * Sticky: once any result is refused, it stays true for this activity instance.
     */
    private boolean permissionDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the singletons exist before any subclass code after its
        // super call; each screen creation re-initialises them.
        Config.init(this);
        SettingsStore.init(this);
        ResHelper.init(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Any other root clears a drawer kept from an earlier call.
        drawerLayout = view instanceof DrawerLayout ? (DrawerLayout) view : null;
        lockDrawer();
    }

    private void lockDrawer() {
        if (drawerLayout != null) {
            // 0 is LOCK_MODE_UNLOCKED.
            drawerLayout.setDrawerLockMode(hasDrawer() ? 0 : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public boolean hasDrawer() {
        // Masks the UI mode down to its device type bits, which tell a TV apart from other
        // devices.
        int type = getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return drawerLayout != null && type != Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /** Closes an open drawer, animated unless 0; false when none was open. */
    public boolean closeDrawer(int animate) {
        if (drawerLayout == null || !drawerLayout.isDrawerOpen(GravityCompat.START)) {
            return false;
        }
        drawerLayout.closeDrawer(GravityCompat.START, animate != 0);
        return true;
    }

    public void setTitleCenterView(View view) {
        // Assumes the theme provides a support action bar; the custom view replaces the title and
        // fills the bar (-1 is MATCH_PARENT).
        ActionBar bar = getSupportActionBar();
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(view, new ActionBar.LayoutParams(-1, -1));
    }

    /** 1 on a wide (landscape) screen, else 0. */
    public int getLayoutMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public boolean isReady() {
        return !isFinishing();
    }

    /** True until a permission this screen asked for is refused. */
    public boolean isPermissionGranted() {
        return !permissionDenied;
    }

    public void setPermissionCallback(ActivityCompat.OnRequestPermissionsResultCallback callback) {
        permissionCallback = callback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        // Any non-zero result counts as refused, and |= keeps an earlier refusal.
        for (int result : results) {
            permissionDenied |= result != 0;
        }
        // The callback stays registered until replaced, so it receives every later result on this
        // screen.
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Relocks the drawer, since the device type or other configuration may have changed.
        onScreenChanged();
    }

    public void onScreenChanged() {
        lockDrawer();
    }

    public void onRefresh() {
        // Makes the framework rebuild the menu, which calls onCreateOptionsMenu and rereads
        // getMenuItems.
        invalidateOptionsMenu();
    }

    public List<DrawerItem> getMenuItems() {
        // null means no items; onCreateOptionsMenu treats it as an empty list.
        return null;
    }

    public boolean handleMenuItem(int id) {
        return false;
    }

    public void selectMenuItem(int id) {
        handleMenuItem(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        List<DrawerItem> items = getMenuItems();
        // Ids come from DrawerItem.id, so onOptionsItemSelected hands the same id back to
        // handleMenuItem.
        for (int i = 0; items != null && i < items.size(); i++) {
            menu.add(0, items.get(i).id, 0, items.get(i).title);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids the subclass does not handle fall through to the default handling.
        return handleMenuItem(item.getItemId()) || super.onOptionsItemSelected(item);
    }
}
