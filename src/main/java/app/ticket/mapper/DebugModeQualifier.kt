package app.ticket.mapper

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.QualifierValue

/** Names the Boolean binding that tells whether this is a debug build. */
object DebugModeQualifier : Qualifier {
    override val value: QualifierValue = "DebugMode"
}
