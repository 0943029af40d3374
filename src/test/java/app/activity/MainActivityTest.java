/*
 * Robolectric tests of the home screen: its item grid, the plus menu, camera and photo picking,
 * the gallery with its selection mode, the drawer and back handling, the media permission flow,
 * and the screens these open. start keeps the latest ActivityController in c, so c.get() is always
 * the last started home. Photos are real PNG files in the public Pictures folder, ordered by their
 * modification times. Started intents are read only after the main looper has run.
 */
package app.activity;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.drawerlayout.widget.DrawerLayout;

import app.activity.home.HomeGridView;
import com.michaelzhao.beephotoeditor.R;
import com.zhao.code.ui.InfoActivity;
import core.config.Config;
import res.ResHelper;
import util.device.DeviceMode;

import java.io.*;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced on every start call, so after a second start it controls the newer activity.
     */
    private ActivityController<MainActivity> c;

    private MainActivity start() {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        return c.get();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void grant() {
        // Granted on the shadow application, so later permission checks pass.
        shadowOf(app()).grantPermissions(READ_MEDIA_IMAGES);
    }

    private static Uri photo(String name, long time) throws Exception {
        // Written to the shared Pictures folder, where the gallery and recent lists find it.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        try (var out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Modification time in milliseconds; the tests use 1, 2 and 3 only to order the files.
        file.setLastModified(time);
        return Uri.fromFile(file);
    }

    private static Intent opened(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets posted starts happen; each call takes the next intent off the queue,
        // so each start is seen once.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void opens(Activity a, Class<?> screen) {
        assertEquals(screen.getName(), opened(a).getComponent().getClassName());
    }

    private static HomeGridView grid(MainActivity a) {
        // Page 0 of the title bar's pager holds the home grid.
        return (HomeGridView) a.titleBar.pager.getChildAt(0);
    }

    private static List<String> labels(MainActivity a) {
        var labels = new ArrayList<String>();
        for (View v : grid(a).getViews()) {
            labels.add(text(v.findViewById(R.id.text_view)));
        }
        return labels;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View child(View group, int index) {
        return ((ViewGroup) group).getChildAt(index);
    }

    private static View content(Activity a) {
        return child(a.findViewById(android.R.id.content), 0);
    }

    private static void choose(MainActivity a, int item) {
        a.titleBar.getPlusButton().performClick();
        // Picks the entry at the given index in the plus popup's content view.
        child(shadowOf(app()).getLatestPopupWindow().getContentView(), item).performClick();
    }

    @Test
    public void startBuildsHome() {
        grant();
        var a = start();
        assertEquals(List.of("Photos", "File browser", "New", "Batch", "Recent", "Tools", "Recommend Photo Editor"), labels(a));
        // The seven items sit in three rows.
        assertEquals(3, grid(a).getChildCount());
        assertEquals("PHOTO EDITOR", text(a.findViewById(R.id.title)));
        // Starting with the permission granted also opens InfoActivity at once.
        opens(a, InfoActivity.class);
    }

    @Test
    public void restrictedMode() {
        DeviceMode.restricted = true;
        try {
            Config.init(app());
            // Turns the recommend item off. With restricted set, the file browser item is gone
            // too, and Recent comes before Batch.
            Config.getInstance().put("Home.Recommend", "false");
            var a = start();
            assertEquals(List.of("Photos", "New", "Recent", "Batch", "Tools"), labels(a));
            grid(a).getViews()[0].performClick();
            // In restricted mode the first item opens the system photo picker.
            assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        } finally {
            // Reset in finally so the static flag does not stay set after this test.
            DeviceMode.restricted = false;
        }
    }

    @Test
    public void photos() throws Exception {
        var a = start();
        grid(a).getViews()[0].performClick();
        var pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker allows several photos.
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Uri one = photo("a.png", 1), two = photo("b.png", 2);
        var result = new Intent();
        // Two picked photos come back as ClipData, in the order added.
        result.setClipData(ClipData.newRawUri("", one));
        result.getClipData().addItem(new ClipData.Item(two));
        shadowOf(a).receiveResult(pick, RESULT_OK, result);
        var open = opened(a);
        assertEquals("PhotoViewActivity.OPEN_MULTIPLE", open.getAction());
        // Several photos open one PhotoViewActivity with the Uris in pick order.
        assertEquals(List.of(one, two), open.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // A single result carries the Uri as data, and that Uri is opened directly.
        shadowOf(a).receiveResult(pick, RESULT_OK, new Intent().setData(one));
        assertEquals(one, opened(a).getData());
    }

    @Test
    public void camera() throws Exception {
        choose(start(), 1);
        // The camera intent names its output Uri in EXTRA_OUTPUT; the test writes a 64 by 48 JPEG
        // there before the result arrives.
        Uri out = shadowOf(c.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (var stream = app().getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        // The result goes to a recreated activity with request code 1010, so the output Uri must
        // survive recreation.
        c.recreate();
        c.get().onActivityResult(1010, RESULT_OK, null);
        var open = opened(c.get());
        assertEquals(out, open.getData());
        assertEquals("true", open.getStringExtra("SetModified"));
        // The opened photo is marked as modified and as private to the app.
        assertEquals("true", open.getStringExtra("ApplicationPrivateFile"));
        var view = Robolectric.buildActivity(PhotoViewActivity.class, open).setup().get();
        assertEquals(64, view.getBitmap().bitmap.getWidth());

        grant();
        // From here intents resolve only to known activities, so no camera app is found.
        shadowOf(app()).checkActivities(true);
        choose(start(), 1);
        // Without a camera app the home screen shows a toast and stays open.
        assertEquals(app().getString(R.string.no_camera), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void actions() throws Exception {
        var a = start();
        var items = grid(a).getViews();
        Class<?>[] screens = {FileBrowserActivity.class, BatchActivity.class, RecentPhotosActivity.class, ToolActivity.class};
        for (int i = 0; i < 4; i++) {
            // i = 0 clicks item 1, and i = 1 to 3 click items 3 to 5; item 2 is skipped here
            // because it opens a dialog.
            items[i == 0 ? 1 : i + 2].performClick();
            opens(a, screens[i]);
        }
        items[2].performClick();
        var dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) child(shadowOf(dialog).getView(), 0)).setText("20");
        // Item 2 asks for a size; 20 in its first field makes a new image 20 pixels wide, opened
        // in the photo view.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        var open = opened(a);
        var image = BitmapFactory.decodeStream(a.getContentResolver().openInputStream(open.getData()));
        assertEquals(20, image.getWidth());
        assertEquals(PhotoViewActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void plusMenu() throws Exception {
        grant();
        photo("b.png", 1);
        photo("c.png", 2);
        var g = start().titleBar.gallery;
        // Before the change the older file, b.png, comes first.
        assertEquals("b.png", ((File) g.getItemAtPosition(0)).getName());
        choose(c.get(), 7);
        // Plus entry 7 opens a list dialog; its item 1 reorders the gallery so the newer c.png
        // comes first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("c.png", ((File) g.getItemAtPosition(0)).getName());
    }

    @Test
    public void gallery() throws Exception {
        grant();
        Uri one = photo("a.png", 1), two = photo("b.png", 2);
        var bar = start().titleBar;
        // After bar child 2 is clicked, row child 1 reloads the list, so the photo written in
        // between is counted.
        child(bar, 2).performClick();
        var row = child(bar, 1);
        photo("c.png", 3);
        child(row, 1).performClick();
        assertEquals("Pictures (3)", text(child(row, 0)));
        var g = bar.gallery;
        // A long click on position 0 starts the selection mode, and a click on position 1 adds
        // that photo.
        g.getOnItemLongClickListener().onItemLongClick(g, null, 0, 0);
        g.performItemClick(null, 1, 1);
        // Mode item 1000 opens the selection and ends the mode.
        bar.onModeItemClicked(bar.actionMode, new RoboMenuItem(1000));
        assertNull(bar.actionMode);
        assertEquals(List.of(one, two), opened(c.get()).getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        // A new start shows page 1.
        assertEquals(1, start().titleBar.pager.getCurrentItem());
    }

    @Test
    public void back() {
        grant();
        var a = start();
        var drawer = (DrawerLayout) a.findViewById(R.id.drawer).getParent();
        // Opened without animation so it is open at once.
        drawer.openDrawer(Gravity.LEFT, false);
        // The first back closes the drawer.
        a.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // The second back shows the exit prompt and keeps the activity.
        a.onBackPressed();
        var prompt = shadowOf(app()).getLatestPopupWindow();
        assertTrue(prompt instanceof ExitPopup && prompt.isShowing() && !a.isFinishing());
        // The third back closes the prompt and finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing() && !prompt.isShowing());
    }

    @Test
    public void permission() throws Exception {
        photo("a.png", 1);
        var first = start();
        assertArrayEquals(new String[]{READ_MEDIA_IMAGES}, shadowOf(first).getLastRequestedPermission().requestedPermissions);
        // -1 is PackageManager.PERMISSION_DENIED; denying the request finishes the home screen.
        first.onRequestPermissionsResult(1, new String[0], new int[]{-1});
        assertTrue(c.get().isFinishing());
        var a = start();
        assertEquals(0, a.titleBar.gallery.getCount());
        // Child 1 of main_content is a bar that shows while the permission is missing.
        var bar = child(a.findViewById(R.id.main_content), 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        grant();
        // 0 is PERMISSION_GRANTED, and the bar hides.
        a.onRequestPermissionsResult(1, new String[0], new int[]{0});
        assertEquals(View.GONE, bar.getVisibility());
        // Pausing and resuming reloads the gallery, which now finds the photo.
        c.pause().resume();
        assertEquals(1, a.titleBar.gallery.getCount());
    }

    @Test
    public void menu() {
        var a = start();
        var drawer = a.findViewById(R.id.drawer);
        ((ListView) child(drawer, 1)).performItemClick(null, 2, 2);
        // Drawer list item 2 opens the file browser.
        opens(a, FileBrowserActivity.class);
        drawer.findViewById(R.id.icon).performClick();
        opens(a, InfoActivity.class);
        // A pending action stored in Config runs on resume: action 6 opens the recent photos
        // screen.
        Config.getInstance().put("Home.PendingAction", "6");
        c.pause().resume();
        opens(a, RecentPhotosActivity.class);
        // With the television qualifier the home screen offers an options menu; item 5 opens the
        // batch screen.
        RuntimeEnvironment.setQualifiers("+television");
        var tv = start();
        assertNotNull(tv.getMenuItems());
        tv.onOptionsItemSelected(new RoboMenuItem(5));
        opens(tv, BatchActivity.class);
    }

    @Test
    public void screenChange() {
        var a = start();
        var icon = grid(a).getViews()[0].findViewById(R.id.image_view);
        // Width 1 changes the icon so the reset below is visible.
        icon.getLayoutParams().width = 1;
        RuntimeEnvironment.setQualifiers("+land");
        // In landscape the icon width comes back from home_icon_width, and the first row holds
        // four items.
        c.configurationChange();
        assertEquals(ResHelper.getDimension(a, R.dimen.home_icon_width), icon.getLayoutParams().width);
        assertEquals(4, ((ViewGroup) child(grid(a), 0)).getChildCount());
    }

    @Test
    public void screensItOpens() throws Exception {
        grant();
        Uri one = photo("a.png", 1), two = photo("b.png", 2);
        var v = Robolectric.buildActivity(PhotoViewActivity.class, new Intent("PhotoViewActivity.OPEN_MULTIPLE")
                .putExtra(Intent.EXTRA_STREAM, new ArrayList<>(List.of(one, two)))).setup().get();
        // Opening several photos shows the first, which is 4 pixels wide.
        assertEquals(4, v.photoView.getDrawable().getIntrinsicWidth());
        // A click on the photo moves to the next one, titled "2 / 2".
        v.photoView.performClick();
        assertEquals("2 / 2", v.getTitle().toString());
        var r = Robolectric.buildActivity(RecentPhotosActivity.class).setup().get();
        // The recent list puts the newer photo, b.png, first.
        assertEquals(two.toString(), ((ListView) content(r)).getItemAtPosition(0));
        var folder = new Intent().setData(Uri.fromFile(new File(one.getPath()).getParentFile()));
        var f = Robolectric.buildActivity(FileBrowserActivity.class, folder).setup().get();
        ((ListView) content(f)).performItemClick(null, 1, 1);
        // Row 1 of the browser over the Pictures folder opens b.png.
        assertEquals(two, opened(f).getData());
        // The info screen's first content view shows a name line and a version line.
        assertEquals("Photo Editor\n1.0", text(content(Robolectric.buildActivity(InfoActivity.class).setup().get())));
    }
}
