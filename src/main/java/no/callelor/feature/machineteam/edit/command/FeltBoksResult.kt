/*
 * Sealed base of the box-picker outcome; mapFeltBokses returns Boxes or PickError.
 */
package no.callelor.feature.machineteam.edit.command

sealed class FeltBoksResult
