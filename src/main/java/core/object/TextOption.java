/*
 * Holds a fixed list of allowed names and a chosen name that starts empty; setName does not check
 * the name against the list. getDisplayName swaps the empty name for a string resource looked up
 * through ResHelper.
 */
package core.object;

import android.content.Context;

import res.ResHelper;

/** One of a fixed list of names, such as a blend mode; the empty name is the default, shown as off. */
public class TextOption {

    private final String[] names;
    private String name = "";

    public TextOption(String... names) {
        this.names = names;
    }

    public String[] getNames() { return names; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public CharSequence getDisplayName(Context context) {
        return name.isEmpty() ? ResHelper.getString(context, 85) : name;
    }
}
