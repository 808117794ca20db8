package no.callelor.common

// The organisation admin's replies under the names 002 (feature.admin.data) gives them.
typealias AllOrganizationDto = PBOrganizations
typealias OrganizationList = PBOrganizations
typealias OrgResponse = PBOrganization
typealias OrganizationDto = BoxList
typealias FeltBoksListDto = MachineTeamList
typealias HarvesterListResponse = TeamMemberList
typealias VehicleKind = ForestMachineType

val PBOrganizations.items: List<PBOrganization> get() = organizations
