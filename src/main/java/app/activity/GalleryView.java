/*
 * A grid of thumbnails for the image files directly in the public Pictures folder. reload rebuilds
 * the list, which stays empty without storage permission, sorts it by name or newest first and
 * reports the title with a count. A tap opens one photo through the event listener. With
 * multi-selection enabled, a long press starts a mode where taps check items, applySelection
 * reports the checked ones, and endSelection or back leaves it. Both listeners must be set before
 * reload or any tap, since the calls are unguarded.
 */
package app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;

import app.application.PermissionManager;
import com.michaelzhao.beephotoeditor.R;
import res.ResHelper;

/** The photos of the shared Pictures folder. */
class GalleryView extends GridView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    interface OnEventListener {
        void onTitle(String title);

        void onOpen(ArrayList<Uri> uris);
    }

    interface OnSelectionEventListener {
        void onSelectionChanged(boolean active);
    }

    private final ArrayList<File> files = new ArrayList<>();
    private final ArrayAdapter<File> adapter;
    private OnEventListener eventListener;
    private OnSelectionEventListener selectionListener;
    private boolean multiSelection;
    private boolean selecting;
    private boolean byDate;
    /**
     * Starts paused, so nothing decodes before the first resume.
     */
    private boolean paused = true;

    GalleryView(Context context) {
        super(context);
        // Columns are 96 dp wide, and each cell is the same height.
        int size = ResHelper.dpToPx(context, 96);
        setColumnWidth(size);
        setNumColumns(AUTO_FIT);
        adapter = new ArrayAdapter<File>(context, 0, files) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView image = (ImageView) view;
                if (image == null) {
                    image = new ImageView(getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(-1, size));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setBackgroundResource(R.drawable.widget_item_bg);
                    image.setPadding(4, 4, 4, 4);
                }
                // The activated state mirrors the checked state, which the item background draws.
                image.setActivated(isItemChecked(position));
                // Thumbnails are decoded afresh on every bind; while paused, cells show no image.
                image.setImageBitmap(paused ? null : getThumbnail(getItem(position)));
                return image;
            }
        };
        setAdapter(adapter);
        setOnItemClickListener(this);
        setOnItemLongClickListener(this);
    }

    static boolean isImage(File file) {
        // Matches the whole name without case, so "IMG.JPEG" passes and "a.jpg.txt" does not.
        return file.isFile() && file.getName().matches("(?i).*\\.(jpe?g|png|webp|gif)");
    }

    private static Bitmap getThumbnail(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // The shorter side divided by 128 sets the sample size: 4000x3000 gives 23, which the
        // decoder lowers to the power of two 16; images under 256 px get 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / 128);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    void setMultiSelectionEnabled(boolean enabled) {
        multiSelection = enabled;
    }

    void setOnEventListener(OnEventListener listener) {
        eventListener = listener;
    }

    void setOnSelectionEventListener(OnSelectionEventListener listener) {
        selectionListener = listener;
    }

    void reload() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File[] list = dir.listFiles();
        files.clear();
        // listFiles is null for a missing or unreadable folder; permission is checked each step,
        // so without it the list stays empty.
        for (int i = 0; list != null && new PermissionManager(getContext()).isGranted() && i < list.length; i++) {
            if (isImage(list[i])) {
                files.add(list[i]);
            }
        }
        // Date order is newest first; otherwise File's natural order, by path.
        files.sort(byDate ? Comparator.comparingLong(File::lastModified).reversed() : Comparator.naturalOrder());
        adapter.notifyDataSetChanged();
        eventListener.onTitle(dir.getName() + " (" + files.size() + ")");
    }

    void showSortMenu() {
        new AlertDialog.Builder(getContext()).setTitle(ResHelper.getString(getContext(), 232))
                .setItems(R.array.sort_orders, (dialog, which) -> {
                    // Item 1 picks date order; any other item picks name order.
                    byDate = which == 1;
                    reload();
                }).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // During a selection, taps only toggle checks through the multiple-choice mode.
        if (!selecting) {
            eventListener.onOpen(new ArrayList<>(java.util.List.of(Uri.fromFile(files.get(position)))));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Without multi-selection, or while already selecting, the long press is not consumed.
        if (!multiSelection || selecting) {
            return false;
        }
        selecting = true;
        // Multiple choice must be on before an item can be checked.
        setChoiceMode(CHOICE_MODE_MULTIPLE);
        setItemChecked(position, true);
        selectionListener.onSelectionChanged(true);
        return true;
    }

    void applySelection() {
        ArrayList<Uri> uris = new ArrayList<>();
        // Grid positions equal indexes in files, so each checked position names its file.
        for (int i = 0; i < files.size(); i++) {
            if (isItemChecked(i)) {
                uris.add(Uri.fromFile(files.get(i)));
            }
        }
        eventListener.onOpen(uris);
    }

    /** quiet: the listener is not told. */
    void endSelection(boolean quiet) {
        if (selecting) {
            selecting = false;
            // Checks are cleared before choice mode is turned off, and the views are redrawn so no
            // cell stays activated.
            clearChoices();
            setChoiceMode(CHOICE_MODE_NONE);
            invalidateViews();
            if (!quiet) {
                selectionListener.onSelectionChanged(false);
            }
        }
    }

    boolean handleBack() {
        // Read before endSelection resets the flag.
        boolean handled = selecting;
        endSelection(false);
        return handled;
    }

    /** Paused, it decodes no thumbnails. */
    void pause() {
        paused = true;
    }

    void resume() {
        paused = false;
        // Redraws the visible cells so their thumbnails decode.
        invalidateViews();
    }

    /** Leaving the screen ends a selection. */
    void stop() {
        endSelection(false);
    }

    void destroy() {
        // Detaches the adapter so no more cells are bound.
        setAdapter(null);
    }
}
