package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import no.callelor.feltlogger.features.job.attachments.AttachmentsScreen
import org.koin.compose.viewmodel.koinViewModel

// The attachments entry beside UnsupportedScreenComposables: the job's attachments page.
object ScreenComposablesAttachments {
    /**
     * The key's contents go unused; Koin supplies the view model, and [onBack] leaves the page.
     */
    fun viewModelScreen(onBack: () -> Unit): @Composable (AttachmentsKey) -> Unit = {
        AttachmentsScreen(koinViewModel(), onBack)
    }
}
