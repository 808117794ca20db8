/*
 * Forwards org activation by org number to the session store.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class OrgActivationReference(private val store: VsysIDSessionStore) {
    suspend operator fun invoke(orgNum: String) = store.activateOrg(orgNum)
}
