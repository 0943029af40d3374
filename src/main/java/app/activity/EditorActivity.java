package app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import core.base.BaseActivity;
import res.ResHelper;

/**
 * The editor: shows a photo and holds the editing panels.
 */
public class EditorActivity extends BaseActivity {

    ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoView = new ImageView(this);
        setContentView(photoView);
        Uri uri = getIntent().getData();
        if (uri != null) {
            showPhoto(uri);
        }
    }

    void showPhoto(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            photoView.setImageBitmap(BitmapFactory.decodeStream(in));
            AppSettings.addRecent(uri);
        } catch (IOException e) {
            showMessage(e.toString(), null, null);
        }
    }

    public void showMessage(String message, String title, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show();
    }

    public void showMessageById(int id, String title, DialogInterface.OnClickListener onOk) {
        showMessage(ResHelper.getString(this, id), title, onOk);
    }
}
