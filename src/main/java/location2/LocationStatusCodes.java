package location2;

import com.google.android.gms.common.api.Status;

/**
 * Helpers for location status codes.
 */
@Deprecated
public final class LocationStatusCodes {
    /**
     * Keeps 0, 1 and 1000 to 1005; any other code becomes 1.
     */
    public static int sanitizeStatusCode(final int n) {
        // Example: 5 becomes 1, 1003 stays 1003, 1006 becomes 1.
        if ((n < 0 || n > 1) && (n < 1000 || n >= 1006)) {
            return 1;
        }
        return n;
    }
    
    /**
     * Builds a {@link Status}, mapping code 1 to 13.
     */
    public static Status toStatus(final int n) {
        int statusCode;
        // Code 1 is never passed on as is; 1 becomes 13 and every other code is kept.
        if ((statusCode = n) == 1) {
            statusCode = 13;
        }
        return new Status(statusCode);
    }
}
