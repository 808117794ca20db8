package no.callelor.swing

import java.awt.Color
import javax.swing.BorderFactory
import javax.swing.JComponent
import javax.swing.JEditorPane
import javax.swing.JScrollPane

/** Makes a read-only HTML view of [text]. */
class TextComponentFactory(private val text: String) {
    fun create(): JEditorPane = JEditorPane("text/html", text).apply {
        isEditable = false
        border = BorderFactory.createEmptyBorder(8, 16, 8, 16)
    }
}

object SwingComponents {
    /** The factory's view in a scroll pane on [background]. */
    fun createComponent(factory: TextComponentFactory, background: Color): JComponent {
        val view = factory.create().apply { this.background = background }
        return JScrollPane(view).apply {
            border = BorderFactory.createEmptyBorder()
            viewport.background = background
        }
    }
}
