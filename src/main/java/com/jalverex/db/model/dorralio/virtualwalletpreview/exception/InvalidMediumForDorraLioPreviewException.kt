package com.jalverex.db.model.dorralio.virtualwalletpreview.exception

/**
 * Invalid medium for virtual wallet preview exception
 *
 */
class InvalidMediumForDorraLioPreviewException : Exception()
