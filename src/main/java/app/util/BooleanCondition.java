/*
 * Declares one no-argument boolean test for callers to implement.
 */
package app.util;

public interface BooleanCondition {

	boolean check();
}
