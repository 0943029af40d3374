/*
 * Popup menu listener that hands the selected item's id to the activity's handleAction as an
 * action code.
 */
package app.activity;

import lib.ui.widget.ActionPopup;

class MenuItemSelectListener implements ActionPopup.OnItemSelectListener {

    private final MainActivity activity;

    MenuItemSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int id) {
        activity.handleAction(id);
    }
}
