/*
 * Holds style entries as string keys mapped to string values, with HashMap behaviour unchanged.
 */
package graphic.shape;

import java.util.HashMap;

public class StyleMap extends HashMap<String, String> {
}
