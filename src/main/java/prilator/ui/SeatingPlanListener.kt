/*
 * Declares one callback for each seating plan event: finalization, session start, session id
 * received, session id saved, a generic payload, session cleared, session expired and an empty
 * state. Every implementer must override all eight.
 */
package prilator.ui

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanFinalized
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionIdPayload
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanSessionStarted

interface SeatingPlanListener {
    fun onFinalized(payload: SeatingPlanFinalized)

    fun onSessionStarted(payload: SeatingPlanSessionStarted)

    fun onSessionIdReceived(payload: SeatingPlanSessionIdPayload)

    fun onPayloadReceived(payload: SeatingPlanPayload)

    fun onSessionIdSaved(payload: SeatingPlanSessionIdPayload)

    fun onSessionCleared()

    fun onSessionExpired()

    fun onEmpty()
}
