package no.callelor.webpanel

/** URL loaded via [javafx.scene.web.WebEngine.load]. */
data class Url(val url: String) : PageSource()
