package no.callelor.feltlogger.debuginfo

import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess

/** Lets through the logins that settled as logged in; only they carry a contractor role. */
internal class DebounceFilter : suspend (FeltBoksLoginResult) -> Boolean {
    override suspend fun invoke(result: FeltBoksLoginResult): Boolean = result is FeltBoksLoginSuccess
}
