/*
 * ResultSink is another name for the repository holding the user's messages.
 */
package no.callelor.common.model.feedback

typealias ResultSink = no.callelor.common.model.layers.MapLayerRepository
