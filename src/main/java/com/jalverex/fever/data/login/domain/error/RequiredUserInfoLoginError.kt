/*
 * Stateless singleton exception; being a data object gives it a readable toString and equality.
 */
package com.jalverex.fever.data.login.domain.error

data object RequiredUserInfoLoginError : Exception()
