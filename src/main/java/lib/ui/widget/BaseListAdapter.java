package lib.ui.widget;

import android.widget.BaseAdapter;

/**
 * Base of the app's list adapters.
 */
public abstract class BaseListAdapter extends BaseAdapter {
}
