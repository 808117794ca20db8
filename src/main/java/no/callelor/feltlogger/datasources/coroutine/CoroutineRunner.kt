/*
 * Lets code in the coroutine package name the shared supervisor-scoped CoroutineRunner.
 */
package no.callelor.feltlogger.datasources.coroutine

typealias CoroutineRunner = no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
