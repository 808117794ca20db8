// Borrowed: stands in for the app's Koin modules (no.callelor.feltlogger.app.di.modules.appModules, the
// dependency-injection part) until that part is in; delete this file then.
package no.callelor.feltlogger.app.di.modules

import org.koin.core.module.Module

fun appModules(): List<Module> = emptyList()
