/*
 * Structural descriptor kinds: singletons for class, list, map and object.
 */
package serial.descriptors

public sealed class StructureKind : SerialKind() {
    public object CLASS : StructureKind()

    public object LIST : StructureKind()

    public object MAP : StructureKind()

    public object OBJECT : StructureKind()
}
