/*
 * Wraps a GoInitializer so callers can invoke it to suspend-fetch getFeltlibBuild's result.
 */
package no.callelor.feltlogger.debuginfo

import no.callelor.feltlogger.datasources.go.init.GoInitializer

internal class FeltlibBuildRef(private val receiver: GoInitializer) {
    suspend operator fun invoke(): Any? {

        return receiver.getFeltlibBuild()
    }

}
