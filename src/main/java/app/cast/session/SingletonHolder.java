/*
 * A class with no members; its private constructor leaves INSTANCE as the only instance that
 * ordinary code can reach.
 */
package app.cast.session;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
