/*
 * Maps the gallery's selection on and off events to starting or finishing the title bar's action
 * mode.
 */
package app.activity;

import ui.mode.SelectionMode;

/** Gallery selection: starts or ends the title bar's SelectionMode. */
class SelectionListener implements GalleryView.OnSelectionEventListener {

    private final MainActivity.TitleBar bar;

    SelectionListener(MainActivity.TitleBar bar) {
        this.bar = bar;
    }

    @Override
    public void onSelectionChanged(boolean active) {
        if (active) {
            // Each activation creates a new SelectionMode and replaces the field.
            bar.actionMode = new SelectionMode((MainActivity) bar.getContext(), bar);
        } else if (bar.actionMode != null) {
            bar.actionMode.finish();
        }
    }
}
