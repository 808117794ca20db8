/*
 * Sealed root for identify intents, so a when over it can be exhaustive.
 */
package no.callelor.feltlogger.features.map.ui.menu

sealed class IdentifyIntentBase
