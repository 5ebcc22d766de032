package dt

import android.content.Context
import payment.methods2.GatewayAccountDataSource

/** The payment gateways' accounts over their stored copies, as checkout.di registers it (nothing asks it for more yet). */
class GatewayAccountRepository(context: Context, dataSource: GatewayAccountDataSource)
