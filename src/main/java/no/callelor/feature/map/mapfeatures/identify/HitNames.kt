/*
 * Exposes a direct hit's identify result as its node.
 */
package no.callelor.feature.map.mapfeatures.identify

import no.callelor.feature.map.mapfeatures.directhit.DirectHit
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState

val DirectHit.node: EditScreenState get() = identifyResult
