/*
 * Exports the Object.Text presets as UTF-8 text into text_presets.json and shows its path, or the
 * error text on failure.
 */
package app.activity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import data.settings.SettingsStore;
import res.ResHelper;

/** Writes the presets to a file in the app's external files and tells where. */
class PresetBackupClickListener extends PanelAction {

    PresetBackupClickListener(TextEditorPanel p) {
        super(i -> {
            File f = new File(p.context.getExternalFilesDir(null), "text_presets.json");
            String m = f.getPath();
            try {
                // Overwrites any earlier backup at the same path.
                Files.write(f.toPath(), SettingsStore.getInstance().export("Object.Text").getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                m = e.toString();
            }
            ((EditorActivity) p.context).showMessage(m, ResHelper.getString(p.context, 654), null);
        });
    }
}
