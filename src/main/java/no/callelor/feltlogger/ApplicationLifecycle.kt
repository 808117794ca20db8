/*
 * Tracks foreground state with one flag and turns each real transition into a single coroutine on
 * coroutineRunner. The first onEnterForeground after a stop runs these startup calls in order:
 * initialize, syncManager.load, setEnabled(false), lifecycleHelper.load, start, seedTokens and
 * notifyLegacyLogins. onEnterBackground runs initialize again and then stops uploadService. A
 * repeated call in the same state only logs.
 */
package no.callelor.feltlogger

import no.callelor.common.Logger
import no.callelor.common.model.resource.ResourceProvider
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.coroutine.CoroutineRunner
import no.callelor.feltlogger.datasources.remote.ServiceController
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.feltlogger.datasources.vsysid.VsysIdLoginNoticeSender
import no.callelor.library.items.LibraryItemStore

class ApplicationLifecycle(
    private val lifecycleHelper: LibraryItemStore,
    private val coroutineRunner: CoroutineRunner,
    private val preferenceStore: ContractorSource,
    private val deviceInfoCollector: AppPreferences,
    private val syncManager: ResourceProvider,
    private val uploadService: ServiceController,
    private val locationSource: VsysIDGoSessionSeeder,
    private val shutdownHandler: VsysIdLoginNoticeSender
) {
    private val tag = "ApplicationLifecycle"
    /**
     * Set synchronously before the coroutine is launched, so isStarted() already reads true while
     * the startup calls may still be running.
     */
    private var isStarted = false

    fun isStarted(): Boolean = isStarted

    fun onEnterForeground() {
        Logger.log(tag, "APP IN FOREGROUND. Already started: $isStarted")
        if (!isStarted) {
            isStarted = true
            coroutineRunner.launch {
                deviceInfoCollector.initialize()
                syncManager.load()
                preferenceStore.setEnabled(false)
                lifecycleHelper.load()

                uploadService.start()
                locationSource.seedTokens()

                shutdownHandler.notifyLegacyLogins()
            }
        }
    }

    fun onEnterBackground() {
        Logger.log(tag, "APP IN BACKGROUND. Already stopped: ${!isStarted}")
        // A background event with no earlier foreground start launches nothing, so stop is only
        // queued after a start was launched.
        if (isStarted) {
            isStarted = false
            coroutineRunner.launch {
                deviceInfoCollector.initialize()
                uploadService.stop()
            }
        }
    }
}
