package no.callelor.designsystem.compose.core.toast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.filterNotNull
import no.callelor.common.model.toast.ToastService

/**
 * Shows the service's messages one after another at the bottom (bottom start on wide windows),
 * lifted above the progress bar while [isLoading].
 */
@Composable
fun ToastHost(toastService: ToastService, isWide: Boolean, isLoading: Boolean, modifier: Modifier = Modifier) {
    val host = remember { SnackbarHostState() }
    LaunchedEffect(toastService) {
        toastService.message.filterNotNull().collect {
            host.showSnackbar(it.text)
            // Shown once: a message still current afterwards is gone, so no page or new window shows it again.
            if (toastService.message.value === it) toastService.dismiss()
        }
    }
    Box(modifier.fillMaxSize()) {
        SnackbarHost(
            host,
            Modifier.align(if (isWide) Alignment.BottomStart else Alignment.BottomCenter)
                .padding(16.dp).padding(bottom = if (isLoading) 8.dp else 0.dp).widthIn(max = 560.dp),
        )
    }
}
