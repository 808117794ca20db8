/*
 * Stateless navigation action meaning no action, printed simply as None.
 */
package no.callelor.feltlogger.features.navigation2

data object NoneAction : SealedNavKey {
    override fun toString() = "None"
}
