/*
 * Empty deprecated marker interface with no methods to implement.
 */
package location2;

@Deprecated
public interface LegacyCallback
{
}
