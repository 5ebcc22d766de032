package device;

/**
 * Identifies the device this installation runs on.
 */
public interface DeviceUtils {
    String getDeviceId();
}
