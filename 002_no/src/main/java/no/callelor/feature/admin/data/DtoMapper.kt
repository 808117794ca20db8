package no.callelor.feature.admin.data

import no.callelor.common.AllOrganizationDto
import no.callelor.common.FeltBoksListDto
import no.callelor.common.HarvesterListResponse
import no.callelor.common.OrgResponse
import no.callelor.common.OrganizationDto
import no.callelor.common.VehicleKind

object DtoMapper {

    /**
     * Values go to AdminDataDto by position, so argument order must match its constructor.
     */
    fun create(
        orgs: AllOrganization,
        org: Organization?,
        feltBoksList: List<FeltBoks>?,
        forwarders: List<Team>,
        harvesters: List<TeamMember>
    ) = AdminDataDto(
        orgs, org, feltBoksList, forwarders, harvesters
    )

    /**
     * Keeps response order; inactive members are copied with their flag rather than filtered out.
     */
    fun HarvesterListResponse.toHarvesters() = items.map {
        TeamMember(
            id = it.id,
            name = it.name,
            team = it.team,
            driverAccess = it.driverAccess,
            orgAccess = it.orgAccess,
            inactive = it.inactive
        )
    }

    fun FeltBoksListDto.toForwarders() = items.map {
        Team(
            id = it.id,
            name = it.name,
            driverAccess = it.driverAccess,
            orgAccess = it.orgAccess,
            inactive = it.inactive
        )
    }

    /**
     * Returns null, not an empty list, when the DTO itself or its items are null.
     */
    fun OrganizationDto?.toItems() = this?.items?.map {
        FeltBoks(
            it.id, it.name, it.code, it.description, it.type.mapVehicleType()
        )
    }

    // Unknown kinds are treated as harvesters.
    fun VehicleKind.mapVehicleType() = when(this) {
        VehicleKind.combi -> VehicleType.Combi
        VehicleKind.harvester -> VehicleType.Harvester
        VehicleKind.forwarder -> VehicleType.Forwarder
        else -> VehicleType.Harvester
    }

    /**
     * Street, zip code and city from the flat response are combined into one Address.
     */
    fun OrgResponse.toOrg() =
        Organization(
            id = id, name = name, description = description, address = Address(
                street, zipCode, city
            )
        )

    /**
     * The area is passed through unchanged and may be null.
     */
    fun AllOrganizationDto.toArea(area: String?) = AllOrganization(
        items.map {
            Organization(
                id = it.id,
                name = it.name,
                description = it.description,
                address = Address(it.street, it.zipCode, it.city)
            )
        },
        area
    )

}
