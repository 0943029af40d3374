package app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import core.base.BaseActivity;
import res.ResHelper;

/**
 * The editor: shows a photo and holds the editing panels.
 */
public class EditorActivity extends BaseActivity {

    public void showMessage(String message, String title, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, onOk).show();
    }

    public void showMessageById(int id, String title, DialogInterface.OnClickListener onOk) {
        showMessage(ResHelper.getString(this, id), title, onOk);
    }
}
