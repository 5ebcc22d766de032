/*
 * Each identifier constant carries a fixed key string; the last two differ only by underscore
 * versus hyphen.
 */
package app.store;

public enum IdentifierType {
    VUID ("vuid"),
    FS_USER_ID ("fs_user_id"),
    FS_USER_ID_ALIAS ("fs-user-id");

    private final String keyString;

    IdentifierType(String keyString) {
        this.keyString = keyString;
    }

    public String getKeyString() {
        return keyString;
    }
}
