/*
 * A FeltBoksResult that carries a titled list of pickable boxes and the ids picked.
 */
package no.callelor.feature.machineteam.edit.command

data class Boxes(val title: String,
                 val boxList: List<GreenBoxToPick>,
                 val pickedIds: List<Long>): FeltBoksResult()
