// Stands in for Koin's shrunk name org.c.b.g.a (org.koin.core.module.Module).
package org.c.b.g

typealias a = org.koin.core.module.Module
