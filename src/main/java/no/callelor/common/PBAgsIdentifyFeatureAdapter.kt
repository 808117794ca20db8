/*
 * Converts PBAgsIdentifyFeature messages to and from protobuf bytes. encodedSize predicts the
 * length, the two encode overloads write to a ProtoWriter or a ReverseProtoWriter, and decode
 * rebuilds a message from a ProtoReader. The size method and both encoders use the same skip
 * tests, so the size reported matches the bytes written.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

/**
 * Protobuf adapter that sizes, encodes and decodes [PBAgsIdentifyFeature] messages.
 * Fields holding their default value are skipped when writing.
 */
class PBAgsIdentifyFeatureAdapter internal constructor(fieldEncoding: f, sType: KClass<PBAgsIdentifyFeature>, syntax: ag):w<PBAgsIdentifyFeature>(fieldEncoding, sType, "type.googleapis.com/common.PBAgsIdentifyFeature", syntax, null, "db.proto") {

	override fun encodedSize(value:PBAgsIdentifyFeature): Int {
    	// For a message whose only non-empty field is title, the total is value.a().e() plus
    	// l_3.a(1, title) plus whatever the two list adapters report for empty lists.
    	var size:Int=value.a().e()
    	if (value.title!="") size+=l_3.a(1, value.title)
    	size+= PBStringValuePair.ADAPTER.h().a(2, value.attributes)
    	// geom counts as unset only when it equals okio.ByteString.EMPTY, and editConfig only when
    	// it is null. Any change to a test here must also be made in both encode methods.
    	if (value.geom!= okio.ByteString.EMPTY) size+=k.a(3, value.geom)
    	if (value.collection!="") size+=l_3.a(4, value.collection)
    	if (value.globalId!="") size+=l_3.a(5, value.globalId)
    	if (value.editConfig != null) size+=EditConfig.ADAPTER.a(6, value.editConfig)
    	if (value.esriSymbolJson!="") size+=l_3.a(7, value.esriSymbolJson)
    	if (value.subtitle!="") size+=l_3.a(8, value.subtitle)
    	size+= ItemAdapter.ADAPTER.h().a(10, value.overviewMapButtons)
    	return size
    }

	override fun encode(writer:ab, value:PBAgsIdentifyFeature){
    	// Fields are written in ascending tag order, with no tag 9, and value.a() is written last.
    	if (value.title!="") l_3.a(writer, 1, value.title)
    	PBStringValuePair.ADAPTER.h().a(writer, 2, value.attributes)
    	if (value.geom!= okio.ByteString.EMPTY) k.a(writer, 3, value.geom)
    	if (value.collection!="") l_3.a(writer, 4, value.collection)
    	if (value.globalId!="") l_3.a(writer, 5, value.globalId)
    	if (value.editConfig != null) EditConfig.ADAPTER.a(writer, 6, value.editConfig)
    	if (value.esriSymbolJson!="") l_3.a(writer, 7, value.esriSymbolJson)
    	if (value.subtitle!="") l_3.a(writer, 8, value.subtitle)
    	ItemAdapter.ADAPTER.h().a(writer, 10, value.overviewMapButtons)
    	writer.a(value.a())
    }

	// The reverse writer emits fields in descending tag order, starting with the unknown fields.
	override fun encode(writer:ae, value:PBAgsIdentifyFeature){
    	writer.a(value.a())
    	ItemAdapter.ADAPTER.h().a(writer, 10, value.overviewMapButtons)
    	if (value.subtitle!="") l_3.a(writer, 8, value.subtitle)
    	if (value.esriSymbolJson!="") l_3.a(writer, 7, value.esriSymbolJson)
    	if (value.editConfig != null) EditConfig.ADAPTER.a(writer, 6, value.editConfig)
    	if (value.globalId!="") l_3.a(writer, 5, value.globalId)
    	if (value.collection!="") l_3.a(writer, 4, value.collection)
    	if (value.geom!= okio.ByteString.EMPTY) k.a(writer, 3, value.geom)
    	PBStringValuePair.ADAPTER.h().a(writer, 2, value.attributes)
    	if (value.title!="") l_3.a(writer, 1, value.title)
    }

	override fun decode(reader:V):PBAgsIdentifyFeature {
		// Each field starts at the default that the encoders skip, so a tag absent from the input
		// leaves that default in the result.
		var title:String=""
		val attributes=mutableListOf<PBStringValuePair>()
		var geom:okio.ByteString=okio.ByteString.EMPTY
		var collection:String=""
		var globalId:String=""
		var editConfig:EditConfig? = null
		var esriSymbolJson:String=""
		var subtitle:String=""
		val overviewMapButtons=mutableListOf<ItemAdapter>()
		// This token is passed back to reader.a(token) after the loop, so the two calls must
		// bracket the whole read.
		val token = reader.a()
    	while (true) {
    		val tag=reader.b()
			// If a scalar tag occurs more than once, each occurrence overwrites the earlier value,
			// so the last one wins. Tags 2 and 10 append one element per occurrence, and any other
			// tag, including 9, goes to reader.a(tag).
			when(tag) {
				-1-> break
				1-> title= l_3.a(reader)
				2-> attributes.add( PBStringValuePair.ADAPTER.a(reader))
				3-> geom=k.a(reader)
				4-> collection= l_3.a(reader)
				5-> globalId= l_3.a(reader)
				6-> editConfig= EditConfig.ADAPTER.a(reader)
				7-> esriSymbolJson= l_3.a(reader)
				8-> subtitle= l_3.a(reader)
				10-> overviewMapButtons.add( ItemAdapter.ADAPTER.a(reader))
				else-> reader.a(tag)
    		}
    	}
    	val unknownFields = reader.a(token)
    	return PBAgsIdentifyFeature(title, attributes, geom, collection, globalId, editConfig, esriSymbolJson, subtitle, overviewMapButtons, unknownFields)
    }

  /**
   * Returns the same instance without clearing any field.
   */
  override fun redact(value: PBAgsIdentifyFeature): PBAgsIdentifyFeature = value
}
