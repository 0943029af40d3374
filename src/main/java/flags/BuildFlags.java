/*
 * Compile-time boolean constants for camera requirements and prompting.
 */
package flags;

public final class BuildFlags {

    public static final boolean requireCamera = false;
    public static final boolean requireCameraApp = true;
    public static final boolean promptEnabled = true;
}
