/*
 * Converts admin API responses into domain models through extension functions, and bundles the
 * results into an AdminDataDto. Callers bring the extensions into scope with a with block, as the
 * load lambdas do on the owner's dtoMapper, and each mapping is a plain field copy.
 */
package no.callelor.feature.admin.data

import no.callelor.common.AllOrganizationDto
import no.callelor.common.FeltBoksListDto
import no.callelor.common.HarvesterListResponse
import no.callelor.common.OrgResponse
import no.callelor.common.OrganizationDto
import no.callelor.common.VehicleKind
import no.callelor.common.items

object DtoMapper {

    /**
     * Arguments are passed positionally, so their order must match the AdminDataDto constructor.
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
     * Maps items one to one in order; an empty list gives an empty list.
     */
    fun HarvesterListResponse.toHarvesters() = items.map {
        TeamMember(
            userId = it.userId,
            teamIds = it.teamIds,
            mobileNumber = it.mobileNumber,
            firstName = it.firstName,
            lastName = it.lastName,
            email = it.email
        )
    }

    fun FeltBoksListDto.toForwarders() = items.map {
        // Logins and boxes are reduced to their ids only.
        Team(
            id = it.id,
            name = it.name,
            skogDataLoginIds = it.logins.map { login -> login.id },
            feltBoksIds = it.boxes.map { box -> box.id },
            editableByOrgAdmin = it.editableByOrgAdmin
        )
    }

    /**
     * A null receiver gives null, not an empty list, and BoxLoadLambda returns that null directly.
     */
    fun OrganizationDto?.toItems() = this?.items?.map {
        FeltBoks(
            it.id, it.alias, it.ssid, it.password, it.machineType.mapVehicleType()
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
     * The flat address fields of the response are grouped into one Address.
     */
    fun OrgResponse.toOrg() =
        Organization(
            number = orgNum, name = name, email = email, address = Address(
                address, postalCode, postalCity
            )
        )

    /**
     * area is passed through unchanged and may be null.
     */
    fun AllOrganizationDto.toArea(area: String?) = AllOrganization(
        items.map {
            // Each entry gets the same field mapping as toOrg.
            Organization(
                number = it.orgNum,
                name = it.name,
                email = it.email,
                address = Address(it.address, it.postalCode, it.postalCity)
            )
        },
        area
    )

}
