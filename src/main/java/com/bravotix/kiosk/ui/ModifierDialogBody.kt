/*
 * Shows the dialog for choosing the quantity and modifiers of one menu item before adding or
 * updating a cart line. invoke picks one of two composable lambdas by classId and runs it with the
 * composer and flags it receives; sheet wraps body in a sized Surface, so both paths draw the same
 * body. The stepper writes the quantity into state, each category section's handler is given the
 * selections state, and the add button sends both values to onAdd. total and enabled are never
 * computed here: total is only shown and enabled gates the add button.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.size.Dimension
import com.bravotix.kiosk.data.MenuData
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.ModifierCategory
import com.bravotix.kiosk.data.models.ModifierItem
import com.bravotix.kiosk.data.models.OrderItem
import com.bravotix.kiosk.data.models.OrderModifierItem
import com.bravotix.kiosk.ui.theme.IOSColors
import java.math.BigDecimal

// Content of the modifier dialog: classId 0 draws the sheet, any other id its body.
internal class ModifierDialogBody(val model: KioskViewModel, val item: MenuItem, val state: MutableIntState, val list: List<ModifierCategory>, val data: MenuData, val selections: MutableState<List<OrderModifierItem>>, val onCancel: Function0<Unit>, val enabled: Boolean, val onAdd: Function2<Any?, Any?, Unit>, val existingItem: OrderItem?, val total: BigDecimal, val classId: Int) : Function2<Any?, Any?, Any?> {
    /**
     * p1 must be the Composer and p2 an Int of changed flags; any other type makes the casts below
     * throw ClassCastException. The result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val content = when (classId) {
            0 -> sheet
            else -> body
        }
        // A composable lambda runs as a function of the composer and its changed flags
        @Suppress("UNCHECKED_CAST")
        val run = content as (Composer, Int) -> Unit
        run(p1 as Composer, p2 as Int)
        return Unit
    }

    /**
     * The lambda reads body only when it runs, and by then construction has already set body, so
     * body may be declared after sheet.
     */
    private val sheet: @Composable () -> Unit = {
val isDark = isSystemInDarkTheme()
val corner = MaterialTheme.shapes.extraLarge
val sheetBg = if (isDark) Color(0xFF2C2A26) else Color(0xFFFDFBF5)
Surface(
    modifier = Modifier
        .widthIn(min = 480.dp, max = 640.dp)
        .heightIn(max = 620.dp),
    shape = corner,
    color = sheetBg,
    content = body
)
    }

    /**
     * The middle column's weight(1f, fill = false) lets it shrink to its content when short; once
     * a height limit such as the sheet's 620 dp cap is reached, it takes only the height left
     * between header and footer and scrolls, so both stay visible.
     */
    private val body: @Composable () -> Unit = {
    Column(modifier = Modifier.padding(24.dp)) {
        // ── Header ────────────────────────────────────────────────────────────
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the name and price the width left beside the stepper, so a long
                // name wraps to two lines and ellipsizes instead of pushing the stepper out.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        text = model.name(parseNameJson(item.menu_item_name)),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // The first $ is a literal dollar sign; toPlainString avoids exponent
                    // notation, so a price stored as 1E+1 shows as $10 rather than $1E+1.
                    Text(
                        text = "$${item.getBasePriceKiosk().toPlainString()}",
                        fontSize = 15.sp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )
                }
                QtyStepper(
                    state.intValue,
                    { state.intValue = it }
                )
            }
            HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f))

        // ── Scrollable modifier content ───────────────────────────────────────
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // One section is drawn per category in list order, even when none of its modifiers
            // pass the filters. A modifier must be active and not void before any override and
            // active after it, so an active one whose override has isActive false is dropped.
            // sortedBy is stable, so equal sort_order values keep data order.
            list.forEach { category ->
                val categoryModifiers = data.modifiers
                    .filter { it.menu_item_modifier_category_id == category.menu_item_modifier_category_id && it.is_active && !it.is_void }
                    .map { mod ->
                        val override = data.overrideIndex[item.menu_item_id to mod.menu_item_modifier_id]
                        // Overrides are keyed by the pair of item id and modifier id; a match
                        // takes priceAdjustment and isActive from the override and every other
                        // argument from mod.
                        if (override != null) ModifierItem(
                            mod.menu_item_modifier_id,
                            mod.menu_item_modifier_category_id,
                            mod.menu_item_modifier_name,
                            override.priceAdjustment,
                            mod.sort_order,
                            override.isActive,
                            mod.is_void
                        ) else mod
                    }
                    .filter { it.is_active }
                    .sortedBy { it.sort_order }
                // Snapshot for display only; the toggle handler rereads selections.value, so it
                // applies the category's rule to the latest list rather than this one.
                val currentSelected = selections.value
                // The handler is built anew per category on each recomposition and gets the
                // selections state itself, not currentSelected.
                ModifierCategorySection(
                    model,
                    category,
                    categoryModifiers,
                    currentSelected,
                    MenuScreenSyntheticLambda1(category, model, selections)
                )
            }
        }

        // ── Footer ────────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Cancel only calls onCancel; nothing here resets state or selections.
            TextButton(onClick = onCancel) {
                Text(model.strings.cancel, fontSize = 16.sp)
            }
            // width(0.dp) plus weight(1f) makes the spacer take all free width, pushing the add
            // button to the right edge.
            Spacer(modifier = Modifier.width(0.dp).weight(1f))
                // enabled drives both the background and clickable, so the button looks and acts
                // disabled together; the disabled branch is a gradient of two equal stops, which
                // draws as one flat tint.
                Box(
                    modifier = Modifier
                        .height(50.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            if (enabled)
                                Brush.linearGradient(listOf(IOSColors.Pink, IOSColors.Purple, IOSColors.Indigo).map { Color(it.toULong()) })
                            else
                                Brush.linearGradient(listOf(
                                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                                    MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                                ))
                        )
                        .clickable(enabled = enabled) {
                            // Quantity and selections go out untyped; the receiver must read them
                            // as Int and List<OrderModifierItem>. Never reached while disabled.
                            onAdd.invoke(state.intValue, selections.value)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The label switches to the update text when existingItem is present; with
                    // total 12.50 it ends in · $12.50, because toPlainString keeps the scale.
                    Text(
                        text = "${if (existingItem != null) model.strings.updateLine else model.strings.addToCart}  ·  $${total.toPlainString()}",
                        color = if (enabled) Color.White else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.35f),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 20.dp)
                    )
                }
        }
    }
    }
}
