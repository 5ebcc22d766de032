/*
 * Maps a configuration DTO to BeldaVexConfig, keeping only its url.
 */
package beldavex.mapping

import com.jalverex.fever.data.beldavex.data.model.BeldaVexConfigurationDTO
import beldavex.BeldaVexConfig

fun BeldaVexConfigurationDTO.toBeldaVex(): BeldaVexConfig =
    BeldaVexConfig(url = url)
