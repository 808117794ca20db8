/*
 * Re-exports the map context provider under the datasources package.
 */
package no.callelor.feature.map.datasources

typealias JobFlowProvider = no.callelor.feature.map.JobFlowProvider
