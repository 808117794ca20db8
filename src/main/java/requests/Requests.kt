package requests

import commonresources.CommonStrings
import commonresources.actionFailed
import org.jetbrains.compose.resources.StringResource

/** The text shown when a map request (identify, delete) failed. */
object RequestKind

fun buildRequest(kind: RequestKind): StringResource = CommonStrings.actionFailed
