// Stands in for Koin's shrunk name org.c.b.m.a (org.koin.core.scope.Scope).
package org.c.b.m

typealias a = org.koin.core.scope.Scope
