/*
 * Makes the map package's JobFlowProvider usable here by its short name.
 */
package no.callelor.feature.map.layers

typealias JobFlowProvider = no.callelor.feature.map.JobFlowProvider
