/*
 * Encodes and decodes ConfigObjects on tags 1 to 8. encodedSize and the forward encode walk the
 * fields in tag order, while the reverse encode writes value.a() first and then walks from 8 down
 * to 1. decode gathers the fields into local lists and variables, then calls the ConfigObjects
 * constructor once. List fields go through the element adapter's h() with no emptiness check, and
 * the Double is skipped only when it equals 0.0. The two nullable fields are passed on without any
 * check at this level.
 */
package no.callelor.common

import kotlin.reflect.KClass

// Source: common.ConfigCustomConfigObjects in configmodel.proto
internal class ConfigObjectsAdapter(
  fc: com.squareup.wire.FieldEncoding,
  kc: KClass<ConfigObjects>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigObjects>(fc, kc, "type.googleapis.com/common.ConfigCustomConfigObjects",
    syntax, null, "configmodel.proto") {
  override fun encodedSize(value: ConfigObjects): Int {
    var size = value.a().e()
    // Each term here has a twin in both encode methods under the same condition. Adding a field
    // means changing all three methods and decode, or the computed size and the written bytes will
    // drift apart.
    size += ConfigCustomObjectsCountOperation.ADAPTER.h().a(1, value.countOperations)
    size += ConfigCustomConfigObjectsUpdateReaction.ADAPTER.h().a(2, value.updateReactions)
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(3, value.usersNotRequiredToSignWorkOrder)
    size += ConfigLinkFromMainMenu.ADAPTER.h().a(4, value.linksFromMainMenu)
    // equals is used rather than ==, so -0.0 counts as different from 0.0 and is written, while
    // 0.0 itself is skipped. Example: a frequency of 0.0 adds no term for tag 5, but -0.0 adds
    // one.
    if (!value.contractorMapPositionShareFreqSec.equals(0.0))
        size += com.squareup.wire.ProtoAdapter.j_2.a(5, value.contractorMapPositionShareFreqSec)
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(6,
        value.ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList)
    size += ConfigEmail.ADAPTER.a(7, value.biologyServiceEmail)
    size += com.squareup.wire.ProtoAdapter.f_2.a(8, value.controlFileReportIntervalDays)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigObjects) {
    ConfigCustomObjectsCountOperation.ADAPTER.h().a(writer, 1, value.countOperations)
    ConfigCustomConfigObjectsUpdateReaction.ADAPTER.h().a(writer, 2, value.updateReactions)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 3, value.usersNotRequiredToSignWorkOrder)
    ConfigLinkFromMainMenu.ADAPTER.h().a(writer, 4, value.linksFromMainMenu)
    if (!value.contractorMapPositionShareFreqSec.equals(0.0))
        com.squareup.wire.ProtoAdapter.j_2.a(writer, 5, value.contractorMapPositionShareFreqSec)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 6,
        value.ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList)
    ConfigEmail.ADAPTER.a(writer, 7, value.biologyServiceEmail)
    com.squareup.wire.ProtoAdapter.f_2.a(writer, 8, value.controlFileReportIntervalDays)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigObjects) {
    // ReverseProtoWriter builds its output from the end, so the order here is the exact reverse of
    // the forward encode, value.a() included, which yields the same byte layout.
    writer.a(value.a())
    com.squareup.wire.ProtoAdapter.f_2.a(writer, 8, value.controlFileReportIntervalDays)
    ConfigEmail.ADAPTER.a(writer, 7, value.biologyServiceEmail)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 6,
        value.ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList)
    if (!value.contractorMapPositionShareFreqSec.equals(0.0))
        com.squareup.wire.ProtoAdapter.j_2.a(writer, 5, value.contractorMapPositionShareFreqSec)
    ConfigLinkFromMainMenu.ADAPTER.h().a(writer, 4, value.linksFromMainMenu)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 3, value.usersNotRequiredToSignWorkOrder)
    ConfigCustomConfigObjectsUpdateReaction.ADAPTER.h().a(writer, 2, value.updateReactions)
    ConfigCustomObjectsCountOperation.ADAPTER.h().a(writer, 1, value.countOperations)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigObjects {
    val countOperations = mutableListOf<ConfigCustomObjectsCountOperation>()
    val updateReactions = mutableListOf<ConfigCustomConfigObjectsUpdateReaction>()
    val usersNotRequiredToSignWorkOrder = mutableListOf<String>()
    val linksFromMainMenu = mutableListOf<ConfigLinkFromMainMenu>()
    var contractorMapPositionShareFreqSec = 0.0
    val ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList = mutableListOf<String>()
    var biologyServiceEmail: ConfigEmail? = null
    var controlFileReportIntervalDays: Long? = null
    val token = reader.a()
    while (true) {
      // Tags 1, 2, 3, 4 and 6 append once per occurrence in wire order, while 5, 7 and 8
      // overwrite, so the last one read wins. Example: tag 3 read as "x" then "y" gives ["x",
      // "y"], but two tag 7 entries keep only the second ConfigEmail.
      when (val tag = reader.b()) {
        -1 -> break
        1 -> countOperations.add(ConfigCustomObjectsCountOperation.ADAPTER.a(reader))
        2 -> updateReactions.add(ConfigCustomConfigObjectsUpdateReaction.ADAPTER.a(reader))
        3 -> usersNotRequiredToSignWorkOrder.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        4 -> linksFromMainMenu.add(ConfigLinkFromMainMenu.ADAPTER.a(reader))
        5 -> contractorMapPositionShareFreqSec = com.squareup.wire.ProtoAdapter.j_2.a(reader)
        6 ->
            ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        7 -> biologyServiceEmail = ConfigEmail.ADAPTER.a(reader)
        8 -> controlFileReportIntervalDays = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        else -> reader.a(tag)
      }
    }
    // The mutable locals go straight to the constructor, whose immutableCopyOf calls supply the
    // stored lists. unknownFields comes from reader.a(token), with token taken before the loop.
    return ConfigObjects(
      countOperations = countOperations,
      updateReactions = updateReactions,
      usersNotRequiredToSignWorkOrder = usersNotRequiredToSignWorkOrder,
      linksFromMainMenu = linksFromMainMenu,
      contractorMapPositionShareFreqSec = contractorMapPositionShareFreqSec,
      ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList =
          ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList,
      biologyServiceEmail = biologyServiceEmail,
      controlFileReportIntervalDays = controlFileReportIntervalDays,
      unknownFields = reader.a(token)
    )
  }

  /**
   * Returns the argument itself, so neither the nested messages nor the strings are redacted.
   */
  override fun redact(value: ConfigObjects): ConfigObjects = value
}
