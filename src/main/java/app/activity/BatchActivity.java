/*
 * An activity that only sets its title from string resource 210 after the base setup.
 */
package app.activity;

import android.os.Bundle;

import core.base.BaseActivity;
import res.ResHelper;

public class BatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ResHelper.getString(this, 210));
    }
}
