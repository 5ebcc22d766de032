/*
 * Supplies the current City through invoke, returning null when none is available.
 */
package app.city

import com.jalverex.fever.data.city.domain.City

interface CityProvider {
    operator fun invoke(): City?
}
