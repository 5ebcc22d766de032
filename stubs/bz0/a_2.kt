// Stand-in for koin-core's KoinComponent under the shrunk name the code implements.
package bz0

typealias a_2 = org.koin.core.component.KoinComponent
