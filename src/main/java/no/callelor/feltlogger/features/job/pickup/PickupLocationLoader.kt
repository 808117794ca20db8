/*
 * Turns a job record and a volume report view model into screen state for volume reporting. Both
 * public builders share an alert from the district lookup, the job headline and subtitle, and a
 * report-options card whose entries depend on an online flag. The filter state also picks delivery
 * and machine areas by tracking mode (hours or volume) and derives pickup location options from
 * the view model's volume entries. All text comes from the resource provider, which is why the
 * builders suspend.
 */
package no.callelor.feltlogger.features.job.pickup

import no.callelor.common.LocationEntry
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.components.buttons.ReportButtonFeature
import no.callelor.design.ui.components.feedback.alert.AlertUi
import no.callelor.design.ui.components.filter.PickupFilter
import no.callelor.design.ui.components.filter.PickupState
import no.callelor.core.ui.resources.icons.DocType
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.datasources.targets.SourceRoleResolver
import no.callelor.feltlogger.plan.DistrictLookup
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.plan.VolumeArgumentFactory
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel
import resources.Res
import resources.allPickupLocations
import resources.newReport
import resources.nothingReportedSoFar
import resources.pickupLocationLabel
import resources.placeholderByHours
import resources.placeholderByVolume
import resources.reportFromFile
import resources.reportManually
import sharedresources.Res as SharedRes
import sharedresources.byHoursOption
import sharedresources.byVolumeOption

class PickupLocationLoader(
    private val api: ResourceProvider,
    private val locationRepository: ReportBuilder,
    private val nameResolver: DistrictLookup,
) {
    /**
     * Builds the simpler state: the paper tray icon, the empty-report text, the options card, the
     * job texts and the alert, with no areas or filters.
     */
    suspend fun buildJobState(
        viewModel: VolumeReportViewModel,
        job: JobRecord,
        onlinePrimaryEnabled: Boolean,
    ): ForwardedLoadAssortment = ForwardedLoadAssortment(
        iconType = DocType.PaperTray,
        nothingReportedText = api.getString(Res.string.nothingReportedSoFar),
        volumeCardInputState = buildDialogOptions(requiresAlternate(job), job, onlinePrimaryEnabled),
        jobFeature = JobFeature(
            headline = job.headline,
            subtitle = job.subtitle,
        ),
        alert = lookupLocation(job, viewModel),
    )

    suspend fun buildFilterState(
        viewModel: VolumeReportViewModel,
        job: JobRecord,
        onlinePrimaryEnabled: Boolean,
        trackByHours: Boolean,
        selectedPickupAreaId: String?,
    ): FilterState {
        // Entries with no pickup location or a blank id are dropped, and only the first entry per
        // id is kept. For example, ids a, "", a, b give a, b.
        val pickupAreas = viewModel.volumeEntries.mapNotNull { it.pickupLocation }.filter { it.id.isNotBlank() }.distinctBy { it.id }
        // A selected id that is not among the current pickup areas falls back to null, which the
        // filter treats as "all locations".
        val resolvedPickupAreaId = selectedPickupAreaId?.takeIf { selected ->
            pickupAreas.any { it.id == selected }
        }
        return FilterState(
            alert = lookupLocation(job, viewModel),
            jobFeature = JobFeature(
                headline = job.headline,
                subtitle = job.subtitle,
            ),
            volumeCardInputState = buildDialogOptions(requiresAlternate(job), job, onlinePrimaryEnabled),
            reportFeatures = listOf(
                ReportButtonFeature(api.getString(SharedRes.string.byHoursOption), selected = trackByHours),
                ReportButtonFeature(api.getString(SharedRes.string.byVolumeOption), selected = !trackByHours),
            ),
            deliveryArea = if (trackByHours) {
                // The hours-side areas must be set before calling with trackByHours true, and the
                // volume-side areas otherwise. A null here throws NullPointerException.
                locationRepository.buildArea(viewModel.hoursDeliveryArea!!)
            } else {
                locationRepository.buildArea(viewModel.volumeDeliveryArea!!)
            },
            machineArea = if (trackByHours) {
                locationRepository.buildArea(viewModel.hoursMachineArea!!)
            } else {
                locationRepository.buildArea(viewModel.volumeMachineArea!!)
            },
            // The pickup filter is always built, but only shown when tracking by hours.
            pickupArea = buildPickupFilters(pickupAreas, resolvedPickupAreaId).takeIf { trackByHours },
            showVolumeAreaCards = !trackByHours,
        )
    }

    suspend fun getPlaceholderText(trackByHours: Boolean): String =
        api.getString(
            if (trackByHours) {
                Res.string.placeholderByHours
            } else {
                Res.string.placeholderByVolume
            },
        )

    /**
     * Chooses the district for the current tracking mode. A null name from the lookup becomes an
     * empty string.
     */
    suspend fun getLocationLabel(trackByHours: Boolean, viewModel: VolumeReportViewModel): String =
        nameResolver.lookupName(
            if (trackByHours) viewModel.hoursDistrict else viewModel.volumeDistrict,
        ).orEmpty()

    private suspend fun buildPickupFilters(
        pickups: List<LocationEntry>,
        selectedPickupAreaId: String?,
    ): FilterResult? {
        // With zero or one distinct pickup location there is nothing to choose between, so no
        // filter is returned.
        if (pickups.size <= 1) return null

        val allSelected = selectedPickupAreaId == null
        // The "all" option comes first, so options and selectedIds line up by index. Index 0 maps
        // to null and index i+1 maps to pickups[i].id. For example, pickups A and B give options
        // [All, A, B] and ids [null, "A", "B"].
        val options = listOf(
            PickupFilter(
                label = api.getString(Res.string.allPickupLocations),
                selected = allSelected,
                true,
                null,
            ),
        ) + pickups.map { pickup ->
            PickupFilter(
                label = pickup.name,
                selected = pickup.id == selectedPickupAreaId,
                true,
                null,
            )
        }
        // Ids are distinct and the selected id was resolved against this same list, so exactly one
        // option is selected when called from buildFilterState.
        val uiState = PickupState(
            testTag = "pickup-location-filter",
            label = api.getString(Res.string.pickupLocationLabel),
            visible = false,
            selectedOption = options.firstOrNull { it.selected },
            options = options,
        )
        val selectedIds = listOf<String?>(null) + pickups.map { it.id }
        return FilterResult(
            uiState = uiState,
            selectedIds = selectedIds,
        )
    }

    private suspend fun buildDialogOptions(
        alternateOnlineOnly: Boolean,
        job: JobRecord,
        onlinePrimaryEnabled: Boolean,
    ): CredentialCompanion {
        val nothingReportedText = api.getString(Res.string.newReport)
        val options = ArrayList<EndpointCompanion>()
        // The manual option is added only when onlinePrimaryEnabled is true, and always ahead of
        // the from-file option. The from-file option is always present, so the list holds one or
        // two entries.
        if (onlinePrimaryEnabled) {
            options += EndpointCompanion(
                iconType = DocType.DialPad,
                label = api.getString(Res.string.reportManually),
                destination = PickupDestination(VolumeArgumentFactory.manualReportArgs(job)),
            )
        }
        options += EndpointCompanion(
            iconType = DocType.ProductionFile,
            label = api.getString(Res.string.reportFromFile),
            destination = PickupDestination(VolumeArgumentFactory.pickVolumeFileArgs(job)),
        )
        // fullWidth follows requiresAlternate, so it is true when the job lacks the report
        // relevant to its role.
        return CredentialCompanion(
            nothingReportedText = nothingReportedText,
            fullWidth = alternateOnlineOnly,
            options = options,
        )
    }

    /**
     * Harvester-role jobs are checked against hasHarvesterReport, and every other role against
     * hasReport. The result is true when that report is missing.
     */
    private fun requiresAlternate(job: JobRecord): Boolean {
        val role = SourceRoleResolver.resolve(job)
        return when (role) {
            ItemStatus.Harvester -> !job.hasHarvesterReport
            else -> !job.hasReport
        }
    }

    /**
     * Both state builders call this, so the alert is rebuilt from the district lookup on every
     * build.
     */
    private suspend fun lookupLocation(job: JobRecord, viewModel: VolumeReportViewModel): AlertUi =
        nameResolver.buildAlert(job, viewModel)
}
