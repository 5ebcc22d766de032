// Stand-in for koin-core's GlobalContext under the name the debug experiments presenter calls it by.
package rz0

typealias ServiceLocator = org.koin.core.context.GlobalContext
