package phone

import app.phonenumber.di.phoneModule
import org.koin.core.module.Module

/** Phone verification definitions. */
fun getPhoneModule(): Module = phoneModule
