/*
 * Holds a user id, session id and permission set; every accessor is synchronized on the instance,
 * and the fields are assigned only in the constructor.
 */
package app.store;

import java.util.Set;

public class SessionKey {
    // Thread Safe Session Key Object.

    private String userId = null;
    private String sessionId = null;
    private Set<String> permissions = null;

    public SessionKey(String userId, String sessionId, Set<String> permissions) {
        this.userId = userId;
        this.sessionId = sessionId;
        this.permissions = permissions;
    }

    /**
     * Compares all three fields with equals; this object's session and user ids must be non-null,
     * or the call throws NullPointerException.
     */
    public Boolean matches(SessionKey rhs) {
        return (this.getSessionId().equals(rhs.getSessionId()) &&
                this.getUserId().equals(rhs.getUserId()) &&
                this.getPermissions().equals(rhs.permissions));
    }

    public synchronized Set<String> getPermissions() { return permissions; }
    public synchronized String getSessionId()        { return sessionId;   }
    public synchronized String getUserId()           { return userId;      }

    /**
     * The copy refers to the same permissions Set instance, so any change to that set shows in
     * both objects.
     */
    public synchronized SessionKey copy() {
        return new SessionKey(userId, sessionId, permissions);
    }

    public synchronized Boolean hasPermissions() {
        return permissions != null && !permissions.isEmpty();
    }

    /**
     * Both ids must be non-null and non-empty; permissions are not checked here.
     */
    public synchronized Boolean isComplete() {
        return (
            userId != null &&    !userId.isEmpty() &&
            sessionId != null && !sessionId.isEmpty()
        );
    }
}
