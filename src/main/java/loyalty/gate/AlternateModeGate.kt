/*
 * Answers whether the alternate loyalty mode should be used.
 */
package loyalty.gate

public interface AlternateModeGate {

    public fun isEnabled(): Boolean
}
