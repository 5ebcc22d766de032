/*
 * Maps seating data both ways between checkout and DTO, copying seats and hold token unchanged.
 */
package purchaseflow.mapping

import checkout2.SeatingData
import com.jalverex.fever.data.purchaseflow.data.model.SeatingDataDTO

fun SeatingDataDTO.toSeatingInfo() =
    SeatingData(seats = seats, holdToken = holdToken)

fun SeatingData.toSeatingData() =
    SeatingDataDTO(seats = seats, holdToken = holdToken)
