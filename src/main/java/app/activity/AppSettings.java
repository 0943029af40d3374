/*
 * Keeps home-screen state in Config: a one-shot pending action number and the recently opened
 * photo URIs, newest first, joined by newlines and capped at twenty.
 */
package app.activity;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.config.Config;

/** Home settings: the pending action, the photos opened lately. */
final class AppSettings {

    /** 0: none. Reading clears it. */
    static int getPendingAction() {
        // The setting must hold an integer string, or parsing throws before the reset below runs.
        int action = Integer.parseInt(Config.getInstance().get("Home.PendingAction", "0"));
        Config.getInstance().put("Home.PendingAction", "0");
        return action;
    }

    static List<String> getRecent() {
        String list = Config.getInstance().get("Recent", "");
        // The empty check avoids one blank entry from split; the ArrayList copy is mutable so
        // addRecent can remove and insert.
        return new ArrayList<>(list.isEmpty() ? List.of() : Arrays.asList(list.split("\n")));
    }

    static void addRecent(Uri uri) {
        List<String> list = getRecent();
        // Removing first moves a reopened photo to the front instead of listing it twice.
        list.remove(uri.toString());
        list.add(0, uri.toString());
        // With 20 stored, adding one gives 21 and the sublist keeps the first 20, dropping the
        // oldest.
        Config.getInstance().put("Recent", TextUtils.join("\n", list.subList(0, Math.min(20, list.size()))));
    }
}
