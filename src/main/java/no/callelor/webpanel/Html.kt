package no.callelor.webpanel

/** Inline HTML content: loaded via [javafx.scene.web.WebEngine.loadContent]. */
data class Html(val html: String) : PageSource()
