/*
 * Holds the org numbers VSYS-ID can cover and whether VSYS-ID is forced.
 */
package no.callelor.feltlogger.datasources.vsysid

data class VsysIDLoginConfig(
    val coverableOrgNums: Set<String>,
    val forceVsysID: Boolean,
)
