package no.callelor.feltlogger.features.job.ui2

import androidx.compose.b.e.aY
import androidx.compose.b.f.c_2
import androidx.compose.d.s
import androidx.compose.ui.A_2

import kotlinx.coroutines.a.bJ

import no.callelor.design.compose.components.layout.card.TitledCard
import no.callelor.feltlogger.features.job.summary.ActionItem
import no.callelor.feltlogger.features.job.summary.ActionItemFive
import no.callelor.feltlogger.features.job.summary.ActionItemFour
import no.callelor.feltlogger.features.job.summary.ActionItemThree
import no.callelor.feltlogger.features.job.summary.ActionItems

class JobItemContent(
    private val items: List<ActionItem>,
    private val onClick: Function1<ActionItem, Unit>,
    private val enabled: Boolean,
    private val scope: bJ<*>,
) : Function4<c_2, Int, s, Int, Unit> {
    override fun invoke(itemScope: c_2, index: Int, composer: s, changed: Int) {
        var dirty = changed
        // When these low bits of changed are zero, the field is filled in here: 4 if the b check
        // on itemScope is true, 2 otherwise.
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.b(itemScope)) 4 else 2
        }
        // The same is done for index in the 0x30 field: 32 if the d check is true, 16 otherwise.
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        if (composer.a(dirty and 147 != 146, dirty and 1)) {
            val item = items[index]
            // Only the itemScope and index fields are kept. For example, dirty 50 gives itemDirty
            // 50, and dirty 178 also gives 50.
            val itemDirty = dirty and 112 or (dirty and 14)
            composer.b(-1155440305)
            // Each known ActionItem subtype gets its own keyed branch. Any other subtype throws
            // NoWhenBranchMatchedException.
            when (item) {
                is ActionItems -> {
                    composer.b(-1155425426)
                    JobScreen(item, onClick, composer, 0 or (14 and (itemDirty shr 6)))
                    composer.h()
                }

                is ActionItemThree -> {
                    composer.b(-1155271666)
                    ExportSummary(onClick, item, composer, (ActionItemThree.stable shl 3) or (112 and (itemDirty shr 3)))
                    composer.h()
                }

                is ActionItemFive -> {
                    composer.b(-1155086193)
                    val modifier = aY.a(
                        aY.a(A_2.b, androidx.compose.ui.x.g_2.c(16.0F), 0.0F, 2),
                        0.0F,
                        0.0F,
                        0.0F,
                        androidx.compose.ui.x.g_2.c(16.0F),
                        7
                    )
                    FeatureBRoute(
                        modifier,
                        enabled,
                        item,
                        onClick,
                        scope,
                        composer,
                        6 or (ActionItemFive.stable shl 6) or (itemDirty and 896)
                    )
                    composer.h()
                }

                is ActionItemFour -> {
                    composer.b(-1154589294)
                    // The card's title is item.title, and its body shows ActionCardContent for the
                    // same item and onClick.
                    TitledCard(
                        aY.a(
                            A_2.b,
                            androidx.compose.ui.x.g_2.c(16.0F),
                            0.0F,
                            androidx.compose.ui.x.g_2.c(16.0F),
                            androidx.compose.ui.x.g_2.c(16.0F),
                            2
                        ),
                        item.title,
                        false,
                        androidx.compose.d.d.j_2.a(562822125, true, ActionCardContent(item, onClick), composer, 54),
                        composer,
                        3078,
                        4
                    )
                    composer.h()
                }

                else -> {
                    // h() runs before the throw, so b and h stay paired even on this path.
                    composer.b(-37272268)
                    composer.h()
                    throw NoWhenBranchMatchedException()
                }
            }
            composer.h()
        } else {
            composer.m()
        }
    }
}
