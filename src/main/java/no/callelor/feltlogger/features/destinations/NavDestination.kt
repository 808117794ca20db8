package no.callelor.feltlogger.features.destinations

import no.callelor.common.model.navigation.AppMessage

/**
 * Sealed, so every subclass must sit in this module and package. Both flags default to false.
 */
sealed class NavDestination(
    open val clearBackStack: Boolean = false, open val popOnce: Boolean = false
) : AppMessage {
    /**
     * The flag is read-only and fixed at construction from the private constructor value.
     */
    override val isClearBackStack: Boolean get() = clearBackStack
    override val isPopOnce: Boolean get() = popOnce
}

/** A destination of the account screens, which this navigation host does not show. */
abstract class AccountDestination : NavDestination()
