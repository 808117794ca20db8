package no.callelor.feltlogger.features.destinations

/** A destination shown as a screen: the navigation host pushes the key it maps to. */
abstract class DefaultDestination(clearBackStack: Boolean = false) : NavDestination(clearBackStack)
