/*
 * Makes the map context provider reachable from the domain package.
 */
package no.callelor.feature.map.domain

typealias JobFlowProvider = no.callelor.feature.map.JobFlowProvider
