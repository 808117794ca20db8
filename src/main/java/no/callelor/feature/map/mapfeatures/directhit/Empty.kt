/*
 * Singleton hit state for having no hits, with no share action.
 */
package no.callelor.feature.map.mapfeatures.directhit

data object Empty : HitState(
    state = null
)
