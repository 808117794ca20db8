package no.callelor.feltlogger.features.job.pickjob.order

import commonstrings.Res
import commonstrings.all
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.features.destinations.NavDestination
import no.callelor.feltlogger.features.job.order.JobAction
import no.callelor.feltlogger.features.job.order.Team
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.getString

// The order presenter's names for the job list's models.

/** The teams to pick from, with the chosen one, or none to pick from. */
sealed interface OptionResult {
    data object Empty : OptionResult
}

data class OptionGroup(val selectedOption: Team, val options: List<Team>) : OptionResult

fun LeadingCard(title: String, titleIcon: String?, iconResId: DrawableResource, route: JobAction) =
    no.callelor.feltlogger.features.job.order.LeadingCard(title, titleIcon, iconResId, route)

object NavigateTo {
    fun Open(destination: NavDestination) = no.callelor.feltlogger.features.job.order.NavigateTo(destination)
}

/** The option that leaves the teams unfiltered. */
suspend fun loadTitle2(): Team = Team(getString(Res.string.all), "")

/** Whether the organisation's SkogData features (its remaining tasks among them) are on. */
fun DataAvailability.isFeatureEnabled(): Boolean = isEnabled()
