/*
 * Draws the full-screen warning for the one type the WarningController was built with, and sends
 * both of its actions back to that controller. The scaffold's navigation action leads to refresh,
 * and the Wi-Fi button leads to openAndroidSettings. Both are passed as method references, so the
 * composable keeps no state of its own besides the scroll position. The layout is a grey
 * illustration with a close icon drawn over it, then text chosen by a when on warningType. Only
 * the Wi-Fi branch posts an event, a PermissionAndSetting request to turn on Wi-Fi. The VPN branch
 * leaves the user only the navigation action.
 */
package no.callelor.feltlogger.features.settings.warning

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import no.callelor.design.compose.components.button.ActionButton
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.vpnOrAntivirusRunningMessage
import resources.warningIllustration
import resources.wiFiControlDisabledMessage
import resources.wiFiControlDisabledSearch
import resources.wiFiControlDisabledSetting

import uiresources.Res as UiRes
import uiresources.close
import uiresources.openSettings

/**
 * All data comes from the controller: warningType picks the text, and the method references wire
 * the actions. A new WarningType entry therefore needs its own branch in the when below before
 * this screen can show any text for it.
 */
@Composable
fun WarningContent(controller: WarningController) {
    // The top-bar navigation action calls refresh, which only leaves this screen and does not
    // re-check the warning. The title is empty, so the illustration and message carry the content.
    ScreenScaffold(
        title = "",
        onNavigationClick = controller::refresh,
        showTopBarSensitiveInfoIndicator = true,
        backgroundColor = MaterialTheme.colorScheme.surface,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface),
            ) {
                // The column is centred in the Box, and verticalScroll lets long messages scroll
                // when they are taller than the screen. Padding comes after the scroll modifier,
                // so the 32 dp inset scrolls with the content. spacedBy also puts 32 dp between
                // every child, including between the Wi-Fi texts and the button. Children
                // start-align, so text sits on the left, while the picture and button override
                // this with CenterHorizontally.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .verticalScroll(rememberScrollState())
                        .padding(32.dp),
                    verticalArrangement = Arrangement.spacedBy(32.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Box draws later children above earlier ones, so the Icon sits on top of the
                    // illustration.
                    Box(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // setToSaturation(0f) builds a matrix that removes all colour, so the
                        // drawable is shown in grey whatever its own colours are. The 20 dp top
                        // padding pushes it below the Box's top edge. A null contentDescription
                        // marks the image as decoration for accessibility services.
                        Image(
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .width(170.dp),
                            painter = painterResource(Res.drawable.warningIllustration),
                            contentDescription = null,
                            colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) }),
                        )
                        // Align Center overrides the Box's TopStart default for this child only,
                        // so the 120 dp icon sits in the middle of the area the image spans. Its
                        // tint follows the theme, unlike the greyed image beneath it.
                        Icon(
                            modifier = Modifier
                                .size(120.dp)
                                .align(Alignment.Center),
                            painter = painterResource(UiRes.drawable.close),
                            contentDescription = "Close",
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                    // The controller fixes warningType when it is built, so the screen always
                    // shows one branch. Only the Wi-Fi case offers a way to act.
                    when (controller.warningType) {
                        // This branch has no button, so the user can leave only through the
                        // top-bar action, which calls refresh and goes back.
                        WarningType.VpnOrAntivirusRunning -> {
                            // copy changes only the line height, to 20 sp, and keeps the rest of
                            // the theme's labelLarge style. The Wi-Fi message below uses the same
                            // style so the two warnings look alike.
                            Text(
                                text = stringResource(Res.string.vpnOrAntivirusRunningMessage),
                                style = MaterialTheme.typography.labelLarge.copy(lineHeight = 20.sp),
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                        }
                        WarningType.WifiControlDisabled -> {
                            Text(
                                text = stringResource(Res.string.wiFiControlDisabledMessage),
                                style = MaterialTheme.typography.labelLarge.copy(lineHeight = 20.sp),
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                            // This line uses a taller line height and a different weight than the
                            // message above, so the setting name reads apart from it.
                            Text(
                                text = stringResource(Res.string.wiFiControlDisabledSetting),
                                style = MaterialTheme.typography.labelLarge.copy(lineHeight = 22.sp),
                                fontWeight = FontWeight.SemiBold,
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                            // The search hint uses bodySmall with a 16 sp line height instead of
                            // labelLarge, which sets it apart in style from the two lines above.
                            Text(
                                text = stringResource(Res.string.wiFiControlDisabledSearch),
                                style = MaterialTheme.typography.bodySmall.copy(lineHeight = 16.sp),
                                color = MaterialTheme.colorScheme.onSurface,
                            )

                            // Pressing the button only posts an event through the controller.
                            // Leaving this screen is left to that event's handler or to the
                            // top-bar action.
                            ActionButton(
                                text = stringResource(UiRes.string.openSettings),
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .height(56.dp)
                                    .padding(top = 16.dp),
                                onClick = controller::openAndroidSettings,
                            )
                        }
                    }
                }
            }
        },
    )
}
