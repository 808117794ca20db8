package no.callelor.feature.admin.data

/** A part of the admin data that a refresh loads again. */
enum class CacheEntity {
    AllOrgs, Org, Box, Team, Member;

    companion object {
        val Organization = Org
        val Boxes = Box
        val Teams = Team
        val Members = Member
    }
}

enum class VehicleType { Combi, Harvester, Forwarder }

object Mappers {
    /** The organisation as the admin screens show it. */
    val mapper: (Organization) -> Organization = { it }
}
