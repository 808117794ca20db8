package no.callelor.design.ui.kit.widgets.settings.row

/** What a row shows at its end. */
interface RowValue

data class TextValue(val value: String) : RowValue

/** A switch, greyed out unless [canToggle]; `machineEnabled` is another name for [value]. */
class MapValue(value: Boolean = false, val canToggle: Boolean = true, machineEnabled: Boolean = value) : RowValue {
    val value = machineEnabled
}

enum class ActionKind {
    Badge, Delete, Folder, Forwarder, Fullscreen, Harvester, Language, Manual, Map, Person, Position,
    Ruler, Share, Support, Theme, Unknown, Update, Users,
}

enum class EntryLevel { None, Info }

/**
 * One row of a settings list or menu: title, subtitle, description, an icon [kind], a trailing
 * [value] under an optional [valueTitle]. The other parameter names are the callers' aliases:
 * label and text for title; rightItem, trailing and trailingText for value; type, action,
 * actionKind and icon for kind.
 */
class ActionItem(
    title: String = "",
    val subtitle: String = "",
    value: RowValue? = null,
    kind: ActionKind? = null,
    val level: EntryLevel = EntryLevel.None,
    val enabled: Boolean = true,
    val description: String = "",
    val valueTitle: String? = null,
    val selected: Boolean = false,
    label: String = title,
    text: String = label,
    rightItem: RowValue? = value,
    trailing: RowValue? = rightItem,
    trailingText: RowValue? = trailing,
    type: ActionKind? = kind,
    action: ActionKind? = type,
    actionKind: ActionKind? = action,
    icon: ActionKind? = actionKind,
) {
    val title = text
    val value = trailingText
    val kind = icon
}
