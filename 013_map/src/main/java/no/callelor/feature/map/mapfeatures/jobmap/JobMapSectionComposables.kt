package no.callelor.feature.map.mapfeatures.jobmap

import androidx.compose.b.Z
import androidx.compose.b.be
import androidx.compose.b.e.B
import androidx.compose.b.e.Box
import androidx.compose.b.e.aY
import androidx.compose.b.e.bt
import androidx.compose.b.k.h_2
import androidx.compose.b.p
import androidx.compose.d.Composable
import androidx.compose.d.aR
import androidx.compose.d.ab
import androidx.compose.d.ci
import androidx.compose.d.remember
import androidx.compose.material3.D
import androidx.compose.material3.O
import androidx.compose.material3.cZ
import androidx.compose.material3.gZ
import androidx.compose.ui.A_2
import androidx.compose.ui.f_2
import androidx.compose.ui.h.H
import androidx.compose.ui.h.aA
import androidx.compose.ui.h.o
import androidx.compose.ui.h.r
import androidx.compose.ui.l.y
import androidx.compose.ui.w.a.M
import androidx.compose.ui.x.G
import androidx.compose.ui.x.g

import kotlinx.coroutines.a.bJ

import no.callelor.design.ui.colors.status.statusContainerColor
import no.callelor.design.ui.colors.status.statusContentColor
import no.callelor.designsystem.compose.theme.dimens.Dimens
import no.callelor.design.ui.components.util.collectState

/**
 * Job map section card: image or placeholder, a title button, and an optional status label.
 * Interaction only applies while item.isEnabled is true.
 */
@Composable
fun JobMapSectionContent(
    modifier: A_2,
    item: JobMapSection,
    flow: bJ<JobMapSectionImage?>,
    enabled: Boolean = false,
    shape: aA = h_2.a(Dimens.cornerRadius),
    onClick: () -> Unit = ::noOp,
    onSecondaryAction: () -> Unit,
) {
    val image = collectState(flow).b()

    val sizedModifier = bt.b(bt.a(modifier, 0f, 1), g.c(170f))
    Box(
        sizedModifier.a(
            if (item.isEnabled) {
                // Click handlers are attached only for enabled sections. Disabled sections keep
                // the base modifier, so taps do nothing.
                Z.a(
                    sizedModifier,
                    false,
                    null,
                    null,
                    "Download",
                    { onClick.invoke() },
                    null,
                    false,
                    null,
                    { onSecondaryAction.invoke() },
                    231,
                )
            } else {
                A_2.b
            }
        ),
        f_2.a(),
        false,
    ) {
        O.b(
            B.a.a(bt.a(A_2.b, 0f, 1), f_2.e()),
            shape,
        ) {
            MapImageContent(image, item)
        }

        // The button is disabled and its callback rechecks isEnabled, so a disabled section never
        // fires onSecondaryAction.
        D.c(
            { if (item.isEnabled) onSecondaryAction.invoke() },
            B.a.a(
                bt.c(
                    aY.a(A_2.b, g.c(8f)),
                    g.c(48f),
                ),
                f_2.i(),
            ),
            item.isEnabled,
            h_2.a(),
            contentPadding = aY.a(g.c(0f)),
        ) {
            TitleText(item)
        }
        // The label is drawn only when it has visible text. Null, empty and whitespace-only labels
        // are all skipped.
        if (!item.label
                .isNullOrBlank()
        ) {
            gZ.a(
                item.label,
                B.a.a(
                    aY.a(
                        p.a(
                            aY.a(
                                aY.a(A_2.b, g.c(8f)),
                                0f,
                                0f,
                                g.c(56f),
                                0f,
                                11,
                            ),
                            o.a(statusContainerColor(item.labelStatus), 0.8f, 0f, 0f, 0f, 14),
                            h_2.a(g.c(4f)),
                        ),
                        g.c(8f),
                        g.c(4f),
                    ),
                    f_2.g(),
                ),
                statusContentColor(item.labelStatus),
                fontSize = G.a(11),
                fontWeight = M.f(),
                lineHeight = G.a(11),
            )
        }
    }
}

@Composable
private fun MapImageContent(
    jobMapSectionImage: JobMapSectionImage?,
    item: JobMapSection,
) {
    // Kept across recompositions, so a loaded bitmap survives until the next load resets it.
    val bitmap = remember { ci.a<H?>(null, null, 2, null) }
    ab.a(jobMapSectionImage) {
        LoadJobBitmap(jobMapSectionImage, bitmap)
    }

    // Greyscale filter, applied only while the section is disabled
    val colorMatrix = androidx.compose.ui.h.t.a(null, 1)
    androidx.compose.ui.h.t.a(colorMatrix, 0f)
    val colorFilter = if (item.isEnabled) null else r.a(colorMatrix)
    // Use the loaded bitmap when there is one. Otherwise show the type's placeholder. Both get the
    // same greyscale filter.
    bitmap.b()?.also { image ->
        be.a(
            image,
            null,
            bt.c(A_2.b, 0f, 1),
            contentScale = y.a(),
            colorFilter = colorFilter,
        )
    } ?: be.a(
        org.jetbrains.a.a.r.a(
            when (item.type) {
                // This `when` is an expression, so it must cover every JobMapSectionType. A new
                // type needs its own placeholder here.
                JobMapSectionType.Photo -> JobMapResources.DrawableAccessors.photoPlaceholder(
                    JobMapResources.Drawables
                )


                JobMapSectionType.Map -> JobMapResources.DrawableAccessors.mapPlaceholder(
                    JobMapResources.Drawables
                )


            }
        ),
        null,
        bt.c(A_2.b, 0f, 1),
        contentScale = y.a(),
        colorFilter = colorFilter,
    )
}

@Composable
private fun TitleText(item: JobMapSection) {
    cZ.a(
        org.jetbrains.a.a.r.a(JobMapIcons.DrawableAccessors.buttonIcon(JobMapIcons.Drawables)),
        item.buttonDescription,
    )
}

/**
 * Single place where the bitmap state is written, used by both the reset and the successful load.
 */
internal fun setBitmapState(
    bitmap: aR<H?>,
    state: H?,
) {
    bitmap.a(state)
}

/**
 * Default for onClick, so callers that don't need a primary action can leave it out.
 */
private fun noOp() {
}
