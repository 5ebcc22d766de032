/*
 * An empty final class with no members; in the shown code it serves as the type of a
 * ListenerBroadcaster constructor parameter.
 */
package app.cast.session;

public final class EmptyHolderThree {
}
