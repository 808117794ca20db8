/*
 * Navigation key holding an optional id to edit, printed by toString.
 */
package no.callelor.feltlogger.features.navigation2

data class AdminEditFeltBoksKey(
    val idToEdit: Long?,
) : NavScreenConfig {
    override fun toString(): String = "AdminEditFeltBoksKey(idToEdit=$idToEdit)"
}
