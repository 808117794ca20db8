// Stands in for Koin's shrunk names org.c.b.e.* (org.koin.core.instance) that AppModules.kt uses.
package org.c.b.e

typealias a<T> = org.koin.core.instance.FactoryInstanceFactory<T>
typealias b_2 = org.koin.core.instance.InstanceFactory<*>
typealias g_2<T> = org.koin.core.instance.SingleInstanceFactory<T>
