/*
 * The list is built on every click, so each entry shows the current moment, formatted in the
 * device's default locale.
 */
package app.activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Offers templates, now's date and time in some forms, to replace the text. */
class TextTemplateClickListener extends PanelAction {

    TextTemplateClickListener(TextEditorPanel p) {
        super(x -> {
            String[] s = {"yyyy-MM-dd", "yyyy-MM-dd HH:mm", "HH:mm", "d MMMM yyyy", "EEEE"};
            for (int i = 0; i < s.length; i++) s[i] = new SimpleDateFormat(s[i], Locale.getDefault()).format(new Date());
            // Each pattern has been replaced in place by its formatted text, and false makes the
            // pick replace the whole text.
            TextInsertDialog.show(p.context, s, false, p);
        });
    }
}
