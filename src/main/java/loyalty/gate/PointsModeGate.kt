/*
 * Answers whether the points loyalty mode should be used.
 */
package loyalty.gate

public interface PointsModeGate {

    public fun isEnabled(): Boolean
}
