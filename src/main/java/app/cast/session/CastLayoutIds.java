/*
 * Holds one layout identifier, set once in a static initializer.
 */
package app.cast.session;

public final class CastLayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2130968816;
    }
}
