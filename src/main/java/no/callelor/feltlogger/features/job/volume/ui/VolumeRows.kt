/*
 * Draws one round button per distribute-from-file volume, but only when that volume is enabled.
 * The button shows a small bar that fills by the current delta's share of the maximum delta, with
 * a machine icon on top. Pressing it hands the volume's pickup intent to the caller.
 */
package no.callelor.feltlogger.features.job.volume.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import no.callelor.feltlogger.plan.DistributeFromFile
import no.callelor.feltlogger.plan.PickupIntent
import no.callelor.core.ui.compose.units.dpToPx
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.icFileMachine

@Composable
fun VolumeRow(modifier: Modifier, volume: DistributeFromFile, onAction: (PickupIntent) -> Any) {
    Box(
        modifier = modifier.padding(top = 7.dp),
        contentAlignment = Alignment.Center,
    ) {
        // When disabled, only the padded empty box is drawn.
        if (volume.isEnabled) {
            OutlinedButton(
                onClick = { onAction(volume.intent) },
                modifier = Modifier.size(48.dp),
                contentPadding = PaddingValues(0.dp),
            ) {
                Box(
                    modifier = Modifier.padding(10.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(modifier = Modifier.width(16.dp).height(22.dp)) {
                        // Above 1 the bar switches to the error colour but stays full height. For
                        // example, 12 over 10 gives 1.2: a red bar at full height.
                        val ratio = volume.currentDelta / volume.maxDelta
                        val barColor = if (ratio > 1.0) {
                            MaterialTheme.colorScheme.error
                        } else {
                            MaterialTheme.colorScheme.volumeBarColor
                        }
                        // Fill bar for the share of the maximum, capped at full height.
                        val fillFraction = ratio.takeIf { it <= 1.0 } ?: 1.0
                        // The height is computed in pixels and truncated to a whole pixel, then
                        // turned back to dp. At density 2 and a ratio of 0.5, 22dp is 44px, which
                        // gives 22px, or 11dp.
                        val barHeight = with(LocalDensity.current) {
                            (dpToPx(22.dp) * fillFraction).toInt().toDp()
                        }
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .width(16.dp)
                                .height(barHeight)
                                .background(
                                    barColor,
                                    RoundedCornerShape(topEnd = if (ratio > 0.9) 10.dp else 0.dp),
                                ),
                        )
                    }
                    // This is declared after the bar inside the same Box, so it is drawn over the
                    // bar.
                    Icon(
                        painter = painterResource(Res.drawable.icFileMachine),
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
        }
    }
}
