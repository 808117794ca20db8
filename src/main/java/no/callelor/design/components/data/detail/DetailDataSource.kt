package no.callelor.design.components.data.detail

import no.callelor.core.ui.resources.icons.DocType
import no.callelor.design.components.model.cards.CardsTextStyle

/** How a protobuf value reads on screen: an enum entry's name in words, anything else as text. */
internal fun displayName(value: Any?): String = when (value) {
    null -> ""
    is Enum<*> -> value.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
    else -> value.toString()
}

/** Maps report values (products, keys, text styles, icons) to what the report views show. */
class DetailDataSource {
    fun map(product: Any?): String = displayName(product)

    fun nameFor(key: Any?): String = displayName(key)

    /** The colour role of a text style, matched on its name. */
    fun mapStyle(style: Any?): CardsTextStyle {
        val name = (style as? Enum<*>)?.name?.uppercase() ?: style?.toString()?.uppercase().orEmpty()
        return when {
            "SUCCESS" in name || "POSITIVE" in name -> CardsTextStyle.Success
            "CAUTION" in name || "WARN" in name -> CardsTextStyle.Caution
            "ERROR" in name || "DANGER" in name || "NEGATIVE" in name -> CardsTextStyle.Error
            else -> CardsTextStyle.Normal
        }
    }

    /** The icon for a protobuf icon kind; NoIcon for none or one the app has no icon for. */
    fun toDocType(icon: Enum<*>?): DocType = DocType.fromIconName(icon?.name) ?: DocType.NoIcon

    /** The icon for an icon kind or icon name. */
    fun docType(id: Any?): DocType? = DocType.fromIconName((id as? Enum<*>)?.name ?: id?.toString())
}
