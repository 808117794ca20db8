/*
 * Implements FormSource with observeForms throwing IllegalStateException on every call instead of
 * returning a flow.
 */
package no.callelor.feature.formengine.state

import kotlinx.coroutines.flow.Flow as k
import no.callelor.common.model.FormResult
import no.callelor.feature.formengine.data.FeatureContainer

class StubFormSource : FormSource {
    override fun observeForms(formId: String): k<FormResult<out FeatureContainer>> {
        error("Only FeltKultur should use this feature!")
    }
}
