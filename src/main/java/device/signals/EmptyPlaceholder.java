package device.signals;

/**
 * Has no members.
 */
public final class EmptyPlaceholder {

}
