package no.callelor.feltlogger.features.job.access

/**
 * Refreshes the login config, then cleans up the confirmed org numbers that the completed session does not cover.
 */
private suspend fun VsysIDLoginManager.cleanupOrgsCoroutine(phase: AwaitingAccessConfirmation) {
    loginRepository.refreshLoginConfig()
    val completion = phase.completion
    // Orgs the session covers are kept; with no session token, all confirmed orgs are removed.
    val orgsToCleanup = (phase.confirmedCleanupOrgNums - (if (completion.sessionToken != null) completion.query.orgNums() else emptySet())).toList()
    skogdataClient.cleanupVsysIdOrgs(orgsToCleanup, true)
}
