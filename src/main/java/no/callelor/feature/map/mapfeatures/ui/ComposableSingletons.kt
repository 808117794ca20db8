/*
 * Holds two composable lambdas as properties of a single object, so they are created once and
 * every caller shares the same instances. The feature list uses them as the list rows' trailing
 * icon and as the empty-state top bar title.
 */
package no.callelor.feature.map.mapfeatures.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import commonresources.ic_feature
import commonresources.Res as CommonRes

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.vectorResource

import resources.Res
import resources.features_title

object ComposableSingletons {

    /**
     * Decorative icon: contentDescription is null, so accessibility services skip it.
     */
    val IconLambda: @Composable () -> Unit = {
        Icon(vectorResource(CommonRes.drawable.ic_feature), contentDescription = null)
    }

    /**
     * Despite the name, this shows the features title rather than an empty message, cut to one
     * line with an ellipsis.
     */
    val EmptyLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(Res.string.features_title),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

}
