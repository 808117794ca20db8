package no.callelor.feltlogger.features.settings.settings

import no.callelor.common.model.resource.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.features.settings.settings.intent.DeleteAction
import no.callelor.feltlogger.features.settings.settings.intent.RemoveAction
import no.callelor.feltlogger.features.settings.settings.intent.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.intent.SettingsSection
import no.callelor.feltlogger.features.settings.settings.intent.ShareAction
import no.callelor.library.feature.common.format.DateFormatter
import resources.KeyLocale
import resources.deleteLabelKey
import resources.exportDetailKey
import resources.removeLabelKey
import resources.shareDetailKey
import resources.shareLabelKey
import resources.subtitleKey
import resources.titleKey

/**
 * Nothing is cached here. Every call to loadActions looks up each label again through repository
 * for KeyLocale, one after another, and returns a new section.
 */
internal class AppearanceSettingsBuilder(
    private val repository: ResourceProvider,
    private val dateFormatter: DateFormatter,
    private val formEngine: FormEngine,
) {
    // Reads the labels and builds the section with its delete, share and remove entries.
    suspend fun loadActions(): SettingsSection =
        SettingsSection(
            title = repository.get(titleKey(KeyLocale)),
            entries =
                ArrayList<SettingsEntry>().apply {
                    // Entries are added in a fixed order (delete, share, remove), and the list
                    // keeps that order for whoever reads the section.
                    add(
                        SettingsEntry(
                            presentation =
                                ActionItem(
                                    title = repository.get(subtitleKey(KeyLocale)),
                                    subtitle = repository.get(deleteLabelKey(KeyLocale)),
                                    type = ActionKind.Delete,
                                ),
                            action = DeleteAction,
                        ),
                    )
                    // This is the only entry of kind ActionKind.Share.
                    add(
                        SettingsEntry(
                            presentation =
                                ActionItem(
                                    title = repository.get(shareLabelKey(KeyLocale)),
                                    subtitle = repository.get(shareDetailKey(KeyLocale)),
                                    type = ActionKind.Share,
                                ),
                            action = ShareAction,
                        ),
                    )
                    // This entry has the same ActionKind.Delete as the first one, so only its
                    // action object (RemoveAction versus DeleteAction) tells the two apart.
                    add(
                        SettingsEntry(
                            presentation =
                                ActionItem(
                                    title = repository.get(removeLabelKey(KeyLocale)),
                                    subtitle = repository.get(exportDetailKey(KeyLocale)),
                                    type = ActionKind.Delete,
                                ),
                            action = RemoveAction,
                        ),
                    )
                },
        )
}
