/*
 * Checks that the conversion from the server's ticket to the app's ticket maps its status,
 * validation method, type and price fields, and that it rejects a type the app does not know.
 */
package com.jalverex.fever.data.model.ticket

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs under a plain Application rather than the test application, so this test has no Koin to
 * stop afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TicketDTOKtTest {

    @Test
    fun `server ticket maps its status, validation and price fields onto the ticket`() {
        val ticket = TicketDTO(
            id = 7, numberOfTickets = 4, validationCount = 1, status = 1, isCanValidate = true,
            validationMethod = "in_app", planCoverImage = "cover.png", surchargeApplied = 1.5f,
            type = "game_ticket",
        ).toTicket()

        assertEquals(Ticket.TicketStatus.ACTIVE, ticket.ticketStatus)
        assertTrue(ticket.isActive && ticket.isCanValidate && ticket.isGame)
        assertEquals(Ticket.ValidationMethodType.IN_APP, ticket.validationMethodType)
        assertEquals("cover.png", ticket.planCoverImage)
        assertEquals(1.5f, ticket.surchargeApplied)
        // The number remaining is numberOfTickets minus validationCount: 4 − 1 = 3.
        assertEquals(3, ticket.numTicketsRemaining)
    }

    @Test(expected = InvalidTicketTypeException::class)
    fun `an unknown ticket type is refused`() {
        // Every field but the type keeps its default, so only the unknown type can cause the
        // refusal.
        TicketDTO(type = "raffle_ticket").toTicket()
    }
}
