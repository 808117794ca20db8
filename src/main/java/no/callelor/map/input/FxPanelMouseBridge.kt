/*
 * Hosts a JavaFX scene inside Swing and passes its mouse input on to the Swing parent. Every mouse
 * listener callback goes through forwardEvent, which redispatches the same event object to the
 * parent container and drops only enter and exit events. Repaint requests are sent to the nearest
 * JLayeredPane ancestor, so that pane repaints the area in its own coordinates.
 */
package no.callelor.map.input

import java.awt.event.MouseEvent
import java.awt.event.MouseListener
import java.awt.event.MouseMotionListener
import java.awt.event.MouseWheelEvent
import java.awt.event.MouseWheelListener

import javafx.embed.swing.JFXPanel

import javax.swing.JLayeredPane
import javax.swing.SwingUtilities

open class FxPanelMouseBridge : JFXPanel(), MouseListener, MouseMotionListener, MouseWheelListener {

    override fun mouseClicked(e: MouseEvent) = forwardEvent(e)

    override fun mousePressed(e: MouseEvent) = forwardEvent(e)

    override fun mouseReleased(e: MouseEvent) = forwardEvent(e)

    override fun mouseEntered(e: MouseEvent) = forwardEvent(e)

    override fun mouseExited(e: MouseEvent) = forwardEvent(e)

    override fun mouseDragged(e: MouseEvent) = forwardEvent(e)

    override fun mouseMoved(e: MouseEvent) = forwardEvent(e)

    override fun mouseWheelMoved(e: MouseWheelEvent) = forwardEvent(e)

    // Repaints through the enclosing layered pane when there is one
    override fun repaint(tm: Long, x: Int, y: Int, width: Int, height: Int) {
        val ancestor = SwingUtilities.getAncestorOfClass(JLayeredPane::class.java, this)

        if (ancestor != null) {
            // Translates the dirty rectangle's origin into the pane's coordinates; with the panel
            // at (10, 20) inside the pane, a request at (0, 0) becomes (10, 20).
            val p = SwingUtilities.convertPoint(this, x, y, ancestor)
            ancestor.repaint(tm, p.x, p.y, width, height)
        } else {
            super.repaint(tm, x, y, width, height)
        }
    }

    private fun forwardEvent(event: MouseEvent) {
        when (event.id) {
            // Mouse entered and exited events are not forwarded
            504, 505 -> {
            } // Do nothing
            else -> parent.dispatchEvent(event) // Forward other events unchanged to the parent
        }
    }
}
