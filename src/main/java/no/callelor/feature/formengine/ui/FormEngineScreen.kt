package no.callelor.feature.formengine.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.model.FormEvent
import no.callelor.feature.formengine.render.FormDialog
import no.callelor.feature.formengine.state.FormEngineRepository
import org.koin.compose.koinInject

/** The FormEngine destination: the form of [durableFormKey], left through [navigateUp] once closed or saved. */
@Composable
fun FormEngineScreen(
    durableFormKey: FormEngineTypes,
    navigateUp: () -> Unit,
    repository: FormEngineRepository = koinInject(),
) {
    val scope = rememberCoroutineScope()
    val viewModel = remember(durableFormKey, repository) { FormEngineViewModel(repository, durableFormKey, scope) }
    val leave by rememberUpdatedState(navigateUp)
    LaunchedEffect(viewModel) {
        viewModel.events.collect { if (it == FormEvent.Closed || it == FormEvent.Saved) leave() }
    }
    // The form is a page of its own: it draws its background, so the page beneath does not show through.
    Surface(Modifier.fillMaxSize()) { FormDialog(viewModel) }
}
