package no.callelor.feltlogger.datasources.login

/** What the logged-in user still has to choose of the contractor's machine teams. */
sealed interface ContractorRole

/** The organisation has several machine teams and none is chosen: the user picks one. */
data object TeamRole : ContractorRole

/** The chosen team has several members and none is the user's profile: the user picks one. */
data object TeamMemberRole : ContractorRole

/** Nothing to choose. */
data object NoContractorRole : ContractorRole
