/*
 * Holds a street address, postal code and postal city as strings.
 */
package no.callelor.feature.admin.data

data class Address(val address: String, val postalCode: String, val postalCity: String)
