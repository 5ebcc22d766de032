package device.signals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Covers the raw ArrayList and Map casts in put.
 */
@SuppressWarnings("unchecked")
public abstract class SignalCollectorBase {
    /**
     * Storage area for successfully collected values.
     */
    protected HashMap<String, Object> values = new HashMap<>();

    /**
     * Storage area for signals that failed to fetch.
     */
    protected HashMap<String, String> errors = new HashMap<>();

    /**
     * Stores a collected value under the given key. If a value is:
     * 1) null: recorded as an "RE04" error.
     * 2) empty string: recorded as an "RE04" error.
     * 3) empty ArrayList or empty Map: recorded as an "RE04" error.
     * 4) Integer, Long, Float, Double: its string representation is stored.
     * 5) anything else: stored as is.
     *
     * @param key  the signal key
     * @param data the collected value
     */
    public final void put(String key, Object data) {
        // RE04 - Collection exception, data unavailable
        if (data == null) {
            errors.put(key, "RE04");
            return;
        }
        if (data instanceof String) {
            if (((String) data).isEmpty()) {
                errors.put(key, "RE04");
                return;
            }
        } else if (data instanceof ArrayList) {
            if (((ArrayList) data).isEmpty()) {
                errors.put(key, "RE04");
                return;
            }
        } else if (data instanceof Map) {
            if (((Map) data).isEmpty()) {
                errors.put(key, "RE04");
                return;
            }
        } else if (data instanceof Integer || data instanceof Float || data instanceof Double || data instanceof Long) {
            // Example: Integer 1 is stored as "1", and Float 1.5f as "1.5".
            data = String.valueOf(data);
        }
        values.put(key, data);
    }
}
