package no.callelor.feltlogger.debuginfo

import no.callelor.common.model.navigation.EventChannel
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult

/** Opens the team or profile picker that the login's contractor role asks for. */
internal class NavigateToServiceCollector(private val navigateToService: EventChannel) : suspend (FeltBoksLoginResult) -> Unit {
    override suspend fun invoke(result: FeltBoksLoginResult) = ContractorRoleHandler(navigateToService)(StateResolver()(result))
}
