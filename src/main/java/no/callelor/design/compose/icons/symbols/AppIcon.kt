/*
 * Icon enum whose entries each point at a vector drawable in the design resources.
 */
package no.callelor.design.compose.icons.symbols

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/** Symbols drawn from the vector drawables under composeResources/design/drawable. */
@OptIn(InternalResourceApi::class)
enum class AppIcon(file: String) {
    MountainSide("mountain_side");

    /**
     * For MountainSide this points at composeResources/design/drawable/mountain_side.xml.
     */
    val drawable = DrawableResource("drawable:design_$file", setOf(ResourceItem(emptySet(), "composeResources/design/drawable/$file.xml", -1, -1)))
}
