/*
 * Turns forwarded-load candidate data and the user's current selection into UI models for the
 * reporting screen, reading the user-facing strings from a ResourceProvider. buildState is the
 * main path: it builds a pickup-location dropdown, caution alerts, one item per candidate with an
 * optional line dropdown, the submit text and the check-manually dialog, calling the private
 * builders for each part. loadDetails returns a placeholder model for use before any candidates
 * exist. The companion's needsManualCheck and buildPickupInfo both rely on selection.groupByLine,
 * so the dialog's flag and the names it lists come from the same grouping. Methods that read
 * strings suspend because the provider lookups are suspend calls.
 */
package no.callelor.feltlogger.features.forwardedload.action

import app.resources.StringResources
import app.resources.forwardedLoadCheckManually
import app.resources.forwardedLoadCheckManuallyBody
import app.resources.forwardedLoadCheckManuallyFallback
import app.resources.forwardedLoadCheckManuallyTitle
import app.resources.forwardedLoadCheckWithFileBody
import app.resources.forwardedLoadChooseLine
import app.resources.forwardedLoadMarkAreaBody
import app.resources.forwardedLoadMarkAreaTitle
import app.resources.forwardedLoadNoPickupLocations
import app.resources.forwardedLoadOtherSourcesWarning
import app.resources.forwardedLoadPickAssortments
import app.resources.forwardedLoadPickupLocation
import app.resources.forwardedLoadReport
import app.resources.forwardedLoadReportAnyway
import app.resources.forwardedLoadReportAs
import app.resources.forwardedLoadSubmit
import app.resources.forwardedLoadUnmatched
import app.resources.loadText
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.components.dropdown.DropDown
import no.callelor.design.ui.components.dropdown.DropDownItem
import no.callelor.design.ui.components.feedback.alert.AlertSeverity
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.feltlogger.features.harvest.assortment.ui.format.TitleFormatter
import no.callelor.feltlogger.features.map.format.VolumeFormatter
import no.callelor.feltlogger.viewmodels.ForwardedLoadLineOption
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidate
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
import shared.resources.ShareKeys
import shared.resources.key

/**
 * Keeps no state besides the resource provider, so each call builds its model from its arguments
 * and fresh string lookups.
 */
class ForwardedLoadReport(
    private val source: ResourceProvider,
) {
    /**
     * Builds a caution alert from a fixed resource string and does not look at any candidate data.
     */
    suspend fun loadWarning(): AlertUi =
        AlertUi(
            text = source.get(StringResources.forwardedLoadOtherSourcesWarning),
            severity = AlertSeverity.Caution,
        )

    suspend fun loadText(): String =
        source.get(StringResources.loadText)

    /**
     * Placeholder model with no location, no items, an empty header and reset label, and reset
     * disabled. Unlike buildState, it sets warnAboutOtherSources and markArea explicitly.
     */
    suspend fun loadDetails(): ForwardedLoadReportUiModel =
        ForwardedLoadReportUiModel(
            pickupLocation = null,
            missingPickupLocation = null,
            cannotCreate = null,
            pickAssortmentHeader = "",
            resetLabel = "",
            resetEnabled = false,
            itemList = emptyList(),
            submitText = source.get(StringResources.forwardedLoadReport),
            checkManually = false,
            loadingCandidates = false,
            checkManuallyDialog = null,
            warnAboutOtherSources = true,
            markArea = MarkArea(
                title = source.get(StringResources.forwardedLoadMarkAreaTitle),
                message = source.get(StringResources.forwardedLoadMarkAreaBody),
            ),
        )

    suspend fun buildState(
        candidates: PBForwardedLoadCandidates,
        selection: ForwardedLoadSelection,
        isInEditMode: Boolean,
        isReportingAreas: Boolean,
        hasSelectedCandidate: Boolean,
        showCheckManuallyDialog: Boolean,
    ): ForwardedLoadReportUiModel {
        // While in edit mode, every dropdown option is disabled, reset is disabled and
        // loadingCandidates is reported as true.
        val disableNew = isInEditMode
        val selected = selection.filterSelected(candidates)
        val pickupLocation = loadLocations(candidates, selection, disableNew)
        // Shown only when there are no pickup locations. loadLocations returns null in exactly
        // that case, so one of pickupLocation and missingLocations is always null.
        val missingLocations = if (candidates.pickupLocations.isEmpty()) {
            AlertUi(
                text = source.get(StringResources.forwardedLoadNoPickupLocations),
                severity = AlertSeverity.Caution,
            )
        } else {
            null
        }
        // The alert appears only when creation is blocked and a non-blank reason is given. A blank
        // reason suppresses it even when canCreate is false.
        val cannotCreate = candidates.cannotCreateReason
            .takeIf { !candidates.canCreate && it.isNotBlank() }
            ?.let { AlertUi(text = it, severity = AlertSeverity.Caution) }

        val pickAssortments = source.get(StringResources.forwardedLoadPickAssortments)
        val resetLabel = source.get(ShareKeys.key)
        // Compares the current selection with the one rebuilt from the candidates by buildContext.
        // Reset is offered only when they differ and the screen is not in edit mode.
        val resetEnabled =
            selection != ForwardedLoadSelection.buildContext(candidates) && !isInEditMode
        val items = candidates.candidates.map { item -> buildLoadItem(item, selection, disableNew) }
        // The template is filled with the number of selected candidates, so three selected
        // candidates put 3 into the submit text.
        val submitText = source.get(StringResources.forwardedLoadSubmit)
            .format(selected.size)
        // This local shadows the parameter. The flag is true only when the grouping is non-empty,
        // edit mode is off and the caller asked for the dialog.
        val showCheckManuallyDialog =
            needsManualCheck(candidates, selection) && !isInEditMode && showCheckManuallyDialog
        // The dialog content is built whenever areas are being reported, regardless of the
        // checkManually flag, which alone decides whether it is shown.
        val checkManuallyDialog =
            if (isReportingAreas) buildPickupInfo(candidates, selection, hasSelectedCandidate) else null
        return ForwardedLoadReportUiModel(
            pickupLocation = pickupLocation,
            missingPickupLocation = missingLocations,
            cannotCreate = cannotCreate,
            pickAssortmentHeader = pickAssortments,
            resetLabel = resetLabel,
            resetEnabled = resetEnabled,
            itemList = items,
            submitText = submitText,
            checkManually = showCheckManuallyDialog,
            loadingCandidates = isInEditMode,
            checkManuallyDialog = checkManuallyDialog,
        )
    }

    private suspend fun loadLocations(
        candidates: PBForwardedLoadCandidates,
        selection: ForwardedLoadSelection,
        disable: Boolean,
    ): PickupLocation? {
        if (candidates.pickupLocations.isEmpty()) {
            return null
        }

        // An option is marked selected when its id equals selection.pickupLocationId. locationIds
        // keeps the same order as the options, so an option's index maps back to its location id.
        val options = candidates.pickupLocations.map { location ->
            DropDownItem(
                label = location.name,
                selected = location.id == selection.pickupLocationId,
                disabled = disable,
                null,
            )
        }
        val dropDown = DropDown(
            id = "forwarded-load-pickup-location",
            action = source.get(StringResources.forwardedLoadPickupLocation),
            valid = true,
            selected = options.firstOrNull { it.selected },
            items = options,
        )
        return PickupLocation(
            dropDown = dropDown,
            locationIds = candidates.pickupLocations.map { location -> location.id },
        )
    }

    private suspend fun buildLoadItem(
        candidate: PBForwardedLoadCandidate,
        selection: ForwardedLoadSelection,
        disableItem: Boolean,
    ): Candidate {
        // Selection is tracked by assortment number, so candidates that share a number are
        // selected together.
        val selected = selection.selected.contains(candidate.assortmentNumber)
        val selectedLineId = selection.resolveLineId(candidate)
        val selectedLine = candidate.lineOptions.firstOrNull { option -> option.lineId == selectedLineId }
        val assortmentNumber = candidate.assortmentNumber
        val title = TitleFormatter.appendIfNotBlank(
            assortmentNumber.substringBefore(' '),
            candidate.assortmentName,
        )
        // For example, an auto-matched candidate with no resolved line asks the user to choose
        // one. An unmatched candidate with no line is marked unmatched. An auto-matched candidate
        // with a line shows the buyer. A manually matched candidate shows the "report as" text
        // followed by the buyer.
        val subtitle = when {
            selectedLine == null && candidate.autoMatched -> source.get(StringResources.forwardedLoadChooseLine)
            selectedLine == null -> source.get(StringResources.forwardedLoadUnmatched)
            candidate.autoMatched -> selectedLine.buyer
            else -> source.get(StringResources.forwardedLoadReportAs) + " " + formatLocationLabel(selectedLine)
        }
        val volume = VolumeFormatter.format(candidate.volume, source.locale)
        // An auto-matched candidate with one line option gets no dropdown, because there is
        // nothing to choose. With two options, or when the candidate is not auto-matched, a
        // selected candidate gets one.
        val line = if (selected && (!candidate.autoMatched || candidate.lineOptions.size > 1)) {
            buildLoadLines(candidate, selectedLineId, disableItem)
        } else {
            null
        }
        return Candidate(
            assortmentNumber = assortmentNumber,
            title = title,
            subtitle = subtitle,
            volume = volume,
            selected = selected,
            line = line,
        )
    }

    private suspend fun buildLoadLines(
        candidate: PBForwardedLoadCandidate,
        selectedLineId: String,
        disable: Boolean,
    ): Line {
        // Each option is labelled with its buyer and is selected when its lineId equals the
        // resolved line id.
        val options = candidate.lineOptions.map { option ->
            DropDownItem(
                label = formatLocationLabel(option),
                selected = option.lineId == selectedLineId,
                disabled = disable,
                null,
            )
        }
        // Putting the assortment number in the id gives each candidate's dropdown its own id. The
        // dropdown is invalid when no option matches the resolved line id.
        val dropDown = DropDown(
            id = "forwarded-load-line-${candidate.assortmentNumber}",
            action = source.get(StringResources.forwardedLoadReportAs),
            valid = options.any { it.selected },
            selected = options.firstOrNull { it.selected },
            items = options,
        )
        return Line(
            dropDown = dropDown,
            lineIds = candidate.lineOptions.map { option -> option.lineId },
        )
    }

    private suspend fun buildPickupInfo(
        candidates: PBForwardedLoadCandidates,
        selection: ForwardedLoadSelection,
        hasSelectedCandidate: Boolean,
    ): CheckManuallyDialog {
        // Candidate labels are joined with ", " and formatted into the message. For example, two
        // grouped candidates become "label1, label2" in the body text.
        val ungrouped = selection.groupByLine(candidates).joinToString(", ") { candidate ->
            candidateLabel(candidate)
        }
        return CheckManuallyDialog(
            title = source.get(StringResources.forwardedLoadCheckManuallyTitle),
            message = if (hasSelectedCandidate) {
                source.get(StringResources.forwardedLoadCheckManuallyBody)
            } else {
                source.get(StringResources.forwardedLoadCheckWithFileBody)
            }.format(ungrouped),
            positive = if (hasSelectedCandidate) {
                source.get(StringResources.forwardedLoadCheckManually)
            } else {
                source.get(StringResources.forwardedLoadCheckManuallyFallback)
            },
            negative = source.get(StringResources.forwardedLoadReportAnyway),
        )
    }

    /**
     * Produces the same title form as buildLoadItem: the assortment number up to its first space,
     * passed to TitleFormatter.appendIfNotBlank together with the name. For example, "123 A"
     * contributes "123".
     */
    private fun candidateLabel(candidate: PBForwardedLoadCandidate): CharSequence =
        TitleFormatter.appendIfNotBlank(
            candidate.assortmentNumber.substringBefore(' '),
            candidate.assortmentName,
        )

    /**
     * These functions can be called without an instance, so callers can check for manual work
     * before building any state.
     */
    companion object {
        // Candidates that have to be checked by hand are the ones listed in the check-manually dialog.
        fun needsManualCheck(
            candidates: PBForwardedLoadCandidates,
            selection: ForwardedLoadSelection,
        ): Boolean =
            selection.groupByLine(candidates).isNotEmpty()

        // The label is only the buyer. It is used for both the subtitle and the line dropdown
        // options, so the two always show the same text.
        fun formatLocationLabel(option: ForwardedLoadLineOption): String =
            option.buyer
    }
}
