// Stand-in for koin-core's Scope under the shrunk name the code's definitions take.
package mz0

typealias a_2 = org.koin.core.scope.Scope
