package no.callelor.library.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Runs a back gesture over the panes of a scene: which pane is leaving and how far, from 0 to 1. */
class SceneHost {
    private var transition by mutableStateOf<PaneTransition?>(null)

    var progress by mutableFloatStateOf(0f)
        private set

    fun currentTransition(): PaneTransition? = transition

    fun startTransition(pane: PaneTransition) {
        transition = pane
        progress = 0f
    }

    fun setScene(pane: PaneTransition, progress: Float) {
        transition = pane
        this.progress = progress
    }

    /** The gesture finished; the pane is popped by the back navigation that follows. */
    fun completeTransition() = cancelTransition()

    fun cancelTransition() {
        transition = null
        progress = 0f
    }
}

/** What the panes of a scene share. */
class PaneConfig(val host: SceneHost)
