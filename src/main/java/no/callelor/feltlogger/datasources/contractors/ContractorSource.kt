/*
 * Lets code in the contractors package name the contractor package's ContractorSource.
 */
package no.callelor.feltlogger.datasources.contractors

typealias ContractorSource = no.callelor.feltlogger.datasources.contractor.ContractorSource
