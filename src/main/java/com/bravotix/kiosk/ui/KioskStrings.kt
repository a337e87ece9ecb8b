/*
 * Holds the kiosk's per-language text tables and the Compose screens built on them: the attract
 * screen, where a guest picks dine-in or take-out and a language, and the dialog where options are
 * chosen for a menu item. forLanguage reduces a language code to one of the four tables, and the
 * widgets read their labels from that table or from model.strings. Menu and option names arrive as
 * JSON text; parseNameJson turns it into a code-to-name map, and KioskViewModel.name picks one
 * entry. In ModifierDialog, the list of picked options is the one piece of shared state. Each
 * ModifierCategorySection reads that list to mark its chips and sends taps back, where
 * per-category limits decide the new list, and that list drives both the price total and whether
 * the confirm button is enabled.
 */
package com.bravotix.kiosk.ui

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.ocinfosys.bravotix.kiosk.R
import com.bravotix.kiosk.data.MenuData
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.ModifierCategory
import com.bravotix.kiosk.data.models.ModifierItem
import com.bravotix.kiosk.data.models.OptionSelectType
import com.bravotix.kiosk.data.models.OrderItem
import com.bravotix.kiosk.data.models.OrderModifierItem
import com.bravotix.kiosk.ui.components.outerShadow
import com.bravotix.kiosk.ui.theme.IOSColors
import kotlinx.coroutines.delay
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Kotlin passes no named arguments to a Java constructor, so the blocks below name theirs here and
 * this hands them on in KioskUiStrings' own order.
 */
fun KioskUiStrings(
    welcomeTitle: String, dineIn: String, takeOut: String,
    myOrder: String, cartEmpty: String, tapToAdd: String,
    subtotal: String, clearAll: String, checkout: String,
    noMenu: String, noMenuHelp: String, openSettings: String, startOver: String,
    addToOrder: String, updateItem: String, cancel: String, required: String,
    chooseRange: (Int, Int) -> String, atLeast: (Int) -> String, chooseUpTo: (Int) -> String
) = KioskUiStrings(
    welcomeTitle, dineIn, takeOut, myOrder, cartEmpty, tapToAdd, subtotal, clearAll, checkout, noMenu,
    noMenuHelp, openSettings, startOver, addToOrder, updateItem, cancel, required, chooseUpTo, chooseRange, atLeast
)

/**
 * Kiosk UI strings — the static chrome text, translated per selected kiosk
 * language. EN is the default/fallback.
 */
val EN = KioskUiStrings(
    welcomeTitle = "Where will you be eating?",
    dineIn = "Dine In", takeOut = "Take Out",
    myOrder = "My Order", cartEmpty = "Your order is empty", tapToAdd = "Tap a menu item to add it",
    subtotal = "Subtotal", clearAll = "Clear All", checkout = "Checkout (Coming Soon)",
    noMenu = "No Menu Available",
    noMenuHelp = "Activate this device in Settings\nand run a menu sync.",
    openSettings = "Open Settings", startOver = "Start Over",
    addToOrder = "Add to Order", updateItem = "Update", cancel = "Cancel", required = "Required",
    chooseRange = { min, max -> "Choose $min–$max" },
    atLeast = { min -> "Choose at least $min" },
    chooseUpTo = { max -> "Choose up to $max" }
)

/**
 * Korean table, returned by forLanguage when the code's language part is "ko". Its counted hints
 * put the numbers before the unit, so chooseRange(1, 3) yields "1~3개 선택".
 */
val KO = KioskUiStrings(
    welcomeTitle = "어디에서 드시나요?",
    dineIn = "매장에서 먹기", takeOut = "가지고 가기",
    myOrder = "주문 내역", cartEmpty = "담긴 메뉴가 없습니다", tapToAdd = "메뉴를 눌러 담아 주세요",
    subtotal = "합계", clearAll = "전체 취소", checkout = "결제하기 (준비중)",
    noMenu = "메뉴가 없습니다",
    noMenuHelp = "설정에서 기기를 활성화하고\n메뉴 동기화를 실행해 주세요.",
    openSettings = "설정 열기", startOver = "처음으로",
    addToOrder = "담기", updateItem = "변경하기", cancel = "취소", required = "필수",
    chooseRange = { min, max -> "$min~${max}개 선택" },
    atLeast = { min -> "최소 ${min}개 선택" },
    chooseUpTo = { max -> "최대 ${max}개까지" }
)

/**
 * Spanish table, returned by forLanguage when the code's language part is "es". For example,
 * chooseRange(1, 3) yields "Elija 1–3".
 */
val ES = KioskUiStrings(
    welcomeTitle = "¿Dónde va a comer?",
    dineIn = "Para comer aquí", takeOut = "Para llevar",
    myOrder = "Mi pedido", cartEmpty = "Su pedido está vacío", tapToAdd = "Toque un producto para agregarlo",
    subtotal = "Subtotal", clearAll = "Vaciar todo", checkout = "Pagar (próximamente)",
    noMenu = "No hay menú",
    noMenuHelp = "Active este dispositivo en Configuración\ny sincronice el menú.",
    openSettings = "Abrir configuración", startOver = "Volver al inicio",
    addToOrder = "Agregar", updateItem = "Actualizar", cancel = "Cancelar", required = "Obligatorio",
    chooseRange = { min, max -> "Elija $min–$max" },
    atLeast = { min -> "Elija al menos $min" },
    chooseUpTo = { max -> "Elija hasta $max" }
)

/**
 * Vietnamese table, returned by forLanguage when the code's language part is "vi". It uses the
 * same en dash range form as EN.
 */
val VI = KioskUiStrings(
    welcomeTitle = "Quý khách dùng tại đâu?",
    dineIn = "Ăn tại chỗ", takeOut = "Mang về",
    myOrder = "Đơn hàng của tôi", cartEmpty = "Đơn hàng đang trống", tapToAdd = "Chạm vào món để thêm",
    subtotal = "Tạm tính", clearAll = "Xóa tất cả", checkout = "Thanh toán (sắp ra mắt)",
    noMenu = "Chưa có thực đơn",
    noMenuHelp = "Hãy kích hoạt thiết bị trong Cài đặt\nvà đồng bộ thực đơn.",
    openSettings = "Mở cài đặt", startOver = "Về màn hình đầu",
    addToOrder = "Thêm vào đơn", updateItem = "Cập nhật", cancel = "Hủy", required = "Bắt buộc",
    chooseRange = { min, max -> "Chọn $min–$max" },
    atLeast = { min -> "Chọn ít nhất $min" },
    chooseUpTo = { max -> "Chọn tối đa $max" }
)

@Composable
fun AttractFooter(modifier: Modifier) {
    // Read once and remembered, so the year shown changes only when the footer is composed anew,
    // not while it stays on screen.
    val year = remember { Calendar.getInstance().get(Calendar.YEAR) }
    Column(
        modifier = modifier.padding(bottom = 14.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Drawn at 45% opacity through graphicsLayer. The null contentDescription makes screen
        // readers skip the logo.
        Image(
            painter = painterResource(R.drawable.hlogo_484x100),
            contentDescription = null,
            modifier = Modifier.height(20.dp).graphicsLayer { alpha = 0.45f }
        )
        Text(
            "© $year Example Company, LLC. All rights reserved.",
            fontSize = 11.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f)
        )
    }
}

/**
 * Shows the kiosk title and optional store name on the left and a live date and clock on the
 * right. The now state is refreshed once a second.
 */
@Composable
fun AttractHeader(storeName: String?) {
    var now by remember { mutableStateOf(Date()) }
    // Keeps the clock current.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the loop starts once each time the header enters composition. Its
        // coroutine is cancelled when the header leaves, which is the only way the loop ends. Each
        // new Date recomposes the two time texts.
        while (true) {
            now = Date()
            delay(1_000)
        }
    }
    // Both formats are built once with the device's default locale, so they follow the system
    // language, not the kiosk language chosen on this screen. The time pattern is a 12-hour clock
    // with an AM/PM marker.
    val dateFormat = remember { SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()) }
    val timeFormat = remember { SimpleDateFormat("h:mm a", Locale.getDefault()) }
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Each IOSColors value goes through toULong into Color's ULong constructor, which
            // reads it as Compose's packed colour value. The four colours are spread evenly across
            // the title's width.
            Text(
                "BRAVOTIX Kiosk",
                style = TextStyle(
                    brush = Brush.horizontalGradient(
                        listOf(IOSColors.Pink, IOSColors.Purple, IOSColors.Indigo, IOSColors.Blue).map { Color(it.toULong()) }
                    ),
                    fontSize = 44.sp,
                    fontWeight = FontWeight.Black
                )
            )
            // A null or empty store name leaves out the second line entirely.
            if (!storeName.isNullOrEmpty()) {
                Text(
                    storeName,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        // The weighted spacer takes all spare width, pushing the date and clock to the right edge.
        Spacer(Modifier.weight(1f))
        Column(horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                dateFormat.format(now),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(timeFormat.format(now), fontSize = 28.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * Top-level idle screen. Tapping a tile reports the order type, tapping a language reports its
 * code, and the corner button opens settings. All labels come from forLanguage(language),
 * recomputed on each recomposition.
 */
@Composable
fun AttractScreen(
    storeName: String?,
    languages: List<String>?,
    language: String,
    onLanguageSelected: (String) -> Unit,
    onOrderTypeSelected: (Boolean) -> Unit,
    onOpenSettings: () -> Unit
) {
    val strings = forLanguage(language)
    // Pulses the prompt's alpha from 0.55 to 1 over 1100 ms, then back in reverse, so one full
    // fade cycle takes 2.2 s.
    val pulse by rememberInfiniteTransition().animateFloat(
        initialValue = 0.55f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1100), RepeatMode.Reverse)
    )
    // The constraints are never read; the box lets the settings button be laid over the column's
    // bottom-end corner.
    BoxWithConstraints(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().padding(horizontal = 40.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AttractHeader(storeName)
            // This spacer and the one below both weigh 1f, so they split the leftover height
            // evenly and keep the prompt and tiles centred between header and footer.
            Spacer(Modifier.weight(1f))
            Text(
                strings.chooseOrderType,
                modifier = Modifier.graphicsLayer { alpha = pulse },
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(32.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(32.dp)) {
                // true means dine-in and false means take-out; the caller gets only this Boolean.
                OrderTypeTile(strings.dineIn, Icons.Filled.Home, Color(IOSColors.Orange.toULong())) { onOrderTypeSelected(true) }
                OrderTypeTile(strings.takeOut, Icons.Filled.ShoppingCart, Color(IOSColors.Blue.toULong())) { onOrderTypeSelected(false) }
            }
            Spacer(Modifier.height(32.dp))
            // The language row appears only when the list is non-null and non-empty.
            if (!languages.isNullOrEmpty()) {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    languages.forEach { code ->
                        val locale = Locale.forLanguageTag(code)
                        // Each language is named in its own tongue, because the locale built from
                        // the code is also the display locale. Selection compares the raw codes
                        // with ==, so a code differing from language only in region or case is not
                        // highlighted, even though forLanguage maps both to the same table.
                        LanguageOption(code.uppercase(), locale.getDisplayLanguage(locale), code == language) {
                            onLanguageSelected(code)
                        }
                    }
                }
            }
            Spacer(Modifier.weight(1f))
            AttractFooter(Modifier)
        }
        // The settings button is drawn at 30% opacity so it stays unobtrusive. Its accessibility
        // label is the localized openSettings text.
        IconButton(onClick = onOpenSettings, modifier = Modifier.align(Alignment.BottomEnd)) {
            Icon(
                Icons.Filled.Settings,
                contentDescription = strings.openSettings,
                tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
            )
        }
    }
}

/**
 * One tappable language choice: a large code label above the language's name. Selection enlarges
 * and colours it; otherwise it is drawn in grey.
 */
@Composable
fun LanguageOption(label: String, name: String, selected: Boolean, onClick: () -> Unit) {
    // clip comes before clickable so the ripple stays inside the rounded corners. padding comes
    // before width, so 96 dp is the content width and the whole option is 112 dp wide (96 + 8 +
    // 8).
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 6.dp)
            .width(96.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The text shadow is offset 8 px down. It is purple at 0.55 alpha with a 22 px blur when
        // selected, and black at 0.28 alpha with a 12 px blur otherwise.
        Text(
            label,
            modifier = Modifier
                .graphicsLayer {
                    // Scaling in graphicsLayer enlarges only the drawing, not the laid-out size,
                    // so selecting an option never shifts its neighbours.
                    val scale = if (selected) 1.15f else 1f
                    scaleX = scale
                    scaleY = scale
                }
                .then(
                    if (!selected) {
                        // Unselected options are drawn desaturated.
                        Modifier.drawWithCache {
                            // drawWithCache builds this Paint once and reuses it until the size
                            // changes. A saturation of 0 turns the colour matrix into a greyscale
                            // filter.
                            val paint = Paint().apply {
                                colorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
                            }
                            onDrawWithContent {
                                drawIntoCanvas { canvas ->
                                    canvas.saveLayer(Rect(Offset.Zero, size), paint)
                                    drawContent()
                                    canvas.restore()
                                }
                            }
                        }
                    } else {
                        // A selected option gets no extra drawing and keeps its colours.
                        Modifier
                    }
                ),
            fontSize = 40.sp,
            style = TextStyle(
                shadow = Shadow(
                    color = if (selected) Color(IOSColors.Purple.toULong()).copy(alpha = 0.55f) else Color.Black.copy(alpha = 0.28f),
                    offset = Offset(0f, 8f),
                    blurRadius = if (selected) 22f else 12f
                )
            )
        )
        // When selected, the name is bold at full opacity; otherwise it is medium weight at 70%
        // opacity. Either way it is one line, ellipsized.
        Text(
            name,
            color = if (selected) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
            },
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Draws one option category: its localized name, a Required badge, a hint about how many to pick,
 * then its options as chips in rows of three. Taps go out only through onToggle; the caller owns
 * selected and decides what each tap changes.
 */
@Composable
fun ModifierCategorySection(
    model: KioskViewModel,
    category: ModifierCategory,
    items: List<ModifierItem>,
    selected: List<OrderModifierItem>,
    onToggle: (ModifierItem) -> Unit
) {
    val meta = category.modifier_category_meta
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                model.name(parseNameJson(category.menu_item_modifier_category_name)),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The badge uses the same effectiveMin ≥ 1 test that ModifierDialog uses to hold back
            // its confirm button.
            if (meta.effectiveMin >= 1) {
                Box(
                    Modifier
                        .clip(CircleShape)
                        .background(Color(IOSColors.Orange.toULong()).copy(alpha = 0.18f))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    Text(
                        model.strings.required,
                        color = Color(IOSColors.Orange.toULong()),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            val min = meta.effectiveMin
            val max = meta.item_count
            // The first matching case wins, and an item_count of 0 counts as no upper limit. For
            // example: limited with min 1 and max 3 gives chooseRange(1, 3), "Choose 1–3" in EN.
            // Limited with min 0 and max 2 gives "Choose up to 2". Multiple with min 2 gives
            // "Choose at least 2", since max is ignored for that type. Any other select type shows
            // no hint.
            val hint = when {
                meta.select_type == OptionSelectType.limited && min >= 1 && max > 0 -> model.strings.chooseRange(min, max)
                meta.select_type == OptionSelectType.limited && min >= 1 -> model.strings.atLeast(min)
                meta.select_type == OptionSelectType.limited && max > 0 -> model.strings.chooseUpTo(max)
                meta.select_type == OptionSelectType.multiple && min >= 1 -> model.strings.atLeast(min)
                else -> null
            }
            if (hint != null) {
                Text(hint, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f))
            }
        }
        // Options are laid out three per row; short rows are padded with spacers.
        items.chunked(3).forEach { row ->
            Row(Modifier.height(IntrinsicSize.Min), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A chip counts as selected when any picked option in the whole list has its id,
                // not only picks from this category.
                row.forEach { item ->
                    val isSelected = selected.any { it.menu_item_modifier_id == item.menu_item_modifier_id }
                    // fillMaxHeight, together with the row's IntrinsicSize.Min height, makes every
                    // chip in a row as tall as the tallest one, for example when one label wraps
                    // to two lines.
                    OptionChip(
                        model.name(parseNameJson(item.menu_item_modifier_name)),
                        item.priceAdjustmentDecimal,
                        isSelected,
                        { onToggle(item) },
                        Modifier.weight(1f).fillMaxHeight()
                    )
                }
                // With 7 options the rows hold 3, 3 and 1. The last row gets two weighted spacers,
                // so its single chip stays one third wide.
                repeat(3 - row.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Modal for adding a menu item to the order, or editing a line already in it. It keeps the
 * quantity and picked options as local state, enforces each category's pick rules on tap, and
 * hands both to onConfirm. Closing after confirm is left to the caller.
 */
@Composable
fun ModifierDialog(
    model: KioskViewModel,
    data: MenuData,
    item: MenuItem,
    existing: OrderItem?,
    onDismiss: () -> Unit,
    onConfirm: (Int, List<OrderModifierItem>) -> Unit
) {
    // Looked up once per menu item id and reused across recompositions until the id changes.
    val categories = remember(item.menu_item_id) { data.modifierCategoriesFor(item.menu_item_id) }
    // Quantity and picks are seeded from existing only on first composition, since remember has no
    // key. Editing starts from the line's values; a new item starts at 1 with nothing picked.
    var qty by remember { mutableIntStateOf(existing?.qty ?: 1) }
    var selected by remember { mutableStateOf(existing?.orderModifierItems ?: emptyList()) }
    // Every required category must have at least its minimum number of picks.
    val canAdd = categories
        .filter { it.modifier_category_meta.effectiveMin >= 1 }
        .all { category ->
            selected.count { it.menu_item_modifier_category_id == category.menu_item_modifier_category_id } >=
                category.modifier_category_meta.effectiveMin
        }
    // Computes (base + each adjustment) × qty, rounded half-up to cents. For example, base 8.50
    // with picks +1.25 and -0.50 at qty 2 gives 9.25 × 2 = 18.50.
    val total = selected
        .fold(item.getBasePriceKiosk()) { acc, modifier -> acc.add(modifier.price_adjustment) }
        .multiply(BigDecimal(qty))
        .setScale(2, RoundingMode.HALF_UP)
    // Turning off the platform default width lets the Surface's fillMaxWidth(0.9f) set the dialog
    // to 90% of the window width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxWidth(0.9f), shape = RoundedCornerShape(24.dp)) {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(model.name(parseNameJson(item.menu_item_name)), fontSize = 24.sp, fontWeight = FontWeight.Bold)
                // weight(1f, fill = false) makes the option list take only the height it needs,
                // but shrink and scroll when it is taller than the space left. This keeps the
                // title and button row on screen.
                Column(
                    Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    categories.forEach { category ->
                        ModifierCategorySection(
                            model,
                            category,
                            data.modifierItemsFor(category.menu_item_modifier_category_id),
                            selected
                        ) { option ->
                            val meta = category.modifier_category_meta
                            // These entries are the same references held in selected, so the `it
                            // in inCategory` test below finds exactly them, whatever equality
                            // OrderModifierItem uses.
                            val inCategory = selected.filter {
                                it.menu_item_modifier_category_id == category.menu_item_modifier_category_id
                            }
                            // The pick keeps the option's raw name JSON; the name is resolved for
                            // display later, where it is drawn.
                            val picked = OrderModifierItem(
                                option.menu_item_modifier_id,
                                category.menu_item_modifier_category_id,
                                option.menu_item_modifier_name,
                                option.priceAdjustmentDecimal
                            )
                            // Checked in order. Tapping a picked option always removes it, even
                            // below the minimum. A limited category with item_count 1 behaves like
                            // radio buttons: its old pick is swapped for the new one. A limited
                            // category already at its count ignores the tap; for example, with
                            // item_count 2 and A, B picked, tapping C changes nothing. Everything
                            // else, including multiple, appends with no cap.
                            selected = when {
                                selected.any { it.menu_item_modifier_id == option.menu_item_modifier_id } ->
                                    selected.filterNot { it.menu_item_modifier_id == option.menu_item_modifier_id }
                                meta.select_type == OptionSelectType.limited && meta.item_count == 1 ->
                                    selected.filterNot { it in inCategory } + picked
                                meta.select_type == OptionSelectType.limited && meta.item_count > 0 &&
                                    inCategory.size >= meta.item_count -> selected
                                else -> selected + picked
                            }
                        }
                    }
                }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Uses QtyStepper's default range of 1 to 99 and writes each change straight
                    // into qty.
                    QtyStepper(qty, { qty = it })
                    Spacer(Modifier.weight(1f))
                    TextButton(onClick = onDismiss) {
                        Text(model.strings.cancel)
                    }
                    // Enabled only when canAdd holds. Categories with no minimum never block it.
                    // No maximum is checked here, because the toggle above never lets a new pick
                    // push a limited category past its count.
                    Button(onClick = { onConfirm(qty, selected) }, enabled = canAdd) {
                        // Shows the add or update label followed by the total with a literal
                        // dollar sign, for example "… $18.50".
                        Text(
                            "${if (existing != null) model.strings.updateLine else model.strings.addToCart} " +
                                "\$${total.toPlainString()}"
                        )
                    }
                }
            }
        }
    }
}

/**
 * One selectable option tile showing its label and any price change. The caller passes the
 * weighted, full-height modifier that sizes it inside its row.
 */
@Composable
fun OptionChip(
    label: String,
    priceAdjustment: BigDecimal,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val dark = isSystemInDarkTheme()
    val shape = RoundedCornerShape(14.dp)
    val primary = MaterialTheme.colorScheme.primary
    // Four cases. Selected in dark mode: the dark base mixed 30% toward primary, at 0.92 alpha.
    // Selected in light mode: white mixed 20% toward primary. Unselected: a fixed dark tone in
    // dark mode, plain white otherwise.
    val background = when {
        selected && dark -> lerp(Color(0xFF2C2A26), primary, 0.3f).copy(alpha = 0.92f)
        selected -> lerp(Color.White, primary, 0.2f)
        dark -> Color(0xFF35322D)
        else -> Color.White
    }
    // outerShadow is applied before clip, so the clip cuts only what comes after it and leaves the
    // shadow whole. When selected, the second and fourth arguments grow (5 to 12, 0.1 to 0.28) and
    // the colour switches from black to primary.
    Column(
        modifier = modifier
            .outerShadow(
                14.dp,
                (if (selected) 12f else 5f).dp,
                3.dp,
                if (selected) 0.28f else 0.1f,
                if (selected) primary else Color.Black
            )
            .clip(shape)
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically)
    ) {
        Text(
            label,
            color = if (selected) primary else MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // A zero adjustment shows no price line. Otherwise the sign comes from signum and the
        // amount from the absolute value rounded half-up to cents. For example, -0.5 shows
        // "-$0.50" and 1.255 shows "+$1.26".
        if (priceAdjustment.signum() != 0) {
            val sign = if (priceAdjustment.signum() > 0) "+" else "-"
            val amount = priceAdjustment.abs().setScale(2, RoundingMode.HALF_UP).toPlainString()
            Text(
                "$sign\$$amount",
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
            )
        }
    }
}

/**
 * A 240 dp square button for one order type, tinted with its accent colour. It shows a faint
 * oversized icon watermark, a gradient icon badge and a one-line label.
 */
@Composable
fun OrderTypeTile(label: String, icon: ImageVector, accent: Color, onClick: () -> Unit) {
    val dark = isSystemInDarkTheme()
    val shape = RoundedCornerShape(24.dp)
    // The glass-like tint mixes the base 20% toward the accent at 0.8 alpha in dark mode, and
    // white 16% toward the accent at 0.72 alpha in light mode.
    val background = if (dark) {
        lerp(Color(0xFF2C2A26), accent, 0.2f).copy(alpha = 0.8f)
    } else {
        lerp(Color.White, accent, 0.16f).copy(alpha = 0.72f)
    }
    // Two shadows are stacked outside the clip: a wide glow in the accent colour and a tight black
    // one. The clip then rounds the background, ripple and children.
    Box(
        Modifier
            .size(240.dp)
            .outerShadow(24.dp, 14.dp, 6.dp, if (dark) 0.4f else 0.32f, accent)
            .outerShadow(24.dp, 3.dp, 2.dp, 0.14f, Color.Black)
            .clip(shape)
            .background(background)
            .clickable(onClick = onClick)
    ) {
        // matchParentSize lays the watermark over the tile without changing the tile's size. The
        // offset pushes the 130 dp icon past the top-right corner, and the tile's clip cuts off
        // the part that overflows.
        Box(Modifier.matchParentSize()) {
            // Large faint watermark of the icon in the corner.
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).size(130.dp).offset(28.dp, (-20).dp),
                tint = accent.copy(alpha = 0.06f)
            )
        }
        Column(
            Modifier.align(Alignment.Center).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // At size 72 the badge has corners of 19.44 dp and a 36 dp glyph.
            SquircleIcon(icon, accent, 72)
            Text(
                label,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Minus/value/plus control that reports the next quantity but holds none itself. The caller must
 * pass the new value back in as qty.
 */
@Composable
fun QtyStepper(qty: Int, onQtyChange: (Int) -> Unit, min: Int = 1, max: Int = 99) {
    Row(
        Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The decrement is guarded twice, by enabled and by the check inside onClick. At qty 1
        // with the default min, the button is disabled.
        IconButton(onClick = { if (qty > min) onQtyChange(qty - 1) }, enabled = qty > min) {
            Icon(Icons.Filled.Remove, contentDescription = null)
        }
        Text(
            qty.toString(),
            modifier = Modifier.widthIn(min = 0.dp),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // The increment is limited only by enabled, which is evaluated at composition. At 99 with
        // the default max, the button is disabled.
        IconButton(onClick = { onQtyChange(qty + 1) }, enabled = qty < max) {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
    }
}

/**
 * Rounded-square icon badge: an accent-coloured shadow, a gradient fill from full colour to 75%
 * alpha, and a white glyph at half the badge size.
 */
@Composable
fun SquircleIcon(icon: ImageVector, color: Color, size: Int = 40) {
    // The corner radius scales with the size at 0.27 of it; for example, 40 gives 10.8 dp.
    val corner = RoundedCornerShape((0.27 * size).dp)
    Box(
        Modifier
            .shadow(6.dp, corner, ambientColor = color, spotColor = color)
            .clip(corner)
            .background(Brush.linearGradient(listOf(color, color.copy(alpha = 0.75f))))
            .size(size.dp),
        contentAlignment = Alignment.Center
    ) {
        // The glyph is half the badge size, so the default 40 gives 20 dp.
        Icon(icon, contentDescription = null, modifier = Modifier.size((size * 0.5).dp), tint = Color.White)
    }
}

/**
 * Names come as {"en": "…", "ko": "…"} text; KioskViewModel.name picks the language. Text that is
 * not such a map is the name in every language.
 */
fun parseNameJson(raw: String): Map<String, String> = try {
    // JSONObject throws JSONException for any text that is not a JSON object, which sends plain
    // names to the fallback below.
    val json = JSONObject(raw)
    // optString gives the text form of each value, so numbers or nested objects become strings.
    // "{}" yields an empty map.
    json.keys().asSequence().associateWith { json.optString(it) }
} catch (e: JSONException) {
    // For example, plain "Burger" becomes {"en": "Burger"}.
    mapOf("en" to raw)
}

/** Maps a language code such as "en", "ko-KR" or "es_MX" to its strings. */
fun forLanguage(code: String): KioskUiStrings {
    // Trims, lowercases, then keeps what comes before any '-' or '_'. " es_MX " becomes "es", and
    // "ko-KR" becomes "ko". An empty code matches nothing and falls through to EN.
    val lang = code.trim().lowercase().substringBefore('-').substringBefore('_')
    return when (lang) {
        "ko" -> KO
        "es" -> ES
        "vi" -> VI
        else -> EN // "en" + unsupported codes → English fallback
    }
}
