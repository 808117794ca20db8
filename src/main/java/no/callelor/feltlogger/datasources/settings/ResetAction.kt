/*
 * Single-method action that carries out a reset; DeleteUserDataAction implements it.
 */
package no.callelor.feltlogger.datasources.settings

internal interface ResetAction { fun run() }
