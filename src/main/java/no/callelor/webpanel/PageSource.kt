package no.callelor.webpanel

/**
 * Describes what a [WebViewPanel] loads into the embedded [javafx.scene.web.WebView]:
 * either inline HTML content or a URL.
 */
sealed class PageSource
