/*
 * Shows the app name and version name in one text view. start compares the installed version name
 * with the one stored under "Info.Version"; when they differ, it stores the new one first and then
 * opens this screen. So the screen appears once per version, including on the first run.
 */
package com.zhao.code.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import core.base.BaseActivity;
import core.config.Config;
import lib.ui.widget.WidgetFactory;
import res.ResHelper;

/** The app's title and version; start shows it once a version. */
public class InfoActivity extends BaseActivity {

    public static void start(Activity activity) {
        String version = getVersion(activity);
        if (!version.equals(Config.getInstance().get("Info.Version", ""))) {
            Config.getInstance().put("Info.Version", version);
            activity.startActivity(new Intent(activity, InfoActivity.class));
        }
    }

    private static String getVersion(Context context) {
        try {
            // Looks up the running app's own package; the checked exception is rethrown unchecked.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = WidgetFactory.createTextView(this, 17);
        text.setText(ResHelper.getString(this, 1) + "\n" + getVersion(this));
        setContentView(text);
    }
}
