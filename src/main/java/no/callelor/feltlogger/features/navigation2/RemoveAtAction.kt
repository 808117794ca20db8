/*
 * Navigation action carrying a stack index to remove, shown by toString.
 */
package no.callelor.feltlogger.features.navigation2

data class RemoveAtAction(val index: Int) : SealedNavKey {
    override fun toString() = "RemoveAt(index=$index)"
}
