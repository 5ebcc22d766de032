/*
 * Turns loyalty data into two LiveData streams for a progress view: the points label and one icon
 * per level. Callers push new data through updateProgressIcons and updatePoints, and the view
 * observes the matching getters. Each update replaces the whole state by assigning value, so calls
 * must come from the main thread.
 */
package app.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalverex.fever.loyalty.model.LoyaltyPoints

class LoyaltyProgressViewModel : ViewModel() {

    sealed class PointsState {
        object Hidden : PointsState()
        data class ShowPoints(
            val points: String
        ) : PointsState()
    }

    sealed class ProgressState {
        object Empty : ProgressState()
        data class ShowProgress(
            val progressIcons: List<String>
        ) : ProgressState()
    }

    private val pointsState = MutableLiveData<PointsState>()
    fun getPointsState(): LiveData<PointsState> {
        return pointsState
    }

    private val progressState = MutableLiveData<ProgressState>()
    fun getProgressState(): LiveData<ProgressState> = progressState

    fun updateProgressIcons(
        levelProgressIcons: List<String>,
        levelLockedIcon: String,
        levelCount: Int
    ) {
        // An empty icon list gives Empty whatever levelCount is, so no locked icons are shown.
        progressState.value = if (levelProgressIcons.isEmpty()) {
            ProgressState.Empty
        } else {
            // Padding example: icons [a, b], locked icon L and levelCount 4 become [a, b, L, L].
            // When levelCount is not above the list size, nothing is added and extra icons are
            // kept.
            val progressIcons = levelProgressIcons.toMutableList()
            // Fill the remaining levels with the locked icon
            if (levelCount > levelProgressIcons.size) {
                (0 until levelCount - levelProgressIcons.size).forEach {
                    progressIcons.add(levelLockedIcon)
                }
            }

            // Reversing puts the locked levels first: [a, b, L, L] becomes [L, L, b, a].
            progressIcons.reverse()
            ProgressState.ShowProgress(progressIcons)
        }
    }

    fun updatePoints(
        points: LoyaltyPoints?
    ) {
        // A null LoyaltyPoints hides the points; otherwise the points value is shown as its plain
        // toString text.
        pointsState.value = points?.let {
            PointsState.ShowPoints(it.points.toString())
        } ?: PointsState.Hidden
    }
}
