/*
 * Maps gender DTOs one-to-one into Gender objects, preserving order and copying key and name.
 */
package gender.mapping

import com.jalverex.fever.data.gender.data.model.GenderDTO
import gender.Gender

fun List<GenderDTO>.toGenderList(): List<Gender> = this.map { it.toGender() }

fun GenderDTO.toGender() = Gender(
    key = key,
    name = name,
)
