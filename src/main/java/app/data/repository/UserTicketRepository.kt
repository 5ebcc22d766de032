/*
 * Serves the signed-in user's tickets by calling the remote ticket service and mirroring what it
 * returns into a local entity cache, so that failed reads can be answered from stored copies.
 * Ticket lists and details are requested for the user id held in session preferences. Successful
 * results are converted to entities and written to the cache, while a failed first list page or a
 * failed detail load is answered from it. Validation, exchange, SMS and transfer calls go straight
 * to the service, and two of them reduce the response to a single id.
 */
package app.data.repository

import app.api.TicketApi
import entity.cache.EntityCache
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TransferTicketsLink
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import component.AppComponent
import app.ticket.mapper.TicketDomainMapper
import app.ticket.mapper.TicketEntityMapper
import model.CarouselResponse
import app.network.result.Result
import app.network.result.getOrNull
import app.network.result.map
import session.SessionPreferences

/**
 * The service has no default and must be passed in. The cache and session preferences come from
 * AppComponent unless given. The class and getAllTickets are open, so a subclass can replace the
 * cache read.
 */
internal open class UserTicketRepository(
    private val database: EntityCache = AppComponent.get().database(),
    private val userTicketsService: TicketApi,
    private val appPreferences: SessionPreferences = AppComponent.get().sessionPreferences(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mapperToTicket: TicketEntityMapper = TicketEntityMapper(),
    private val mapperToTicketEntity: TicketDomainMapper = TicketDomainMapper()
) : app.remote.api.TicketApi {

    /**
     * Without a current user id this returns Result.Error() and makes no request.
     */
    override suspend fun getTickets(page: Int): Result<CarouselResponse<Ticket>> =
        appPreferences.currentUserId?.let {
            withContext(dispatcher) {
                var newTickets = userTicketsService.getUserTickets(it, page)
                when (newTickets) {
                    is Result.Success -> {
                        // New results are written with save, not update. A null results list
                        // writes nothing.
                        saveTicketEntities(newTickets.unwrap().results)
                    }
                    is Result.Error -> {
                        // On the first page, fall back to the stored tickets when the request fails
                        val tickets = getAllTickets()
                        // The fallback is used only for page 1 with a non-empty cache. A failed
                        // page 2, or page 1 with an empty cache, returns the service's error
                        // unchanged.
                        if (page == 1 && !getAllTickets().isNullOrEmpty()) {
                            newTickets = Result.Success(
                                CarouselResponse<Ticket>().apply {
                                    results = tickets
                                    // A total of -1 marks this response as built from stored
                                    // tickets rather than reported by the service.
                                    total = -1
                                }
                            )
                        }
                    }
                }

                return@withContext newTickets
            }
        } ?: Result.Error()

    /**
     * Runs on Dispatchers.Default, not the injected dispatcher, and never writes to the cache. It
     * returns null when there is no user, when the request fails, or when no ticket matches.
     */
    override suspend fun getLatestTicket(): Ticket? = withContext(Dispatchers.Default) {
        val latestTicket = userTicketsService.getUserTickets(
            appPreferences.currentUserId ?: return@withContext null,
            1
        ).getOrNull()

        // The first match in list order wins. For example, [expired, active with 0 remaining,
        // active with 2 remaining] yields the third ticket.
        latestTicket?.results?.find {
            !(it.isExpired) && it.isActive && it.numTicketsRemaining > 0
        }
    }

    /**
     * Each collection makes a new request and emits exactly one value: the remote result, the
     * cached ticket, or an error.
     */
    override suspend fun getTicket(ticketId: Long): Flow<Result<Ticket>> = flow {
        val ticketResult = userTicketsService.getTicketDetails(ticketId)
        if (ticketResult is Result.Success) {
            val ticket = ticketResult.unwrap()
            // A single detailed ticket is written with the update flag, so its stored entity is
            // updated rather than saved again.
            saveTicketEntities(listOf(ticket), true)
            emit(ticketResult)
        } else {
            // Use the stored ticket when the remote one can't be loaded
            getTicketById(ticketId)?.let {
                emit(Result.Success(it))
            } ?: emit(Result.Error())
        }
    }.flowOn(dispatcher)

    override suspend fun validateTickets(ticketId: Long, ticketNumber: Int): Result<Ticket> =
        userTicketsService.validateTickets(ticketId, ticketNumber)

    override suspend fun getTransferTicketId(transferIntentId: String): Result<Long> =
        userTicketsService.claimTicketTransfer(transferIntentId).map {
            it.ticketId
        }

    override suspend fun transferTicketsToFriend(
        ticketId: Long,
        numTickets: Int,
        closeFriendId: Long
    ): Result<String> =
        userTicketsService.transferTicketToCloseFriend(ticketId, numTickets, closeFriendId)
            .map {
                it.ticketTransferId
            }

    override suspend fun sendTransferCode(transferIntentId: String, phoneNumber: String): Result<Unit> =
        userTicketsService.sendTransferIntentSms(transferIntentId, phoneNumber)

    override suspend fun makeTicketExchange(ticketId: Long): Result<Unit> =
        userTicketsService.makeTicketExchange(ticketId)

    /**
     * Switches to Dispatchers.IO directly instead of the injected dispatcher.
     */
    override suspend fun createTransferLink(ticketId: Long, numTickets: Int): Result<TransferTicketsLink> =
        withContext(Dispatchers.IO) {
            userTicketsService.createTicketTransferLink(ticketId, numTickets)
        }

    private fun getTicketById(id: Long): Ticket? {
        return mapperToTicket.map(database.getById(id))
    }

    open fun getAllTickets(): List<Ticket> {
        // A null from the cache gives an empty list, and mapNotNull drops any entity that maps to
        // null.
        return database.getAll()?.mapNotNull {
            mapperToTicket.map(it)
        } ?: emptyList()
    }

    private fun saveTicketEntities(
        tickets: List<Ticket>?,
        isToUpdate: Boolean = false
    ) {
        // A null list skips the write entirely. Otherwise all converted entities are written in a
        // single save or update call.
        tickets?.map {
            mapperToTicketEntity.map(it)
        }?.also {
            if (isToUpdate) {
                database.update(it)
            } else {
                database.save(it)
            }
        }
    }
}
