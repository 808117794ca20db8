/*
 * Shows main content together with a side panel, using either a right-side dismissible drawer or a
 * bottom sheet scaffold depending on a flag. CompassOverlay passes one remembered movable content
 * instance to whichever layout is active, so the content's composition moves rather than restarts
 * when the flag flips. The sheet path reports layout changes through a callback. The drawer path
 * shifts the content in step with the drawer's offset.
 */
package no.callelor.feature.map.mapfeatures.compass

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DismissibleDrawerSheet
import androidx.compose.material3.DismissibleNavigationDrawer
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import no.callelor.designsystem.compose.theme.dimens.Dimens

/**
 * Shows [content] together with [sheetContent]: beside a dismissible drawer opening from the
 * right when [useDrawer] is true, otherwise under a bottom sheet.
 *
 * [content] is kept as movable content so its state survives switching between both layouts.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun CompassOverlay(
    drawerState: DrawerState,
    scaffoldState: BottomSheetScaffoldState,
    sheetPeekHeight: Dp,
    useDrawer: Boolean,
    onSheetPositioned: () -> Unit = {},
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // The movable lambda below is created only once, so reading through updated state makes it
    // call the latest content instead of the one captured on first composition.
    val currentContent by rememberUpdatedState(content)
    // Passing this same instance to either branch lets Compose carry its state across the switch
    // between layouts.
    val movableContent = remember { movableContentOf { currentContent() } }

    if (useDrawer) {
        DrawerLayout(drawerState, sheetContent, movableContent)
    } else {
        BottomSheetLayout(scaffoldState, sheetPeekHeight, onSheetPositioned, sheetContent, movableContent)
    }
}

/**
 * Hosts the content in a Material 3 bottom sheet scaffold whose sheet has rounded top corners, no
 * tonal elevation and surface colours.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun BottomSheetLayout(
    scaffoldState: BottomSheetScaffoldState,
    sheetPeekHeight: Dp,
    onSheetPositioned: () -> Unit = {},
    sheetContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // onGloballyPositioned runs whenever the scaffold's placement changes, including during
    // animateContentSize animations, so onSheetPositioned can fire many times for a single resize.
    BottomSheetScaffold(
        modifier =
            Modifier
                .animateContentSize()
                .onGloballyPositioned { onSheetPositioned() },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape =
            RoundedCornerShape(
                topStart = Dimens.cornerRadius,
                topEnd = Dimens.cornerRadius,
            ),
        sheetTonalElevation = 0.dp,
        sheetContainerColor = MaterialTheme.colorScheme.surface,
        sheetContentColor = MaterialTheme.colorScheme.onSurface,
        sheetContent = {
            // Keeps the sheet content slightly taller than the peek height.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = sheetPeekHeight + 1.dp),
            ) {
                sheetContent()
            }
        },
        sheetDragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // This is the movable content from CompassOverlay, so it keeps its state when it moves to
        // or from the drawer layout.
        content()
    }
}

/**
 * Puts drawerContent in a drawer of fixed width on the right and offsets the main content from
 * drawerState's current offset.
 */
@Composable
private fun DrawerLayout(
    drawerState: DrawerState,
    drawerContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val drawerWidth = 360.dp
    val density = LocalDensity.current
    // The drawer width in pixels, held as a Dp value to match DrawerState.currentOffset.
    val drawerWidthInPx = -with(density) { (-360).dp.toPx() }.dp
    // Because drawerWidth is 360.dp, this is 0.dp, so subtracting it at the Box leaves the
    // computed offset unchanged.
    val baseOffset = remember { 360.dp - drawerWidth }

    // Right-to-left places the drawer on the right side; both slots switch back to left-to-right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        // With gesturesEnabled false, the drawer opens or closes only when drawerState is driven
        // from code.
        DismissibleNavigationDrawer(
            drawerContent = {
                DismissibleDrawerSheet(
                    modifier =
                        Modifier
                            .width(drawerWidth)
                            .fillMaxHeight()
                            .background(MaterialTheme.colorScheme.surface),
                ) {
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        drawerContent()
                    }
                }
            },
            drawerState = drawerState,
            gesturesEnabled = false,
        ) {
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                // Converts the drawer's pixel offset to dp so the content follows the drawer.
                val offset =
                    if (!drawerState.currentOffset.isNaN()) {
                        (drawerState.currentOffset.dp + drawerWidthInPx) * (drawerWidth / drawerWidthInPx)
                    } else {
                        // When currentOffset is NaN, falling back to baseOffset makes the applied
                        // shift zero.
                        baseOffset
                    }
                // Example at density 2: drawerWidthInPx is 720.dp, and the factor 360.dp / 720.dp
                // is 0.5. A currentOffset of -720 gives (-720 + 720) * 0.5 = 0.dp, and a
                // currentOffset of 0 gives 720 * 0.5 = 360.dp, so the shift spans the full drawer
                // width in dp.
                Box(modifier = Modifier.offset(x = offset - baseOffset)) {
                    content()
                }
            }
        }
    }
}
