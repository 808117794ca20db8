package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import no.callelor.feltlogger.features.job.attachments.AttachmentsScreen
import org.koin.compose.viewmodel.koinViewModel

// The attachments entry of ScreenComposables2, kept apart until the attachments screen is in.
object ScreenComposablesAttachments {
    /**
     * The key's contents go unused; Koin supplies the view model.
     */
    val viewModelScreen: @Composable (AttachmentsKey) -> Unit = {
        AttachmentsScreen(koinViewModel())
    }
}
