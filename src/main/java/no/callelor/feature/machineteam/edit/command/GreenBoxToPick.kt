/*
 * Holds one pickable box's id, together with its title and subtitle text.
 */
package no.callelor.feature.machineteam.edit.command

data class GreenBoxToPick(val boxId: Long,
                   val title:  String,
                   val subTitle:  String)
