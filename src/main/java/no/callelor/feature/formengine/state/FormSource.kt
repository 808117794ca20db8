package no.callelor.feature.formengine.state

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.FormResult
import no.callelor.feature.formengine.data.FeatureContainer

/** Forms that a view model supplies, looked up by [formId]. */
interface FormSource {
    fun observeForms(formId: String): Flow<FormResult<out FeatureContainer>>
}
