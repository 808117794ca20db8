/*
 * An ArcGISEvents subclass that carries a list of Graphic values; two instances are equal, and
 * hash alike, exactly when their lists are equal.
 */
package no.callelor.common.model.map

class DisplayMapGraphics(val graphicList: List<Graphic>) : ArcGISEvents() {
    override fun toString(): String = "DisplayMapGraphics(graphicList=$graphicList)"

    override fun hashCode(): Int = graphicList.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayMapGraphics) return false
        if (graphicList != other.graphicList) return false
        return true
    }
}
