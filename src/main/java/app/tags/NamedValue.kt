package app.tags

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.QualifierValue

/**
 * A Koin qualifier named by its own class, so each subclass object is one distinct qualifier.
 */
abstract class NamedValue : Qualifier {
    override val value: QualifierValue
        get() = this::class.java.name
}
