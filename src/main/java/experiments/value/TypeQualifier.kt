/*
 * A qualifier built from a class, whose full name comes from Koin's getFullName once at
 * construction; equality and hashing depend only on that name.
 */
package experiments.value

import org.koin.ext.getFullName as qualifiedName
import kotlin.reflect.KClass

class TypeQualifier(private val type: KClass<*>) : Scope {

    private val typeName: String = type.qualifiedName()

    override val value: String
        get() = typeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares runtime classes, so a RootScopeQualifier holding the same string never equals
        // this.
        if (javaClass != other?.javaClass) return false

        other as TypeQualifier
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "q:'$value'"
    }
}
