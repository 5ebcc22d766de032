// Stand-in for io.insert-koin:koin-compose: UnknownKoinContext, thrown when a composition has no Koin context.
package org.koin.compose.error

class UnknownKoinContext : Exception("Koin context has not been initialized in rememberKoinApplication or KoinApplication")
