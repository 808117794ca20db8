package no.callelor.core.ui.resources.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Document and item icons. The second group has one entry for each protobuf icon kind
 * (PB_CALLELOR_ICON_ARROW_DOWN is ArrowDown), see [fromIconName]; NoIcon draws nothing.
 */
enum class DocType {
    Calculator, DialPad, DownloadArrowDown, Link, ListClipBoard, PaperTray, ProductionFile, Receipt, RecycleBag, Tables,

    NoIcon, ArrowDown, ArrowDownPapertray, ArrowDownToBracket, ArrowUpPapertray, Axe, Blueprint, BoxFiling, Chain,
    CheckCircle, CheckClipboard, ClipboardSearch, CombineArrowUp, CornSeeds, Draw, EuroCircle, FolderText,
    FolderXmark, GamePlan, Gear, GreenContainer, HandHoldingSeedling, InfoCircle, Layers, LeafTag,
    LinesClipboard, ListReceipt, MapNavigation, MountainSide, MovementArrowsLeftRight, Notebook,
    PaperAirplane, PinDestination, Pipes, RainDrops, ReceiptList, RoadRouteArrowUp, RoadSign, Route,
    Rulers, Shovel, TreeLeafNature, UpArrow, UpArrowFromBracket, UserCheck, Users, WaterLiquid, WoodLog;

    companion object {
        /** The entry for an icon name, ignoring case, underscores and the PB_CALLELOR_ICON_ prefix. */
        fun fromIconName(name: String?): DocType? {
            val key = name?.removePrefix("PB_CALLELOR_ICON_")?.replace("_", "") ?: return null
            return entries.firstOrNull { it.name.equals(key, ignoreCase = true) }
        }
    }
}

/** A round badge with the initial of an icon's name, standing in for the icon. */
@Composable
fun IconGlyph(name: String, modifier: Modifier = Modifier) {
    Box(modifier.size(32.dp).background(MaterialTheme.colorScheme.secondaryContainer, CircleShape), Alignment.Center) {
        Text(name.take(1), color = MaterialTheme.colorScheme.onSecondaryContainer, style = MaterialTheme.typography.labelLarge)
    }
}
