/*
 * Holds a template and its key values; format replaces each {key} in the order the keys were first
 * set.
 */
package util.text;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Text with {name} placeholders, filled in by set and format.
 */
public class StringTemplate {

    private final String template;
    private final Map<String, String> values = new LinkedHashMap<>();

    public StringTemplate(String template) {
        this.template = template;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public String format() {
        String text = template;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // Replaces every occurrence, and placeholders whose key was never set stay as they
            // are: "{count} files" with count 3 gives "3 files". Setting a key again keeps its
            // first position.
            text = text.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        return text;
    }
}
