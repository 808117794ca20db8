/*
 * Lets the data package refer to the map's shared context provider.
 */
package no.callelor.feature.map.data

typealias JobFlowProvider = no.callelor.feature.map.JobFlowProvider
