package no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile

// Borrowed by the navigation (the team and profile picker owns it).
/** What the contractor picker picks: the machine team or the team member (profile). */
enum class PickType { Team, TeamMember }
