/*
 * Tells whether a SizeClass is Large or ExtraLarge; every other size class gives false.
 */
package no.callelor.feltlogger.debuginfo

import no.callelor.design.compose.components.SizeClass

fun isLargeOrExtraLarge(sizeClass: SizeClass): Boolean {
    return sizeClass == SizeClass.Large || sizeClass == SizeClass.ExtraLarge
}
