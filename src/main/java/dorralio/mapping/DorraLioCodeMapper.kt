/*
 * Converts a code DTO into DorraLioCode, passing value and imageUrl through unchanged.
 */
package dorralio.mapping

import app.dorralio.DorraLioCode
import com.jalverex.fever.dorralio.data.model.DorraLioCodeDTO

fun DorraLioCodeDTO.toDorraLioCode() =
    DorraLioCode(value, imageUrl)
