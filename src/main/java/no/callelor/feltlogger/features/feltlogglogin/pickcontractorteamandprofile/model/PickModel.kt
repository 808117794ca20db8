package no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model

import no.callelor.common.model.resources.ResourceProvider

/** What the user does in the team and profile picker. */
sealed interface PickIntent

/** Logs as the team member [profileId]. */
data class SelectProfile(val profileId: Long) : PickIntent

/** Works in the machine team [contractorId] ([checked]) or no longer (not checked). */
data class SelectContractor(val contractorId: Long, val checked: Boolean) : PickIntent

/** Leaves the picker with [message] (an app message, such as FinishPage). */
data class Outcome(val message: Any) : PickIntent

/** One team or team member to pick; [checked]: the current choice. */
data class PickItem(val id: Long, val name: String, val checked: Boolean, val intent: PickIntent)

/** The picker: its title and the teams or team members. */
data class PickResult(val title: String, val items: List<PickItem>)

/** The picker's texts. */
class TeamSource(private val resourceProvider: ResourceProvider)
