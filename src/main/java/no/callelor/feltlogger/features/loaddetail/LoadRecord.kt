/*
 * Holds one load entry's id, date, subtitle, volume and selection flag as an immutable value
 * compared field by field.
 */
package no.callelor.feltlogger.features.loaddetail

public data class LoadRecord(
    val globalId: String,
    val date: String,
    val subtitle: String,
    val volume: String,
    val selected: Boolean,
) {
    /**
     * Replaces the generated text, labelling every field under the shorter name Load instead of
     * LoadRecord.
     */
    override fun toString(): String =
        "Load(globalId=$globalId, date=$date, subtitle=$subtitle, volume=$volume, selected=$selected)"
}
