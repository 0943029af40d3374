/*
 * Builds and runs the home screen: a two-page pager with a grid of action tiles on page 0 and a
 * gallery on page 1, plus a title bar, a bottom bar and, when enabled, a side drawer. Tiles, the
 * plus-button popup and the drawer all lead to numeric action codes, which handleAction turns into
 * picker, camera or activity launches. Picker and camera results come back through
 * onActivityResult and open PhotoViewActivity. Lifecycle calls are passed on to the bottom bar and
 * to the title bar, which passes them to the gallery. setupViews must run in onCreate first,
 * because it creates titleBar, gridView, bottomBar and backHandler, which the other methods use
 * without null checks.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.activity.home.HomeGridView;
import app.activity.home.RecommendConfig;
import app.application.PermissionManager;

import com.zhao.code.ui.InfoActivity;

import core.base.BaseActivity;
import core.config.Config;
import core.main.BottomBarView;
import core.main.ExitHandler;

import flags.BuildFlags;

import res.ResHelper;

import ui.mode.SelectionMode;

import util.device.DeviceInfo;
import util.device.DeviceMode;
import util.text.StringTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lib.ui.widget.ActionPopup;
import lib.ui.widget.BaseListAdapter;
import lib.ui.widget.LPageLayout;
import lib.ui.widget.WidgetFactory;

public class MainActivity extends BaseActivity implements ExitHandler.Listener, PermissionManager.Listener {

    /**
     * Package-private so the listener classes can reach it. After attach it also holds the pager
     * and the gallery, so gallery pause, resume, stop and destroy all go through it.
     */
    TitleBar titleBar;
    private HomeGridView gridView;
    private GalleryView galleryView;
    private BottomBarView bottomBar;
    /**
     * Asked on each back press that nothing earlier in the chain handled. Once it returns true,
     * exitPending is set and the next back press takes the default path.
     */
    private ExitHandler backHandler;

    /**
     * Holds the camera output URI between the capture launch and its result. onSaveInstanceState
     * and onRestoreInstanceState save and restore it, so a recreated activity can still open the
     * photo.
     */
    private CameraCapture cameraCapture = new CameraCapture();
    private PermissionManager permissions;
    /**
     * Once true, it is never reset in this class, so every later back press goes to the default
     * handling.
     */
    private boolean exitPending = false;
    /**
     * Created in onExitPrompt and dismissed and cleared on the back press that runs after
     * exitPending is set.
     */
    private ExitPopup popup;
    /**
     * -1 never matches a real key, so the first refreshLayout always applies the sizes.
     */
    private int lastLayoutKey;
    /**
     * Ensures permissions.request runs at most once per activity instance, even when onResume
     * repeats.
     */
    private boolean permissionRequested;

    /**
     * Fields that need a Context, such as permissions and the views, are created in onCreate
     * rather than here.
     */
    public MainActivity() {
        this.popup = null;
        this.lastLayoutKey = -1;
        this.permissionRequested = false;
    }

    /**
     * Passes this activity both as the host and as the listener for the request. Later calls do
     * nothing, whatever the outcome of the first request was.
     */
    private void requestPermissions() {
        if (!this.permissionRequested) {
            this.permissionRequested = true;
            this.permissions.request(this, this);
        }
    }

    /**
     * Called at the end of setupViews and on every screen change. It reads the grid's tile views,
     * so it must not run before gridView exists.
     */
    private void refreshLayout() {
        int layoutKey = DeviceInfo.getLayoutKey(this);
        // lastLayoutKey starts at -1, so the first call always applies the sizes. After that, views
        // are resized only when the layout key changes. The title bar update and the layout mode
        // below still run on every call.
        if(layoutKey != this.lastLayoutKey) {
            this.lastLayoutKey = layoutKey;
            // The dimensions are read again on every key change, so resources that differ by
            // screen configuration take effect.
            int width = ResHelper.getDimension(this, com.michaelzhao.beephotoeditor.R.dimen.home_icon_width);
            int height = ResHelper.getDimension(this, com.michaelzhao.beephotoeditor.R.dimen.home_icon_height);
            View[] views = this.gridView.getViews();
            for(int i = 0; i < views.length; ++i) {
                View view = views[i].findViewById(com.michaelzhao.beephotoeditor.R.id.image_view);
                if(view != null) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    // Tiles without layout params are skipped. Params are written back only when a
                    // size really differs, which avoids a needless layout request.
                    if(params != null && (params.width != width || params.height != height)) {
                        params.width = width;
                        params.height = height;
                        view.setLayoutParams(params);
                    }
                }
            }

            width = ResHelper.getDimension(this, com.michaelzhao.beephotoeditor.R.dimen.widget_drawer_width);
            // Found through the activity's content view, which setupViews sets before the first
            // call.
            LinearLayout drawer = this.findViewById(com.michaelzhao.beephotoeditor.R.id.drawer);
            ViewGroup.LayoutParams drawerParams = drawer.getLayoutParams();
            if(drawerParams != null && drawerParams.width != width) {
                drawerParams.width = width;
                drawer.setLayoutParams(drawerParams);
            }
        }

        this.titleBar.updateLayout();
        // Runs on every call, even when the key did not change, so the grid always follows the
        // current layout mode.
        this.gridView.setLayoutMode(this.getLayoutMode());
    }

    /**
     * Maps the action codes given to createItemView and to the showMenu popup items onto their
     * targets. Any code outside 1 to 8 does nothing. Request code 1000 is the photo picker and
     * 1010 is the camera, and onActivityResult matches on both.
     */
    final void handleAction(int action) {
        if(action == 1) {
            if(DeviceMode.restricted) {
                // Both branches pass the same request code and the tag "Main", which
                // PhotoPicker.getResult in onActivityResult is also given.
                PhotoPicker.startSystemPicker(this, 1000, true, "@MAIN_GET_PHOTOS", "Main");
            }
            else {
                PhotoPicker.startPicker(this, 1000, true, "@MAIN_GET_PHOTOS", "Main");
            }
        }
        else if(action == 2) {
            this.cameraCapture.start(this, 1010, true);
        }
        else if(action == 3) {
            this.startActivity(new Intent(this, FileBrowserActivity.class));
        }
        else if(action == 4) {
            NewImageDialog.show(this, new NewImageListener(this));
        }
        else if(action == 5) {
            this.startActivity(new Intent(this, BatchActivity.class));
        }
        else if(action == 6) {
            this.startActivity(new Intent(this, RecentPhotosActivity.class));
        }
        else if(action == 7) {
            this.startActivity(new Intent(this, ToolActivity.class));
        }
        else if(action == 8) {
            // Code 8 comes only from the popup in showMenu. The grid has no tile for it.
            this.galleryView.showSortMenu();
        }
    }

    @Override
    public void onScreenChanged() {
        // The base class handles the change first, then the sizes are checked against the new
        // layout key.
        super.onScreenChanged();
        this.refreshLayout();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pausing and then resuming restarts the bottom bar after a refresh.
        this.bottomBar.pause();
        this.bottomBar.resume();
    }

    /**
     * Code 1 closes the app's task. Any other code runs the launch check, with code 2 also
     * reloading the bars first.
     */
    @Override
    public void onResult(int action) {
        if(action == 1) {
            // finishAndRemoveTask exists only from Lollipop. Older versions finish every activity of
            // this affinity through the compat helper.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.finishAndRemoveTask();
            }
            else {
                ActivityCompat.finishAffinity(this);
            }
        }
        else {
            // Action 2 reloads the bottom bar and the exit handler before the launch check. Every
            // action other than 1 reaches that check.
            if(action == 2) {
                this.bottomBar.reload();
                this.backHandler.reload(this);
            }

            // LaunchHelper is asked to prompt only when the build flag allows it and the activity
            // reports itself ready.
            boolean prompt = BuildFlags.promptEnabled && this.isReady();
            LaunchHelper.onLaunch(this, prompt);
        }
    }

    @Override
    public void onExitPrompt() {
        // Stops TitleBar.resume from reloading the gallery while the exit popup is up. The popup
        // is kept until the next back press dismisses it.
        this.titleBar.setAutoSelect(false);
        this.popup = new ExitPopup(this);
    }

    @Override
    public boolean handleMenuItem(int itemId) {
        // Returns whatever MenuActions reports. selectMenuItem below runs the same dispatch but
        // drops the result.
        return MenuActions.handle(this, itemId);
    }

    @Override
    public void selectMenuItem(int itemId) {
        MenuActions.handle(this, itemId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getResult is matched on request code 1000 and tag "Main". For other requests it yields
        // no URIs, so control falls through to the camera check. For example, three picked photos
        // go to openPhotos, while a single one opens as unmodified and not private.
        ArrayList<Uri> uris = PhotoPicker.getResult(1000, requestCode, resultCode, data, "Main");
        if(uris != null && uris.size() > 0) {
            if(uris.size() == 1) {
                this.openPhoto(uris.get(0), false, false);
            }
            else {
                this.openPhotos(uris);
            }
        }
        else if(requestCode == 1010 && resultCode == RESULT_OK) {
            // The URI comes from cameraCapture, whose state survives recreation through save and
            // restore. The photo is opened as modified and as an app-private file.
            this.openPhoto(this.cameraCapture.getUri(this), true, true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are checked in this order: pending exit, open drawer, gallery page, exit
        // handler, then the default. The first one that applies consumes the press.
        if(this.exitPending) {
            super.onBackPressed();
            if(this.popup != null) {
                this.popup.dismiss();
                this.popup = null;
            }
        }
        else if(this.closeDrawer(0)) {
        }
        else if(this.titleBar.isGalleryShown()) {
        }
        else if(this.backHandler.handleBack(this, this)) {
            this.exitPending = true;
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InfoActivity.start(this);
        // Created before setupViews because its grant state decides the flag passed to the bars,
        // and requestPermissions uses it later.
        this.permissions = new PermissionManager(this);
        // The bottom bar and the exit handler both receive the flag.
        this.setupViews(!this.permissions.isGranted());
    }

    @Override
    protected void onDestroy() {
        // Releases the gallery through the title bar and then the bottom bar, before the base
        // class tears down.
        this.titleBar.destroy();
        this.bottomBar.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops gallery and bottom-bar work before the base class pauses.
        this.titleBar.pause();
        this.bottomBar.pause();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the capture URI so that a 1010 result arriving after recreation still finds the
        // photo.
        this.cameraCapture.restore(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any pending action is dispatched on every resume, before the bottom bar and the gallery
        // restart.
        this.handleMenuItem(AppSettings.getPendingAction());
        this.bottomBar.resume();
        // The title bar, and through it the gallery, resumes only when isPermissionGranted is
        // true. On the first such resume, this is also when the permission request is made.
        if(this.isPermissionGranted()) {
            this.requestPermissions();
            this.titleBar.resume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore above. Without it, a capture that spans the activity's recreation
        // would lose its URI.
        this.cameraCapture.save(outState);
    }

    @Override
    protected void onStop() {
        this.titleBar.stop();
        super.onStop();
    }

    @Override
    public List<DrawerItem> getMenuItems() {
        // With a drawer, the items are already in the drawer list, so null is returned here.
        // Without one, the same MenuActions items are provided instead.
        return this.hasDrawer() ? null : MenuActions.getItems(this);
    }

    // Accessor used by the listener classes.
    static void callShowMenu(MainActivity activity, Context context, View view) {
        // Listener classes cannot call the private showMenu, so they go through this static
        // helper.
        activity.showMenu(context, view);
    }

    /**
     * The order matters: the content view is set before the drawer and refreshLayout look up
     * views, and the title bar is created before attach. The pager gets the grid first and the
     * gallery second, which makes the gallery page index 1. refreshLayout runs last.
     */
    private void setupViews(boolean notGranted) {
        View root = LayoutInflater.from(this).inflate(com.michaelzhao.beephotoeditor.R.layout.main_activity, null);
        LinearLayout content = root.findViewById(com.michaelzhao.beephotoeditor.R.id.main_content);
        this.setImmersive(false);
        this.setContentView(root);
        this.setupDrawer(root.findViewById(com.michaelzhao.beephotoeditor.R.id.drawer));
        this.titleBar = new TitleBar(this);
        // The plus button is wired here because TitleBar only creates it and does not give it a
        // listener.
        this.titleBar.getPlusButton().setOnClickListener(new PlusClickListener(this));
        this.setTitleCenterView(this.titleBar);
        LPageLayout pager = new LPageLayout(this);
        // A height of 0 with weight 1 lets the pager take all the height left over by the bottom bar.
        content.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        ArrayList<View> items = new ArrayList<>();
        // The arguments are the icon, a string id passed to ResHelper.getString, and the action
        // code that handleAction receives on a click.
        items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_photos, 205, 1));
        // The camera entry depends on the build flags, the camera hardware and an app that can capture images.
        boolean camera = BuildFlags.requireCamera ? DeviceInfo.hasCamera(this) : (!BuildFlags.requireCameraApp || (DeviceInfo.hasCamera(this) && DeviceInfo.canResolve(this, new Intent(MediaStore.ACTION_IMAGE_CAPTURE))));
        if(camera) {
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_camera, 206, 2));
        }

        // Restricted mode leaves out the file browser and shows Recent before Batch. The
        // unrestricted grid shows Batch first.
        if(!DeviceMode.restricted) {
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_file_browser, 207, 3));
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_new, 208, 4));
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_batch, 210, 5));
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_recent, 209, 6));
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_tool, 211, 7));
        }
        else {
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_new, 208, 4));
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_recent, 209, 6));
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_batch, 210, 5));
            items.add(this.createItemView(com.michaelzhao.beephotoeditor.R.drawable.main_tool, 211, 7));
        }

        if(RecommendConfig.isEnabled()) {
            // The recommend label is a string resource with its app_name placeholder filled by the
            // app title string.
            StringTemplate template = new StringTemplate(ResHelper.getString(this, 322));
            template.set("app_name", ResHelper.getString(this, 1));
            items.add(this.createActionView(com.michaelzhao.beephotoeditor.R.drawable.main_recommend, template.format(), new RecommendAction(this)));
        }

        int count = items.size();
        // More than six tiles use three lines, otherwise two. perLine is the count divided by
        // lines, rounded up, and the last grid argument is the count divided by two, rounded up.
        // For example, 8 tiles give 3 lines, 3 per line and 4. For 5 tiles, the result is 2 lines,
        // 3 per line and 3.
        int lines = count > 6 ? 3 : 2;
        int perLine = count / lines + (count % lines != 0 ? 1 : 0);
        this.gridView = new HomeGridView(this, items, perLine, count / 2 + (count % 2 != 0 ? 1 : 0));
        pager.addView(this.gridView);
        // A one-element array gives GalleryEventListener a String slot it can replace and read
        // again across events.
        String[] stringHolder = new String[]{""};
        this.galleryView = new GalleryView(this);
        this.galleryView.setMultiSelectionEnabled(true);
        this.galleryView.setOnEventListener(new GalleryEventListener(this, stringHolder));
        // The gallery is added second, so it is page 1, the index TitleBar compares getCurrentItem
        // against.
        pager.addView(this.galleryView);
        this.bottomBar = new BottomBarView(this, 1, notGranted);
        content.addView(this.bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Gets the same grant flag as the bottom bar, so both are set up for the same permission
        // state.
        this.backHandler = new ExitHandler(this, notGranted);
        // attach sets pager and gallery on the title bar. Every TitleBar method that touches
        // them needs this call first. refreshLayout runs last because it reads the grid's views.
        this.titleBar.attach(pager, this.galleryView);
        this.refreshLayout();
    }

    // Accessors used by the listener classes.
    static void callOpenPhoto(MainActivity activity, Uri uri, boolean modified, boolean privateFile) {
        activity.openPhoto(uri, modified, privateFile);
    }

    /**
     * Lets the listener classes open several photos through the private openPhotos.
     */
    static void callOpenPhotos(MainActivity activity, ArrayList<Uri> list) {
        activity.openPhotos(list);
    }

    /**
     * Wraps the inflated tile in a centered vertical layout that receives the clicks. The icon and
     * the text share one state-dependent color list, so both change color together with the
     * wrapper's state.
     */
    private View createItemView(int icon, int title, int action) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(this).inflate(com.michaelzhao.beephotoeditor.R.layout.home_item, null);
        // Copies the wrapper's pressed and focused state into the tile, which the color state list
        // needs to show feedback.
        view.setDuplicateParentStateEnabled(true);
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ColorStateList colors = ResHelper.getColorStateList(this, com.michaelzhao.beephotoeditor.R.attr.myListActionColor);
        ((ImageView)view.findViewById(com.michaelzhao.beephotoeditor.R.id.image_view)).setImageDrawable(ResHelper.getTintedDrawable(this, icon, colors));
        TextView textView = view.findViewById(com.michaelzhao.beephotoeditor.R.id.text_view);
        textView.setText(ResHelper.getString(this, title));
        textView.setTextColor(colors);
        // The action code is stored in the listener and later reaches handleAction.
        layout.setOnClickListener(new ItemClickListener(this, action));
        return layout;
    }

    /**
     * Built the same way as createItemView, except the label text is given directly and a click
     * runs the given Runnable instead of an action code.
     */
    private View createActionView(int icon, String text, Runnable action) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(this).inflate(com.michaelzhao.beephotoeditor.R.layout.home_item, null);
        view.setDuplicateParentStateEnabled(true);
        layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ColorStateList colors = ResHelper.getColorStateList(this, com.michaelzhao.beephotoeditor.R.attr.myListActionColor);
        ((ImageView)view.findViewById(com.michaelzhao.beephotoeditor.R.id.image_view)).setImageDrawable(ResHelper.getTintedDrawable(this, icon, colors));
        TextView textView = view.findViewById(com.michaelzhao.beephotoeditor.R.id.text_view);
        textView.setText(text);
        textView.setTextColor(colors);
        layout.setOnClickListener(new RunnableClickListener(this, action));
        return layout;
    }


    /**
     * Does nothing when hasDrawer is false, leaving the drawer container empty. Otherwise it adds
     * a header and a list of the MenuActions items that fills the remaining height.
     */
    private void setupDrawer(LinearLayout parent) {
        if(this.hasDrawer()) {
            LinearLayout header = (LinearLayout)LayoutInflater.from(this).inflate(com.michaelzhao.beephotoeditor.R.layout.drawer_header, null);
            int headerColor = ResHelper.getColor(this, com.michaelzhao.beephotoeditor.R.attr.myDrawerHeaderColor);
            int backgroundColor = ResHelper.getColor(this, com.michaelzhao.beephotoeditor.R.attr.myDrawerBackgroundColor);
            // The gradient runs from the header color to the background color. In right-to-left
            // layouts its direction flips, so the header color stays on the leading side.
            GradientDrawable background = new GradientDrawable(ResHelper.isRtl(this) ? GradientDrawable.Orientation.RIGHT_LEFT : GradientDrawable.Orientation.LEFT_RIGHT, new int[]{headerColor, backgroundColor});
            background.setCornerRadius(0.0f);
            header.setBackground(background);
            // The icon and the title share one listener, so tapping either one acts the same.
            DrawerHeaderClickListener headerClick = new DrawerHeaderClickListener(this);
            header.findViewById(com.michaelzhao.beephotoeditor.R.id.icon).setOnClickListener(headerClick);
            TextView title = header.findViewById(com.michaelzhao.beephotoeditor.R.id.title);
            // Locale.US keeps the upper-casing the same whatever the device language is.
            title.setText(ResHelper.getAppTitle().toUpperCase(Locale.US));
            WidgetFactory.setTextSizePx(title, ResHelper.dpToPx(this, 18));
            title.setOnClickListener(headerClick);
            parent.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            List<DrawerItem> items = MenuActions.getItems(this);
            ItemAdapter adapter = new ItemAdapter(items);
            ListView listView = WidgetFactory.createListView(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new DrawerItemClickListener(this, adapter));
            int margin = ResHelper.dpToPx(this, 8);
            // A height of 0 with weight 1 lets the list take the height the header leaves, and the
            // margin separates the list from the header.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
            params.topMargin = margin;
            parent.addView(listView, params);
        }
    }

    /**
     * Pauses the gallery before leaving. The two flags become string extras holding "true" and are
     * added only when set.
     */
    private void openPhoto(Uri uri, boolean modified, boolean privateFile) {
        this.titleBar.pause();
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        if(modified) {
            intent.putExtra("SetModified", "true");
        }

        if(privateFile) {
            intent.putExtra("ApplicationPrivateFile", "true");
        }

        this.startActivity(intent);
    }

    /**
     * Sends the whole list under EXTRA_STREAM with a custom action, so PhotoViewActivity can tell
     * it apart from a single ACTION_VIEW.
     */
    private void openPhotos(ArrayList<Uri> uris) {
        this.titleBar.pause();
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.setAction("PhotoViewActivity.OPEN_MULTIPLE");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        this.startActivity(intent);
    }

    /**
     * Item ids are the same codes handleAction handles, passed back through
     * MenuItemSelectListener. Unlike the grid, the camera entry here depends only on requireCamera
     * and the hardware, and New, Recent, Batch and Tool appear even in restricted mode.
     */
    private void showMenu(Context context, View anchor) {
        ActionPopup menu = new ActionPopup(context);
        ArrayList<ActionPopup.Item> items = new ArrayList<>();
        ColorStateList colors = ResHelper.getIconColorStateList(context);
        items.add(new ActionPopup.Item(1, ResHelper.getString(context, 205), ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.main_photos, colors)));
        boolean showCamera = DeviceInfo.hasCamera(context);
        showCamera = !BuildFlags.requireCamera || showCamera;
        if(showCamera) {
            items.add(new ActionPopup.Item(2, ResHelper.getString(context, 206), ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.main_camera, colors)));
        }

        if(!DeviceMode.restricted) {
            items.add(new ActionPopup.Item(3, ResHelper.getString(context, 207), ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.main_file_browser, colors)));
        }

        items.add(new ActionPopup.Item(4, ResHelper.getString(context, 208), ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.main_new, colors)));
        items.add(new ActionPopup.Item(6, ResHelper.getString(context, 209), ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.main_recent, colors)));
        items.add(new ActionPopup.Item(5, ResHelper.getString(context, 210), ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.main_batch, colors)));
        items.add(new ActionPopup.Item(7, ResHelper.getString(context, 211), ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.main_tool, colors)));
        // Sort, code 8, is offered only in this popup.
        items.add(new ActionPopup.Item(8, ResHelper.getString(context, 232), ResHelper.getTintedDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_sort, colors)));
        int width = ResHelper.dpToPx(context, 200);
        int iconSize = ResHelper.dpToPx(context, 24);
        int count = items.size();
        ActionPopup.Item[] array = new ActionPopup.Item[count];
        for(int index = 0; index < count; ++index) {
            ActionPopup.Item item = items.get(index);
            // Every icon gets the same 24 dp square bounds while the list is copied into the array
            // setItems takes.
            item.icon.setBounds(0, 0, iconSize, iconSize);
            array[index] = item;
        }

        menu.setItems(array, width, new MenuItemSelectListener(this));
        menu.show(anchor);

    }


    /**
     * Feeds the drawer list. Item ids are simply the positions, and every row is enabled.
     */
    static class ItemAdapter extends BaseListAdapter {

        private List<DrawerItem> items;

        public ItemAdapter(List<DrawerItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            ViewHolder holder;
            // New rows are inflated and their child views cached in a tag holder. Recycled rows
            // reuse that holder instead of searching for the views again.
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(com.michaelzhao.beephotoeditor.R.layout.drawer_row, null);
                holder = new ViewHolder();
                holder.icon = convertView.findViewById(com.michaelzhao.beephotoeditor.R.id.icon);
                holder.title = convertView.findViewById(com.michaelzhao.beephotoeditor.R.id.title);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder)convertView.getTag();
            }

            DrawerItem item = (DrawerItem)this.getItem(position);
            // A row with no holder or no item is returned unfilled rather than failing.
            if(holder != null && item != null) {
                ColorStateList colors = ResHelper.getColorStateList(context, com.michaelzhao.beephotoeditor.R.attr.myListActionColor);
                holder.icon.setImageDrawable(ResHelper.getTintedDrawable(context, item.icon, colors));
                holder.title.setText(item.title);
            }

            return convertView;
        }

        private static class ViewHolder {

            public ImageView icon;
            public TextView title;
        }
    }



    /**
     * Title bar for the home screen. It switches between the two pager pages, forwards lifecycle
     * calls to the gallery, and handles the gallery's selection mode. attach must run before any
     * method that touches the pager or the gallery.
     */
    static class TitleBar extends BaseTitleBar implements SelectionMode.Callback {

        LPageLayout pager;
        GalleryView gallery;
        SelectionMode actionMode;
        /**
         * Starts true and is turned off only by onExitPrompt, which stops resume from reloading
         * the gallery.
         */
        private boolean autoSelect = true;
        private LinearLayout contentLayout;
        private TextView titleTextView;
        private ImageButton refreshButton;
        private ImageButton plusButton;
        private ImageButton tabButton;

        public TitleBar(Context context) {
            super(context);
            this.setTitleText(ResHelper.getString(context, 1));
        }

        @Override
        protected void updateButtons() {
            super.updateButtons();
            // All three buttons get the base class's minimum width, so they stay the same size as
            // the standard buttons.
            int minWidth = this.getMinButtonWidth();
            this.refreshButton.setMinimumWidth(minWidth);
            this.plusButton.setMinimumWidth(minWidth);
            this.tabButton.setMinimumWidth(minWidth);
        }

        public View getPlusButton() {
            return this.plusButton;
        }

        public boolean isGalleryShown() {
            // Short-circuits on page 0, so the gallery's back handling runs only when the gallery
            // page is showing.
            return this.pager.getCurrentItem() == 1 && this.gallery.handleBack();
        }

        public void destroy() {
            this.gallery.destroy();
        }

        public void pause() {
            this.gallery.pause();
        }

        public void resume() {
            // The reload happens regardless of the page, but the gallery is resumed only when its
            // page is current.
            if(this.autoSelect) {
                this.gallery.reload();
            }

            if(this.pager.getCurrentItem() == 1) {
                this.gallery.resume();
            }

        }

        public void stop() {
            this.gallery.stop();
        }

        /**
         * With init true, nothing is resumed or saved, so restoring the tab in attach does not
         * write the config again. The content layout is visible only on the gallery page and gone
         * otherwise.
         */
        final void updateTabs(boolean init) {
            // Page 1 shows the home icon and the content layout. Page 0 shows the gallery icon,
            // hides the content layout and shows the title text instead.
            if(this.pager.getCurrentItem() == 1) {
                this.setTitleTextVisible(false);
                this.tabButton.setImageDrawable(ResHelper.getIconDrawable(this.getThemedContext(), com.michaelzhao.beephotoeditor.R.drawable.ic_nav_home));
                this.contentLayout.setVisibility(View.VISIBLE);
                if(!init) {
                    this.gallery.resume();
                }


                if(!init) {
                    Config.getInstance().put("Home.Tab", "Gallery");
                }

            }
            else {
                this.setTitleTextVisible(true);
                this.tabButton.setImageDrawable(ResHelper.getIconDrawable(this.getThemedContext(), com.michaelzhao.beephotoeditor.R.drawable.ic_nav_gallery));
                this.contentLayout.setVisibility(View.GONE);
                if(!init) {
                    Config.getInstance().put("Home.Tab", "");
                }
            }
        }

        public void setAutoSelect(boolean autoSelect) {
            this.autoSelect = autoSelect;
        }

        @Override
        protected void createViews(Context context) {
            // The refresh and plus buttons sit in contentLayout, so updateTabs hides them on the
            // home page. The tab button is added to the bar itself, so it stays visible on both
            // pages. Its icon is set later by updateTabs.
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            this.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
            this.contentLayout = layout;
            this.titleTextView = WidgetFactory.createTextView(context, Gravity.CENTER);
            this.titleTextView.setSingleLine(true);
            this.titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            layout.addView(this.titleTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.refreshButton = new ImageButton(context);
            this.refreshButton.setImageDrawable(ResHelper.getIconDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_refresh));
            this.refreshButton.setBackgroundResource(com.michaelzhao.beephotoeditor.R.drawable.widget_control_bg);
            this.refreshButton.setOnClickListener(new RefreshClickListener(this));
            layout.addView(this.refreshButton, params);
            this.plusButton = new ImageButton(context);
            this.plusButton.setImageDrawable(ResHelper.getIconDrawable(context, com.michaelzhao.beephotoeditor.R.drawable.ic_plus));
            this.plusButton.setBackgroundResource(com.michaelzhao.beephotoeditor.R.drawable.widget_control_bg);
            layout.addView(this.plusButton, params);
            this.tabButton = new ImageButton(context);
            this.tabButton.setBackgroundResource(com.michaelzhao.beephotoeditor.R.drawable.widget_control_bg);
            this.tabButton.setOnClickListener(new TabClickListener(this));
            this.addView(this.tabButton, params);
        }

        public void attach(LPageLayout pager, GalleryView gallery) {
            this.pager = pager;
            this.gallery = gallery;
            this.gallery.setOnSelectionEventListener(new SelectionListener(this));
            // Reopen the tab that was shown last.
            int current = "Gallery".equals(Config.getInstance().get("Home.Tab", "")) ? 1 : 0;
            this.pager.setCurrentItem(current);
            this.updateTabs(true);
            // The listener is added after the page is set, so restoring the tab cannot trigger it.
            this.pager.addOnPageChangeListener(new PageChangeListener(this));
        }

        public void setTitle(String title) {
            this.titleTextView.setText(title);
        }

        @Override
        public boolean onCreateMode(SelectionMode mode, Menu menu) {
            // The apply item's id 1000 is what onModeItemClicked checks.
            MenuItem menuItem = menu.add(0, 1000, 0, "");
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(ResHelper.getActionIcon(this.getThemedContext(), com.michaelzhao.beephotoeditor.R.drawable.ic_menu_apply));
            return true;
        }

        @Override
        public boolean onModeItemClicked(SelectionMode mode, MenuItem item) {
            if(item.getItemId() == 1000) {
                // Applies the gallery selection first, then finishes the mode. Any other item is
                // reported as not handled.
                this.gallery.applySelection();
                mode.finish();
                return true;
            }

            return false;
        }

        @Override
        public boolean onPrepareMode(SelectionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyMode(SelectionMode mode) {
            // Ends the gallery's selection with true and drops the stored mode.
            this.gallery.endSelection(true);
            this.actionMode = null;
        }
    }

}
