/*
 * An abstract ticket database built on t_2 that implements TicketDatabase, exposes a TicketDao and
 * holds the version steps.
 */
package com.jalverex.fever.data.ticket.data.database

import dao.TicketDao
import q2.t_2
import r2.b_2
import storage.TicketDatabase
import u2.g_2

abstract class TicketRoomDatabase : t_2(), TicketDatabase {
    abstract val ticketDao: TicketDao

    // Removes the content of every table in this database.
    override suspend fun clear() {
        g()
    }

    companion object {
        /**
         * Adding webExtension leaves existing Ticket rows null in that column.
         */
        val MIGRATION_1_2 = object : b_2(1, 2) {
            override fun a(db: g_2) {
                db.y("ALTER TABLE Ticket ADD COLUMN webExtension BLOB")
            }
        }

        /**
         * Only shop_ticket rows change, and they become session_ticket.
         */
        val MIGRATION_2_3 = object : b_2(2, 3) {
            override fun a(db: g_2) {
                db.y("UPDATE Ticket SET ticketType = 'session_ticket' WHERE ticketType = 'shop_ticket'")
            }
        }
    }
}
