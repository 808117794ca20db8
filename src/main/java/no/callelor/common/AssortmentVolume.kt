/*
 * Holds one assortment volume record as an immutable Wire message and gives it value semantics by
 * hand. equals and hashCode both cover a() and all ten declared fields, and the hash is cached in
 * the base message. toString builds a labelled field list. ADAPTER is handed to the base message
 * constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Every parameter has a default, so AssortmentVolume() builds a record with empty strings, 0.0,
 * PRICE and false, with line and location null.
 */
public data class AssortmentVolume(public val assName:String="", public val assNum:String="", public val volume:Double=0.0, public val volumeType:VolumeType=VolumeType.PRICE, public val line:PBLine?=null, public val location:PBLocation?=null, public val isHarvester:Boolean=false, public val created:String="", public val createdBy:String="", public val volumeIsDelta:Boolean=false, override val unknownFields:okio.ByteString=okio.ByteString.EMPTY):r<AssortmentVolume, Nothing>(ADAPTER, unknownFields) {
	/**
	 * The identity check short-circuits first. After that, a() and each field are compared in
	 * turn, and the first difference returns false.
	 */
	public override fun equals(other:Any?):Boolean {
		if(other===this) {
			return true
		}
		if(other !is AssortmentVolume) {
			return false
		}
		if(a()!=other.a()) {
			return false
		}
		if(assName!=other.assName) {
			return false
		}
		if(assNum!=other.assNum) {
			return false
		}
		if(volume!=other.volume) {
			return false
		}
		if(volumeType!=other.volumeType) {
			return false
		}
		if(line!=other.line) {
			return false
		}
		if(location!=other.location) {
			return false
		}
		if(isHarvester!=other.isHarvester) {
			return false
		}
		if(created!=other.created) {
			return false
		}
		if(createdBy!=other.createdBy) {
			return false
		}
		if(volumeIsDelta!=other.volumeIsDelta) {
			return false
		}
		return true
	}
	
	public override fun hashCode():Int {
		// the hash is cached in the base message field; 0 means not computed yet
		var result=super.hashCode
		if(result==0) {
			// Each step multiplies by 37 and adds the next field's hash; a null line or location
			// contributes 0 through Kotlin's nullable hashCode. A computed hash of 0 is never
			// treated as cached and is recomputed on every call.
			result=a().hashCode()
			result=result*37+assName.hashCode()
			result=result*37+assNum.hashCode()
			result=result*37+volume.hashCode()
			result=result*37+volumeType.hashCode()
			result=result*37+line.hashCode()
			result=result*37+location.hashCode()
			result=result*37+isHarvester.hashCode()
			result=result*37+created.hashCode()
			result=result*37+createdBy.hashCode()
			result=result*37+volumeIsDelta.hashCode()
			super.hashCode=result
		}
		return result
	}
	
	public override fun toString():String {
		val result= ArrayList<String>()
		result+="AssName="+b.a(assName)
		result+="AssNum="+b.a(assNum)
		result+="Volume="+volume
		result+="volumeType="+volumeType
		// line and location are listed only when non-null, while every other field always appears,
		// joined with ", " inside PBAssortmentVolume{ and }.
		line?.let {
			result+="line="+it
		}
		location?.let {
			result+="location="+it
		}
		result+="IsHarvester="+isHarvester
		result+="Created="+b.a(created)
		result+="CreatedBy="+b.a(createdBy)
		result+="VolumeIsDelta="+volumeIsDelta
		return result.joinToString(", ", "PBAssortmentVolume{", "}")
	}
	
	public companion object {
		@JvmField
		public val ADAPTER:w<AssortmentVolume> =
				AssortmentVolumeAdapter(f.LENGTH_DELIMITED, AssortmentVolume::class, ag.PROTO_3)
		
		private
         const val serialVersionUID:Long=0
	}

  /**
   * Builders are not supported, and calling newBuilder always throws
   * UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
