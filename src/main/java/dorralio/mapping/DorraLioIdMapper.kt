package dorralio.mapping

import app.dorralio.DorraLioId
import com.jalverex.fever.dorralio.data.model.DorraLioIdDTO

/**
 * Wraps the raw id from the DTO in the domain DorraLioId type.
 */
fun DorraLioIdDTO.toDorraLioId() = DorraLioId(id)
