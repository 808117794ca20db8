/*
 * Declares the suspending backend operations for admin work. They cover authentication, reads of
 * the user, session, organization, client, admin and forest-owner data, and creating, updating or
 * deleting admin users, organizations, logins, teams, team members and feltbok entries. Every
 * member is suspend, so it can be called only from a coroutine or another suspend function.
 * Mutations return Any?, so callers get no compile-time shape for the response.
 */
package no.callelor.feature.admin.refresh

import no.callelor.common.AdminProfile
import no.callelor.common.ClientOrganization
import no.callelor.common.ForestOwner
import no.callelor.common.OrganizationSettings
import no.callelor.common.SessionInfo
import no.callelor.common.UserProfile

interface OrgNumberProvider {
    /**
     * Takes only a user name, and the Any? result leaves it to each implementation to signal
     * success or failure.
     */
    suspend fun authenticate(userName: String): Any?
    suspend fun getUserName(): String
    suspend fun getUserProfile(): UserProfile
    suspend fun getSessionInfo(): SessionInfo
    suspend fun getOrganizationSettings(): OrganizationSettings
    suspend fun getClientOrganization(): ClientOrganization
    suspend fun getAdminProfile(): AdminProfile
    suspend fun getForestOwner(): ForestOwner
    /**
     * Every field is a non-null String, so a caller with no value for a field has to pass a string
     * anyway, for example an empty one.
     */
    suspend fun createAdminUser(
        userName: String,
        password: String,
        firstName: String,
        lastName: String,
        email: String,
        mobileNumber: String,
    ): Any?
    suspend fun updateSkogDataLogin(
        id: Long?,
        clientOrgNum: String,
        userName: String,
        password: String,
        valid: String,
    ): Any?
    suspend fun deleteOrganization(id: Long): Any?
    suspend fun createOrganization(
        name: String,
        orgNumber: String,
        street: String,
        city: String,
        isCombi: Boolean,
        isHarvester: Boolean,
        isForwarder: Boolean,
    ): Any?
    suspend fun deleteSkogDataLogin(id: Long): Any?
    suspend fun createTeam(
        name: String,
        organizationId: Long?,
        description: String,
        memberIds: List<Long>,
        leaderIds: List<Long>,
    ): Any?
    suspend fun deleteFeltBok(id: Long): Any?
    suspend fun createTeamMember(
        userName: String,
        organizationId: Long?,
        mobileNumber: String,
        firstName: String,
        lastName: String,
        email: String,
        teamIds: List<Long>,
    ): Any?
    suspend fun deleteTeam(id: Long): Any?
}
