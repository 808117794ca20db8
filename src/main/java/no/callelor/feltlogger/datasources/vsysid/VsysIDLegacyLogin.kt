package no.callelor.feltlogger.datasources.vsysid

/**
 * Legacy VSYS-ID login: organisation number, user name and contractor
 * organisation number.
 */
data class VsysIDLegacyLogin(
    val orgNum: String,
    val username: String,
    val contractorOrgNum: String,
)
