// Stands in for Koin's shrunk name org.c.b.k.d (org.koin.core.registry.ScopeRegistry): d.b() is its root scope qualifier.
package org.c.b.k

import org.koin.core.registry.ScopeRegistry

object d {
    @Suppress("INVISIBLE_REFERENCE")
    fun b() = ScopeRegistry.rootScopeQualifier
}
