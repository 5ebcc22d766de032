/*
 * Exception raised for an unrecognised ticket type; its message quotes the rejected value.
 */
package com.jalverex.fever.data.ticket.domain.exception

class InvalidTicketTypeException(type: String) :
    Exception("The given ticket type ($type) is invalid")
