/*
 * Reacts to each ChallengeState by placing the matching screen (web challenge, native challenge or
 * result) into the single cko_3ds_fragment container. Each handled state logs, fades the content
 * layout in if it is hidden, then commits a replace; the unknown state changes nothing.
 */
package com.garvatro.threedsobfuscation

import android.view.View
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import com.garvatro.threeds.ui.Checkout3DSActivity

/**
 * Acts as a function of ChallengeState so it can serve as a state callback; it changes views and
 * fragments, so call it on the main thread.
 */
internal class ChallengeStateHandler(
    private val activity: Checkout3DSActivity,
) : (ChallengeState) -> Unit {

    override fun invoke(challengeState: ChallengeState) {
        when (challengeState) {
            is ChallengeState.ChallengeRequired -> {
                Logger.logMessage(Application.IdcilIvg(""))
                // Checking visibility first keeps the fade-in from replaying when states follow
                // one another while the layout is already shown.
                if (activity.binding.contentLayout.visibility != View.VISIBLE) {
                    activity.binding.contentLayout.visibility = View.VISIBLE
                    activity.animateIn(
                        activity.binding.contentLayout,
                        R.anim.cko_entry_animation_fade_in,
                    )
                }
                val fragmentManager = activity.supportFragmentManager

                // An existing ChallengeWebFragment in the container is reused, otherwise a new one
                // is made; the hard cast expects the container to hold a BaseFragment or nothing.
                val challengeWebFragment =
                    (fragmentManager.findFragmentById(R.id.cko_3ds_fragment) as BaseFragment?) as? ChallengeWebFragment
                        ?: ChallengeWebFragment()
                // replace drops whatever the container held; commit is asynchronous, so the swap
                // runs on a later main-thread pass.
                fragmentManager.beginTransaction()
                    .replace(R.id.cko_3ds_fragment, challengeWebFragment)
                    .commit()
            }

            is ChallengeState.ChallengeStarted -> {

                Logger.logMessage(Application.IdcilIvg(""))
                if (activity.binding.contentLayout.visibility != View.VISIBLE) {
                    activity.binding.contentLayout.visibility = View.VISIBLE

                    activity.animateIn(
                        activity.binding.contentLayout,
                        R.anim.cko_entry_animation_fade_in,
                    )
                }
                val fragmentManager = activity.supportFragmentManager

                // Same reuse rule, matched on ChallengeFragment.
                val challengeFragment =
                    (fragmentManager.findFragmentById(R.id.cko_3ds_fragment) as BaseFragment?) as? ChallengeFragment
                        ?: ChallengeFragment()
                fragmentManager.beginTransaction()
                    .replace(R.id.cko_3ds_fragment, challengeFragment)
                    .commit()
            }

            is ChallengeState.ChallengeUnknown -> {
            }

            is ChallengeState.ChallengeCompleted -> {
                Logger.logMessage(Application.IdcilIvg(""))
                if (activity.binding.contentLayout.visibility != View.VISIBLE) {
                    activity.binding.contentLayout.visibility = View.VISIBLE

                    activity.animateIn(
                        activity.binding.contentLayout,
                        R.anim.cko_entry_animation_fade_in,
                    )
                }
                val fragmentManager = activity.supportFragmentManager
                // Same reuse rule, matched on ResultFragment.
                val resultFragment =
                    (fragmentManager.findFragmentById(R.id.cko_3ds_fragment) as BaseFragment?) as? ResultFragment
                        ?: ResultFragment()

                fragmentManager.beginTransaction()
                    .replace(R.id.cko_3ds_fragment, resultFragment)
                    .commit()
            }
        }
    }
}
