package no.callelor.design.ui.components.dropdown

/** One option of a [DropDown]; a disabled option is shown but cannot be picked. */
data class DropDownItem(val label: String, val selected: Boolean, val disabled: Boolean = false, val description: String? = null)

/** A drop-down field [id] titled [action]; not [valid] marks it as needing a choice. */
data class DropDown(val id: String, val action: String, val valid: Boolean, val selected: DropDownItem?, val items: List<DropDownItem>)
