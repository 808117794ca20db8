/*
 * Lists organizations with the current number, which is null when none is set.
 */
package no.callelor.feature.admin.data

data class AllOrganization(val organizationList: List<Organization>, val currentOrgNum: String?)
