/*
 * Holds one public static final int, themeId, whose value is fixed at compile time.
 */
package app.cast.session;

public final class ThemeIds {
    public static final int themeId = 2132083088;
}
