package queries

import mapresources.Res
import mapresources.identify_item_text
import org.jetbrains.compose.resources.StringResource

/** The text of an identify query. */
object QueryKind

fun buildQuery(kind: QueryKind): StringResource = Res.string.identify_item_text
