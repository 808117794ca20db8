/*
 * Pairs an organisation number with its settings Response as immutable data.
 */
package no.callelor.feltlogger.datasources.agreements

import no.callelor.common.Response

data class OrgSettingsDto(
    val orgNum: String,
    val settings: Response,
) {

}
