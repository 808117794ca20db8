// Stands in for Koin's shrunk name org.c.b.i.a (org.koin.core.parameter.ParametersHolder).
package org.c.b.i

typealias a = org.koin.core.parameter.ParametersHolder
