package no.callelor.feltlogger.features.settings.settings

import app.resources.AppStrings
import resources.AppStringsPart2
import resources.AppStringsPart3
import app.resources.ResourceEnvironment
import resources.Strings
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.design.ui.kit.widgets.settings.row.TextValue
import no.callelor.feltlogger.datasources.settings.DeviceSettings
import no.callelor.feltlogger.datasources.settings.StateCycler
import no.callelor.feltlogger.features.settings.settings.intent.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.intent.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.intent.SettingsNoAction
import no.callelor.feltlogger.features.settings.settings.intent.SettingsSource
import no.callelor.feltlogger.features.settings.settings.intent.SettingsTextRow
import no.callelor.feltlogger.features.settings.settings.intent.SettingsTrackingAction
import no.callelor.feltlogger.features.settings.settings.intent.SettingsValueBinding
import no.callelor.library.feature.common.format.DateFormatter

/**
 * Builds the appearance settings group from one DeviceSettings snapshot, resolving every label
 * through the repository.
 */
class AppearanceSettingsBuilder(
    private val repository: ResourceProvider,
    private val dateFormatter: DateFormatter,
) {

    /**
     * Rows are added in a fixed order: auto-sync, optional sync-now, cycle, location rate, share
     * position, then the no-go zone rows. The list order is the display order.
     */
    private suspend fun buildSettingsItems(deviceSettings: DeviceSettings): SettingsGroup {
        val items = mutableListOf<SettingsEntry>()

        /**
         * Sync map
         */
        run {
            val title = repository.resolve(
                AppStrings.getEnableAutoSyncMap(ResourceEnvironment)
            )
            val description = repository.resolve(
                AppStrings.getEnableAutoSyncMapDescription(ResourceEnvironment)
            )

            // The switch and the binding both read isAutoSyncMapEnabled, so the row shows and
            // carries the same stored value.
            items.add(
                element = SettingsEntry(
                    item = ActionItem(
                        title = title,
                        description = description,
                        rightItem = MapValue(
                            value = deviceSettings.isAutoSyncMapEnabled
                        ),
                    ),
                    intent = SettingsValueBinding(
                        source = SettingsSource.AUTO_SYNC_MAP,
                        value = deviceSettings.isAutoSyncMapEnabled
                    )
                )
            )

            // The sync-now row exists only while auto-sync is off.
            if (!deviceSettings.isAutoSyncMapEnabled) {
                // The formatted "label: value" text has every ": " replaced by a line break, so
                // the label and the date sit on separate lines.
                val description = deviceSettings.lastSyncDate
                    ?.let {
                        repository
                            .resolve(AppStringsPart2.getLastUpload(ResourceEnvironment))
                            .format(dateFormatter.format(it))
                    }
                    ?.replace(": ", "\n")

                val title = repository.resolve(AppStrings.getEnableSyncNow(ResourceEnvironment))
                // With no last sync date the row is still shown with an empty description.
                // SettingsNoAction gives it no intent of its own.
                items += SettingsTextRow(title = title, description = description ?: "", action = SettingsNoAction)
            }
        }

        /**
         * Average cycle
         */
        run {
            val title = repository.resolve(Strings.getAverageCycle(ResourceEnvironment))
            val body = repository.resolve(Strings.getAverageCycleDescription(ResourceEnvironment))
            // The intent carries the next cycle mode, wrapping 0→1→2→3→0. Any mode outside 0..3 is
            // shown as Normal but advances to (mode + 1) % 4, so 4 goes to 1 and 7 goes to 0.
            items.add(
                element = SettingsEntry(
                    item = ActionItem(
                        title = title,
                        description = body,
                        rightItem = TextValue(
                            repository.resolve(
                                when (deviceSettings.cycleMode) {
                                    // Only 0..3 have their own label. Any other value falls back
                                    // to the Normal text.
                                    0 -> Strings.getAverageCycleLowest(ResourceEnvironment)
                                    1 -> Strings.getAverageCycleLow(ResourceEnvironment)
                                    2 -> Strings.getAverageCycleNormal(ResourceEnvironment)
                                    3 -> Strings.getAverageCycleHigh(ResourceEnvironment)
                                    else -> Strings.getAverageCycleNormal(ResourceEnvironment)
                                }
                            )
                        )
                    ),
                    intent = no.callelor.feltlogger.features.settings.settings.intent.SettingsCycleAction(
                        value = (deviceSettings.cycleMode + 1) % 4
                    )
                )
            )
        }

        /**
         * GPS Precision
         */
        run {
            val title = repository.resolve(
                AppStringsPart3.getLocationRateTitle(ResourceEnvironment)
            )
            val description = repository.resolve(
                AppStringsPart2.getLocationRateDescription(ResourceEnvironment)
            )

            // The intent holds the mode StateCycler.instance.next returns for the current tracking
            // mode, computed while the list is built.
            items.add(
                element = SettingsEntry(
                    item = ActionItem(
                        title = title,
                        description = description,
                        rightItem = TextValue(
                            value = repository.resolve(
                                when (deviceSettings.trackingMode) {
                                    // Modes other than 0..2 are displayed as Normal.
                                    0 -> AppStringsPart3.getLocationRateNormal(ResourceEnvironment)
                                    1 -> AppStringsPart2.getLocationRateLow(ResourceEnvironment)
                                    2 -> AppStringsPart2.getLocationRateMinimum(ResourceEnvironment)
                                    else -> AppStringsPart3.getLocationRateNormal(ResourceEnvironment)
                                }
                            )
                        ),
                    ),
                    intent = SettingsTrackingAction(
                        value = StateCycler.instance.next(deviceSettings.trackingMode)
                    )
                )
            )
        }

        /**
         * Share position
         */
        run {
            val title = repository.resolve(
                AppStrings.getEnableSharePosition(ResourceEnvironment)
            )
            val description = repository.resolve(
                AppStrings.getEnableSharePositionDescription(ResourceEnvironment)
            )

            items.add(
                element = SettingsEntry(
                    item = ActionItem(
                        title = title,
                        description = description,
                        rightItem = MapValue(
                            value = deviceSettings.isSharePositionEnabled
                        ),
                    ),
                    intent = SettingsValueBinding(
                        source = SettingsSource.SHARE_POSITION,
                        value = deviceSettings.isSharePositionEnabled
                    )
                )
            )
        }

        /**
         * NoGoZones
         */
        run {
            val title = repository.resolve(
                AppStringsPart3.getNoGoZones(ResourceEnvironment)
            )

            val description = repository.resolve(
                AppStringsPart3.getNoGoZonesDescription(ResourceEnvironment)
            )

            items += SettingsEntry(
                item = ActionItem(
                    title = title,
                    description = description,
                    rightItem = MapValue(
                        value = deviceSettings.isNoGoZonesEnabled
                    )
                ),
                intent = SettingsValueBinding(
                    source = SettingsSource.NO_GO_ZONES,
                    value = deviceSettings.isNoGoZonesEnabled
                )
            )

            val soundTitle = repository.resolve(AppStringsPart3.getNoGoZonesSound(ResourceEnvironment))
            // The sound row has no description and is shown whether or not no-go zones are
            // enabled.
            items += SettingsEntry(
                item = ActionItem(
                    title = soundTitle,
                    rightItem = MapValue(
                        value = deviceSettings.isNoGoZonesSoundEnabled
                    )
                ),
                intent = SettingsValueBinding(
                    source = SettingsSource.NO_GO_ZONES_SOUND,
                    value = deviceSettings.isNoGoZonesSoundEnabled
                )
            )

            // The snooze row appears only while snoozed. Its switch is always drawn on, and it
            // binds false, whereas the other bindings carry the current value.
            if (deviceSettings.isNoGoZonesSnoozed) {
                val snoozeTitle = repository.resolve(AppStringsPart3.getNoGoZonesSnooze(ResourceEnvironment))
                items += SettingsEntry(
                    item = ActionItem(
                        title = snoozeTitle,
                        rightItem = MapValue(
                            value = true
                        )
                    ),
                    intent = SettingsValueBinding(
                        source = SettingsSource.NO_GO_ZONES_SNOOZE,
                        value = false
                    )
                )
            }
        }

        // The group takes the items in the order they were added.
        return SettingsGroup(items = items)
    }
}
