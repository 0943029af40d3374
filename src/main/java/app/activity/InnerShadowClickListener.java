/*
 * The shadow editor run with inner set, so its keys start with InnerShadow.
 */
package app.activity;

class InnerShadowClickListener extends ShadowClickListener {

    InnerShadowClickListener(TextEditorPanel p) {
        super(p, true);
    }
}
