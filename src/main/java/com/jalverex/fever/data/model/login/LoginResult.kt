/*
 * Holds a login outcome, the social user plus new-user and onboarded flags, compared by value over
 * all three.
 */
package com.jalverex.fever.data.model.login

import app.login.model.SocialUser

class LoginResult(
    val socialUser: SocialUser,
    val newUser: Boolean,
    private val onboarded: Boolean,
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is LoginResult -> false
        else -> socialUser == other.socialUser && newUser == other.newUser && onboarded == other.onboarded
    }

    override fun hashCode(): Int {
        // Weights socialUser by 961, newUser by 31 and onboarded by 1; a user hash of 1 with both
        // flags true gives 961 + 31 + 1 = 993.
        return 31 * 31 * socialUser.hashCode() + 31 * (if (newUser) 1 else 0) + (if (onboarded) 1 else 0)
    }

    override fun toString(): String {
        return "LoginResult(socialUser=$socialUser, newUser=$newUser, onboarded=$onboarded)"
    }
}
