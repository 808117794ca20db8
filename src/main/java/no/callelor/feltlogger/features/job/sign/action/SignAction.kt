/*
 * Sealed root for every action the sign screen can send.
 */
package no.callelor.feltlogger.features.job.sign.action

sealed class SignAction
