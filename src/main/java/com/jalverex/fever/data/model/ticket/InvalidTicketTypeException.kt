/*
 * Exception for an unrecognised ticket type string, with the rejected value placed inside its
 * message.
 */
package com.jalverex.fever.data.model.ticket

class InvalidTicketTypeException(type: String) : Exception("The given ticket type ($type) is invalid")
