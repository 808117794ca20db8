/*
 * Groups the number, name, Address and email that saveOrganization receives as separate arguments.
 */
package no.callelor.feature.admin.data

data class Organization(val number: String, val name: String, val address: Address, val email: String)
