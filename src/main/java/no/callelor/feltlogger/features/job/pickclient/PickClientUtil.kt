/*
 * Has no members; its private constructor blocks creating instances outside the class.
 */
package no.callelor.feltlogger.features.job.pickclient

internal class PickClientUtil private constructor()
