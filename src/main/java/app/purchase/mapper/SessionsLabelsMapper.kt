/*
 * Registers a Moshi adapter that maps any unrecognised SessionType JSON value to UNKNOWN instead
 * of failing the parse; call it on the builder before build().
 */
package app.purchase.mapper

import com.jalverex.fever.data.purchaseflow.data.model.SessionsLabelsInfoDTO
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter

fun Moshi.Builder.withSessionsLabelsInfo(): Moshi.Builder {
    return this.add(
        SessionsLabelsInfoDTO.SessionType::class.java,
        EnumJsonAdapter.create(SessionsLabelsInfoDTO.SessionType::class.java)
            .withUnknownFallback(SessionsLabelsInfoDTO.SessionType.UNKNOWN)
    )
}
