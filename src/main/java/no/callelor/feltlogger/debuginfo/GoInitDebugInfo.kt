/*
 * Suspends to fetch debug info from the data source reached through owner.goInit.
 */
package no.callelor.feltlogger.debuginfo

internal class GoInitDebugInfo(private val owner: ContactSupportInfo) {
    suspend fun run() = owner.goInit.getDataSource().getDebugInfo()

}
