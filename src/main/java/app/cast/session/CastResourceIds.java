/*
 * Holds title and subtitle identifiers, set once when the class initializes.
 */
package app.cast.session;

public final class CastResourceIds {
    public static final int subtitleId;
    public static final int titleId;

    static {
        titleId = 2131427660;
        subtitleId = 2131427661;
    }
}
