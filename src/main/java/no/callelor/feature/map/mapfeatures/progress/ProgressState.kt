/*
 * The sealed root of the progress states, so that each when over it can name every case.
 */
package no.callelor.feature.map.mapfeatures.progress

sealed class ProgressState(open val factor: Float)
