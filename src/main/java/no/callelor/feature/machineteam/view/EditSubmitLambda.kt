/*
 * Resolves an edit screen's intent and its two loaded resources into one EditResult outcome by
 * calling the view model's service; the checks run in order, so the first match decides.
 */
package no.callelor.feature.machineteam.view

import no.callelor.common.model.Failure
import no.callelor.common.model.Outcome
import no.callelor.common.model.Resource
import no.callelor.common.model.SaveRequest
import no.callelor.common.model.hasFailure
import no.callelor.common.model.intent.Discard
import no.callelor.common.model.intent.Intent
import no.callelor.common.model.intent.Submit
import no.callelor.feature.admin.refresh.AdminData
import no.callelor.feature.admin.refresh.EditInput
import no.callelor.feature.machineteam.ui.edit.view.domain.EditResult

internal class EditSubmitLambda(
    private val viewModel: EditViewModel,
    private val idToEdit: Long?
) {
    /**
     * Because the failure check comes first, even a Discard returns Failure when a resource has
     * failed; a Submit whose input or admin is not a SaveRequest falls through to empty().
     */
    suspend operator fun invoke(
        intent: Intent,
        input: Resource<EditInput>,
        admin: Resource<AdminData>,
        context: EditContext
    ): Outcome<EditResult> = if (listOf(admin, input).hasFailure()) {
        // A failed source makes the whole result a failure
        Failure()
    } else if (intent is Discard) {
        viewModel.service.discard()
    } else if (intent is Submit && (input is SaveRequest) && admin is SaveRequest) {
        // A missing membership or key sends the Submit to create() instead of save().
        val key = admin.value.membership?.key
        if (key == null) {
            viewModel.service.create()
        } else viewModel.service.save(
            userKey = key,
            title = intent.title,
            id = idToEdit,
            input = input.value,
            members = admin.value.members,
            context = context
        )
    } else viewModel.service.empty()
}
