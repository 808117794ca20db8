/*
 * Makes the direct-hit TargetHit reachable from the identify state package.
 */
package no.callelor.feature.map.mapfeatures.identify.state

typealias TargetHit = no.callelor.feature.map.mapfeatures.directhit.TargetHit
