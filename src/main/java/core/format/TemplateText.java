/*
 * Thin subclass of StringTemplate whose build method returns whatever the inherited format call
 * produces.
 */
package core.format;

import util.text.StringTemplate;

/**
 * StringTemplate under the name the text panel uses; build gives the filled-in text.
 */
public class TemplateText extends StringTemplate {

    public TemplateText(String template) {
        super(template);
    }

    public String build() {
        return format();
    }
}
