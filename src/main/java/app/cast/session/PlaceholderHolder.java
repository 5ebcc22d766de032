/*
 * An empty final class with no members; it is the type of a SessionBinderImpl constructor
 * parameter, for which SessionManagerBase passes null.
 */
package app.cast.session;

public final class PlaceholderHolder {
}
