package com.jalverex.db.model.dorralio.highlightedvirtualwallet.exception

/**
 * Invalid highlighted virtual wallet exception
 *
 */
class InvalidHighlightedDorraLioException : Exception()
