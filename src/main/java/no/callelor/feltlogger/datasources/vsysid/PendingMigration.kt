package no.callelor.feltlogger.datasources.vsysid

/**
 * A migration that has yet to run: the contractor org numbers, the legacy logins and the entry org
 * number it works on.
 */
data class PendingMigration(
    val contractorOrgNums: Set<String>,
    val legacyLogins: List<VsysIdLegacyLogin>,
    val entryOrgNum: String,
)
