package no.callelor.common.model

// Borrowed by the design system (owner: the shared model part): a screen state whose content is
// null while it loads.
open class ViewState(val content: Any?)
