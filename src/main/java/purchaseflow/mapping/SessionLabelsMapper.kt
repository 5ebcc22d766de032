/*
 * Builds summary session info from typed label entries plus the event name.
 */
package purchaseflow.mapping

import checkout2.SummarySessionInfo
import com.jalverex.fever.data.purchaseflow.data.model.SessionsLabelsInfoDTO
import com.jalverex.fever.data.purchaseflow.data.model.SessionsLabelsInfoDTO.SessionType

fun List<SessionsLabelsInfoDTO>.toSessionInfo(eventName: String): SummarySessionInfo {
    // Uses the first entry of each type; a missing entry or null value gives "", so a list with
    // only TIME yields empty date and place.
    val date = this.find { session -> session.type == SessionType.DATE }?.value ?: ""
    val time = this.find { session -> session.type == SessionType.TIME }?.value ?: ""
    val placeName = this.find { session -> session.type == SessionType.PLACE }?.value ?: ""

    // The constructor order is name, place, date, time.
    return SummarySessionInfo(eventName, placeName, date, time)
}
