/*
 * A FeltBoksResult variant that carries only a message string and no boxes.
 */
package no.callelor.feature.machineteam.edit.command

data class NoGreenGox(val message: String, ): FeltBoksResult()
