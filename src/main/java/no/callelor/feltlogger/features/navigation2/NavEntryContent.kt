/*
 * Holds two identical composable renderers for a navigation entry. Each fills the available space
 * and draws NavEntryDecoration beneath the entry's own content. A null entry draws nothing.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry

object NavEntryContent {

    val entryContent: @Composable (NavEntry<*>?) -> Unit = {
        if (it != null) {
            Box(Modifier.fillMaxSize()) {
                // Declared before the entry content, so the Box draws it underneath.
                NavEntryDecoration()
                it.Content()
            }
        } else {
            // A null entry renders nothing.
        }
    }


    /**
     * Behaves exactly like entryContent.
     */
    val entryContentAlt: @Composable (NavEntry<*>?) -> Unit = {
        if (it != null) {
            Box(Modifier.fillMaxSize()) {
                NavEntryDecoration()
                it.Content()
            }
        } else {
            // A null entry renders nothing.
        }
    }

}
