/*
 * Forwards each Ktor client log message to the app logger under a fixed HTTP_Client tag.
 */
package no.callelor.feltlogger.di

import no.callelor.common.Logger

class HttpLogger internal constructor() : io.ktor.client.plugins.logging.Logger {
    override fun log(message: String) {
        Logger.log("HTTP_Client", message)
    }
}
