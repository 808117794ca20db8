/*
 * Sealed root of the login attempt phases, such as WaitingForLogin and Failed.
 */
package no.callelor.feltlogger.features.job.access

internal sealed class LoginState
