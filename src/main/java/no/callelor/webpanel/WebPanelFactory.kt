/*
 * Builds a Swing component showing the given page, callable from Java as WebPanelFactory.create.
 */
@file:JvmName("WebPanelFactory")

package no.callelor.webpanel

import java.awt.Color
import javax.swing.JComponent

fun create(source: PageSource, color: Color): JComponent =
  WebViewPanel(source, color)
