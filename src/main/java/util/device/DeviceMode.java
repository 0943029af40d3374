/*
 * A single static flag, false unless code sets it; the tests set and reset it.
 */
package util.device;

/** Restricted: no free file access. Off unless set. */
public final class DeviceMode {

    public static boolean restricted;
}
