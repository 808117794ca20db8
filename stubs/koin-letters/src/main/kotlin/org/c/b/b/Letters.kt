// Stands in for Koin's shrunk names org.c.b.b.* (org.koin.core.definition) that AppModules.kt uses.
package org.c.b.b

typealias a<T> = org.koin.core.definition.BeanDefinition<T>
typealias c_2 = org.koin.core.definition.Kind
typealias d<R> = org.koin.core.definition.KoinDefinition<R>
