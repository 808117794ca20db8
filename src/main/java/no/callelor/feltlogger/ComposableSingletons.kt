/*
 * Holds two shared composable lambdas: a "Close" text for row content and an empty content block.
 * The getters return the stored lambda objects, so every caller receives the same instance.
 */
package no.callelor.feltlogger

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletons {
    private var closeIconLambda: @Composable RowScope.() -> Unit = {
        Text("Close")
    }

    private var emptyContentLambda: @Composable () -> Unit = {}

    fun getCloseIconLambda(): @Composable RowScope.() -> Unit {
        return closeIconLambda
    }

    fun getEmptyContentLambda(): @Composable () -> Unit {
        return emptyContentLambda
    }
}
