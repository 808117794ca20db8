/*
 * An ArcGISEvents event wrapping a SectionTarget; its equality and hash code depend only on that
 * target.
 */
package no.callelor.common.model.map

class MapSectionOk(val target: SectionTarget) : ArcGISEvents() {
    override fun toString(): String = "MapSectionOk(target=$target)"

    override fun hashCode(): Int {
        val result = target.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapSectionOk) return false
        if (target != other.target) return false
        return true
    }
}
