/*
 * Sealed descriptor kinds whose toString and hashCode both come from the subclass's simple name.
 */
package serial.descriptors

public sealed class SerialKind {
    override fun hashCode(): Int = toString().hashCode()

    override fun toString(): String = this::class.simpleName!!

    public object CONTEXTUAL : SerialKind()

    public object PolymorphicKind : SerialKind()
}
