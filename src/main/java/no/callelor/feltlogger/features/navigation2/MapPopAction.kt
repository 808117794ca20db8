/*
 * Stateless navigation action that prints as MapPop in string output.
 */
package no.callelor.feltlogger.features.navigation2

data object MapPopAction : SealedNavKey {
    override fun toString() = "MapPop"
}
