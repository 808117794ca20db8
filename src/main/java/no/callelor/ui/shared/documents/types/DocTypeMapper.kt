package no.callelor.ui.shared.documents.types

import no.callelor.core.ui.resources.icons.DocType

/** The icon of a key figure, from its icon kind or icon name. */
class DocTypeMapper {
    fun fromValue(value: Any?): DocType? = DocType.fromIconName((value as? Enum<*>)?.name ?: value?.toString())
}
