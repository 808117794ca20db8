/*
 * Pick state holding no selection, as a single shared object.
 */
package no.callelor.feltlogger.features.job.pickclient

data object Idle: PickState
