/*
 * Wraps the data source's internet connectivity query as a no-argument Boolean function.
 */
package no.callelor.feltlogger.datasources.flow

import no.callelor.library.feature.common.datasource.CommonDataSource

internal class InternetConnectionCheck(private val dataSource: CommonDataSource) : () -> Boolean {
    override fun invoke(): Boolean = dataSource.isConnectedToInternet()
}
