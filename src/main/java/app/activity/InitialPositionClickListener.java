/*
 * A BlendModeClickListener for the text panel, built with its flag true.
 */
package app.activity;

class InitialPositionClickListener extends BlendModeClickListener {

    InitialPositionClickListener(TextEditorPanel p) {
        super(p, true);
    }
}
