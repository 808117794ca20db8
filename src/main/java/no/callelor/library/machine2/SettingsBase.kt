/*
 * Sealed base type; subclasses such as SettingsSet must share its package and module.
 */
package no.callelor.library.machine2

sealed class SettingsBase
