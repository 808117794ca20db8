/*
 * Combines a login result and an enabled flag into a Pair without transforming either.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.datasources.account.FeltBoksLoginResult

internal suspend fun PairMappingLambda(
    loginResult: FeltBoksLoginResult,
    enabled: Boolean
): Pair<FeltBoksLoginResult, Boolean> =
    (loginResult to enabled)
