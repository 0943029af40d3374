/*
 * Builds a dialog with two number fields side by side, width then height, and on OK hands both
 * clamped sizes to the listener; the title uses the same string number as the menu's code 4 row.
 */
package app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.michaelzhao.beephotoeditor.R;
import res.ResHelper;

/** Asks for a new image's size (1..4096 a side). */
final class NewImageDialog {

    static void show(Context context, NewImageListener listener) {
        LinearLayout layout = new LinearLayout(context);
        EditText width = addField(layout);
        EditText height = addField(layout);
        new AlertDialog.Builder(context).setTitle(ResHelper.getString(context, 208)).setMessage(R.string.size).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onSize(getSize(width), getSize(height))).show();
    }

    private static EditText addField(LinearLayout layout) {
        EditText field = new EditText(layout.getContext());
        field.setText("1080");
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Four digits at most, so the largest typed value, 9999, still parses.
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        // Zero width with weight 1 splits the row evenly; -2 is wrap_content height.
        layout.addView(field, new LinearLayout.LayoutParams(0, -2, 1.0f));
        return field;
    }

    private static int getSize(EditText field) {
        // Prefixing 0 makes an empty field parse as 0, which clamps to 1; 5000 clamps to 4096.
        return Math.min(4096, Math.max(1, Integer.parseInt("0" + field.getText())));
    }
}
