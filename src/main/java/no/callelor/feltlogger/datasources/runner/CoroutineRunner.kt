/*
 * Lets code in the runner package use the coroutines package's CoroutineRunner under this name.
 */
package no.callelor.feltlogger.datasources.runner

typealias CoroutineRunner = no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
