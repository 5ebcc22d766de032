/*
 * Reports whether the user's selected city differs from the last one seen.
 */
package app.city3

interface UserChangedCityUseCase {

    fun hasCityChanged(): Boolean
}
