/*
 * Key figures detail screen key, equal for equal assortmentId values.
 */
package no.callelor.feltlogger.features.navigation2

data class KeyFiguresDetailKey(
    val assortmentId: String,
) : NavScreenConfig
