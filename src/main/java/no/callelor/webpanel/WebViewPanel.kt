package no.callelor.webpanel

import java.awt.Color
import java.awt.Graphics
import javafx.application.Platform
import javafx.beans.value.ObservableValue
import javafx.concurrent.Worker
import javafx.embed.swing.JFXPanel
import javafx.scene.Scene
import javafx.scene.web.WebView
import javax.swing.SwingUtilities

/**
 * A Swing [JFXPanel] hosting a JavaFX [WebView].
 *
 * The [WebView] is constructed and the [source] is loaded on the FX Application Thread via
 * `Platform.runLater`. The panel paints an opaque copy of the given colour behind the web content
 * and repaints once the page has finished loading or failed to load.
 */
internal class WebViewPanel(
  private val source: PageSource,
  color: Color,
) : JFXPanel() {
  /**
   * Color(int) ignores the alpha bits, so 0x80FF0000 becomes opaque red 0xFFFF0000.
   */
  private val opaqueBackground: Color = Color(color.rgb)

  init {
    // Keeps the JavaFX runtime alive when its last window closes, so later runLater calls still
    // run.
    Platform.setImplicitExit(false)
    Platform.runLater { initView() }
  }

  // ****************************************************************************************************************
  // Private Methods
  // ****************************************************************************************************************
  private fun initView() {
    val webView = WebView()
    // The listener is added before loading starts, so a quick success or failure is not missed.
    webView.engine.loadWorker.stateProperty().addListener { _: ObservableValue<out Worker.State>, _, newState ->
      if (newState == Worker.State.SUCCEEDED || newState == Worker.State.FAILED) {
        // The listener runs on the FX thread, so the repaint is queued onto the Swing event
        // thread.
        SwingUtilities.invokeLater { repaint() }
      }
    }

    when (val s = source) {
      is Html -> webView.engine.loadContent(s.html, "text/html")
      is Url -> webView.engine.load(s.url)
    }

    scene = Scene(webView)
  }

  override fun paintComponent(g: Graphics) {
    // Draw on a copy so the colour change does not reach super.paintComponent.
    val g2d = g.create()
    try {
      g2d.color = opaqueBackground
      g2d.fillRect(0, 0, width, height)
    } finally {
      g2d.dispose()
    }
    super.paintComponent(g)
  }
}
