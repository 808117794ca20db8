/*
 * Maps a login result to a contractor role: a FeltBoksLoginSuccess yields its own
 * contractorRole(), and any other result yields NoContractorRole.
 */
package no.callelor.feltlogger.debuginfo

import no.callelor.feltlogger.datasources.login.ContractorRole
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.login.NoContractorRole

internal class StateResolver : suspend (FeltBoksLoginResult) -> ContractorRole {
    override suspend fun invoke(result: FeltBoksLoginResult): ContractorRole {
        // Results other than a success never reach contractorRole().
        return if (result is FeltBoksLoginSuccess) result.contractorRole() else NoContractorRole
    }
}
