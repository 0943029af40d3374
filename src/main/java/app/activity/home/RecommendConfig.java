/*
 * Only the exact string "false" turns it off; a missing key or any other value leaves it on.
 */
package app.activity.home;

import core.config.Config;

/** On unless config "Home.Recommend" is "false". */
public final class RecommendConfig {

    public static boolean isEnabled() {
        return !"false".equals(Config.getInstance().get("Home.Recommend", ""));
    }
}
