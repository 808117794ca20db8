/*
 * Base type of the selections held in the repository's selection flow.
 */
package no.callelor.feltlogger.features.job.volume

sealed class VolumeSelection
