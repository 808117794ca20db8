package no.callelor.feltlogger.features.navigation2

/**
 * Overrides nothing; every member keeps its NavScreenConfig default.
 * [productLines] narrows the page to one assortment; empty shows them all.
 */
data class ProductLinesKey(val productLines: String = "") : NavScreenConfig
