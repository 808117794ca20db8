package no.callelor.feltlogger.features.job.order

/**
 * Hide always reports a null team; Show narrows team to its non-null selectedTeam.
 */
sealed class TeamFilter(open val team: Team?) {
    /** Stands for no team filter where a filter is expected. */
    companion object

    data object Hide : TeamFilter(team = null) {
        override fun toString(): String {
            return "Hide"
        }
    }

    data class Show(val selectedTeam: Team, val teamsToPick: List<Team>) :
        TeamFilter(selectedTeam) {
        override val team: Team
            get() = selectedTeam
    }
}
