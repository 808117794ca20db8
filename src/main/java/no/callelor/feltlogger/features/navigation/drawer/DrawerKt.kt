/*
 * Builds a paged onboarding drawer in Compose: each page of a HorizontalPager shows an
 * illustration, description, action cards and headline for one DrawerGroupItem, with a primary
 * button and an optional text button below. Both buttons go through handleAction, which either
 * animates the pager to the next page or hands the action to the caller's onItemClicked. The
 * PagerState and CoroutineScope are owned by the caller and shared by every page, the dots
 * indicator and the button handlers. The status flag only decides whether the dots sit at the
 * top-right corner or under the buttons.
 */
package no.callelor.feltlogger.features.navigation.drawer

import AppColors
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appColorScheme
import kotlinx.coroutines.CoroutineScope
import no.callelor.common.android.core.coroutines.safeLaunch
import no.callelor.design.ui.components.widgets.list.items.ActionItemView
import no.callelor.feltlogger.features.navigation.drawer.components.DotsIndicator
import no.callelor.feltlogger.features.onboarding.permissions.DrawerGroupItem
import no.callelor.feltlogger.features.onboarding.permissions.DrawerItem
import no.callelor.feltlogger.features.onboarding.permissions.DrawerItemType
import no.callelor.feltlogger.features.onboarding.permissions.DrawerState
import no.callelor.feltlogger.features.onboarding.permissions.EmptyAction
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.illustration_axe
import resources.illustration_feltboks
import resources.illustration_folder
import resources.illustration_login
import resources.illustration_map
import resources.illustration_notification
import resources.illustration_permission

/**
 * Shows one pager page per drawer item, with the page count coming from the caller's PagerState.
 * drawerState.items must not be empty, because a page index past the end falls back to
 * items.last(), which throws on an empty list.
 */
@Composable
fun DrawerContent(
    menu: PagerState,
    scope: CoroutineScope,
    drawerState: DrawerState,
    status: Boolean,
    onItemClicked: (DrawerItem) -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        // The indicator is shown at the top unless it is shown below the buttons
        if (!status) {
            PageIndicator(
                Modifier.padding(top = 4.dp, end = 16.dp).align(Alignment.TopEnd),
                drawerState,
                menu
            )
        }
        // Each page fills the Box and splits its height by weight: 0.4 illustration, 0.35 text and
        // cards, 0.25 buttons, so the three parts always share the full page.
        HorizontalPager(state = menu) { page ->
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                val item = drawerState.items.getOrNull(page) ?: drawerState.items.last()
                DrawerItemList(item, onItemClicked)
                DrawerHeader(drawerState, menu, scope, status, onItemClicked)
            }
        }
    }
}

/**
 * Draws one dot per drawer item and highlights menu.currentPage, so the highlight changes only
 * once a page is settled, not while dragging.
 */
@Composable
private fun PageIndicator(modifier: Modifier, drawerState: DrawerState, menu: PagerState) {
    DotsIndicator(
        drawerState.items.size,
        modifier,
        menu.currentPage,
        AppColors.accent.color,
        AppColors.inactive.color,
        12.dp,
        12.dp,
        12.dp
    )
}

/**
 * Its text button has a fixed height and its Spacer matches it, so the primary button stays at the
 * same place on every page.
 */
@Composable
private fun ColumnScope.DrawerHeader(
    drawerState: DrawerState,
    menu: PagerState,
    scope: CoroutineScope,
    status: Boolean,
    onItemClicked: (DrawerItem) -> Unit
) {
    Box(Modifier.weight(0.25f)) {
        Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            // This uses the pager's current page rather than the page being drawn, so every page
            // shows the buttons for the page that is settled. A currentPage past the end of the
            // items reuses the last item, as in DrawerContent.
            val item = drawerState.items.getOrNull(menu.currentPage) ?: drawerState.items.last()
            // The button label and the action both come from the current page's item, so tapping
            // it acts on the page the user has settled on.
            NextButton(
                item.label,
                Modifier.width(248.dp).height(56.dp),
                { handleAction(item.action, menu, drawerState.items.size, scope, onItemClicked) }
            )

            val subItem = item.subItem
            if (subItem != null) {
                TextButton(
                    onClick = { handleAction(subItem.action, menu, drawerState.items.size, scope, onItemClicked) },
                    modifier = Modifier.padding(top = 16.dp).height(48.dp)
                ) {
                    Text(subItem.label, color = Color.White)
                }
            } else {
                // Same padding and height as the TextButton (16dp + 48dp), so pages without a sub
                // item do not move the button or indicator.
                Spacer(Modifier.padding(top = 16.dp).height(48.dp))
            }

            if (status) {
                PageIndicator(Modifier.height(48.dp).align(Alignment.CenterHorizontally), drawerState, menu)
            }
        }
    }
}

// EmptyAction moves the pager to the next page; any other action is passed on
private fun handleAction(
    action: DrawerItem,
    menu: PagerState,
    pageCount: Int,
    scope: CoroutineScope,
    onItemClicked: (DrawerItem) -> Unit
) {
    // animateScrollToPage suspends, so it is launched on the caller's scope rather than run in the
    // click handler. Example: with 3 items on page 1, nextPage is 2 and the pager scrolls there;
    // on page 2, nextPage is 3, which is not below 3, so nothing happens and onItemClicked is not
    // called.
    if (action is EmptyAction) {
        val nextPage = menu.currentPage + 1
        if (nextPage < pageCount) {
            scope.safeLaunch { menu.animateScrollToPage(nextPage) }
            return
        }
    } else {
        onItemClicked(action)
    }
}

@Composable
private fun NextButton(text: String, modifier: Modifier, onClick: () -> Unit) {
    Button(onClick = { onClick() }, modifier = modifier) {
        Text(text)
    }
}

/**
 * Fills the top two weighted parts of the page: a box for the illustration and a column capped at
 * 560dp wide for the description, the action cards and the headline.
 */
@Composable
private fun ColumnScope.DrawerItemList(
    item: DrawerGroupItem,
    onItemClicked: (DrawerItem) -> Unit
) {
    Box(Modifier.weight(0.4f), contentAlignment = Alignment.Center) {
        // The illustration is pinned to the bottom of its box, 28dp above the text, and is at most
        // 102dp tall, so it scales down on short screens.
        val illustrationModifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 28.dp)
            .sizeIn(maxHeight = 102.dp)
            .fillMaxWidth()
        // Every DrawerItemType picks a static image except Axe, which gets the rotating version.
        when (item.type) {
            DrawerItemType.Axe -> AnimatedAxeIllustration(illustrationModifier)
            DrawerItemType.Map -> DrawerIllustration(illustrationModifier, Res.drawable.illustration_map)
            DrawerItemType.Login -> DrawerIllustration(illustrationModifier, Res.drawable.illustration_login)
            DrawerItemType.Notification -> DrawerIllustration(illustrationModifier, Res.drawable.illustration_notification)
            DrawerItemType.FeltBoks -> DrawerIllustration(illustrationModifier, Res.drawable.illustration_feltboks)
            DrawerItemType.Folder -> DrawerIllustration(illustrationModifier, Res.drawable.illustration_folder)
            DrawerItemType.Permission -> DrawerIllustration(illustrationModifier, Res.drawable.illustration_permission)
        }
    }

    Column(
        Modifier.weight(0.35f).sizeIn(maxWidth = 560.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DrawerLabel(Modifier.padding(start = 32.dp, end = 32.dp, bottom = 8.dp), item.description)

        Column {
            item.actionItems.forEach { actionItem ->
                Card(
                    modifier = Modifier.padding(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = AppColors.cardBackground.color,
                        contentColor = AppColors.cardContent.color
                    )
                ) {
                    // Overrides onSurface and onSurfaceVariant in a copy of appColorScheme for
                    // this card only, so content inside it that reads those theme colours uses the
                    // card content colour instead of the app-wide colour.
                    MaterialTheme(
                        colorScheme = appColorScheme.copy(
                            onSurface = AppColors.cardContent.color,
                            onSurfaceVariant = AppColors.cardContent.color
                        )
                    ) {
                        // When the card has no action, null is passed as onClick instead of a
                        // lambda that does nothing.
                        ActionItemView(
                            item = actionItem.content,
                            onClick = if (actionItem.action != null) {
                                { onItemClicked(actionItem.action) }
                            } else {
                                null
                            }
                        )
                    }
                }
            }
        }

        // The headline comes after the cards in the column, so it is drawn below them.
        Text(
            item.headline,
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = AppColors.title.color,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
            style = MaterialTheme.typography.headlineSmall
        )
    }
}

@Composable
private fun AnimatedAxeIllustration(modifier: Modifier) {
    // The angle starts at -45 degrees and animates to 0 with Animatable's default spec. Because it
    // is held in remember and the effect is keyed on Unit, the swing runs once each time this
    // composable enters composition, including when the pager composes the page again after
    // disposing it.
    val rotation = remember { Animatable(-45f) }
    LaunchedEffect(Unit) {
        rotation.animateTo(0f)
    }
    Image(
        painter = painterResource(Res.drawable.illustration_axe),
        contentDescription = null,
        modifier = modifier.rotate(rotation.value)
    )
}

@Composable
private fun DrawerIllustration(modifier: Modifier, resource: DrawableResource) {
    // contentDescription is null, so accessibility services treat the illustration as decorative.
    Image(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
private fun DrawerLabel(
    modifier: Modifier,
    label: String
) {
    Text(
        label,
        modifier,
        color = Color.White,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleMedium
    )
}
