package com.jalverex.db.model.dorralio.highlightedvirtualwallet.exception

/**
 * Invalid preview for highlighted virtual wallet exception
 *
 */
class InvalidPreviewForHighlightedDorraLioException : Exception()
