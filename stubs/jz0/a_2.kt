// Stand-in for koin-core's ParametersHolder under the shrunk name the code's definitions take.
package jz0

typealias a_2 = org.koin.core.parameter.ParametersHolder
