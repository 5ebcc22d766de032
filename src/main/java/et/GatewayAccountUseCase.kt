package et

import dt.GatewayAccountRepository
import logging.Logger

/** Reads the payment gateways' accounts, as checkout.di registers it (nothing asks it for more yet). */
class GatewayAccountUseCase(repository: GatewayAccountRepository, logger: Logger)
