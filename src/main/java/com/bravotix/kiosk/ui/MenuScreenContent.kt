/*
 * Renders the kiosk menu screen inside a BoxWithConstraints and picks a portrait or landscape
 * layout by comparing the available height and width. The constructor takes read-only data (books,
 * chips, items, strings) and three MutableState holders that the layout both reads and writes.
 * Tapping a book writes selectedBook, the chip row gets selectedChip, and showCartOverlay opens
 * and closes the portrait cart sheet. Portrait stacks a header, book carousel, chips, a two-column
 * grid and a cart summary bar, and the cart opens as a bottom-sheet overlay. Landscape places a
 * vertical book list, the chip-and-grid column and a fixed-width cart panel side by side.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bravotix.kiosk.data.models.MenuBook
import com.bravotix.kiosk.data.models.MenuCategory
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.OrderItem
import com.bravotix.kiosk.ui.components.KioskBackground
import com.bravotix.kiosk.ui.components.paperCard

/**
 * 메뉴 화면 BoxWithConstraints 본문.
 */
internal class MenuScreenContent(
    private val books: List<MenuBook>,
    private val model: KioskViewModel,
    private val chips: List<MenuCategory>,
    private val strings: KioskUiStrings,
    private val title: String?,
    private val onStartOver: () -> Unit,
    private val selectedBook: MutableState<String>,
    private val selectedChip: MutableState<String?>,
    private val items: List<MenuItem>,
    private val onItemClick: (MenuItem) -> Unit,
    private val showCartOverlay: MutableState<Boolean>,
    private val onCartClick: () -> Unit,
    private val onEditLine: (OrderItem) -> Unit,
) {
    /**
     * Needs the scope of an enclosing BoxWithConstraints so that maxWidth and maxHeight can be
     * read. The class keeps no state of its own, so each recomposition rebuilds the tree from the
     * constructor values and the shared MutableState fields.
     */
    @Composable
    operator fun invoke(bc: BoxWithConstraintsScope): Unit = with(bc) {
    // Drawn first, so every later child, including the cart overlay, stacks above it in the
    // surrounding box.
    KioskBackground()
        // Uses strict comparison, so a square area such as 800dp by 800dp gets the landscape
        // layout.
        val isPortrait = maxHeight > maxWidth
        // Caps the cart sheet at 72% of the height. With maxHeight 1000dp the sheet stops at
        // 720dp, which leaves the dimmed backdrop visible and tappable above it.
        val cartSheetMaxHeight = maxHeight * 0.72f

        Column(modifier = Modifier.fillMaxSize()) {

            if (isPortrait) {
                // 세로 모드 헤더: 좌 시작 버튼, 중앙 매장명
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                    // 좌: 시작 버튼
                    Box(modifier = Modifier.align(Alignment.CenterStart)) {
                        // Sits at the start edge of the header box and hands the tap to the
                        // caller's onStartOver.
                        StartOverChip(strings.backToStart, onStartOver)
                    }
                    // 중앙: 매장명
                    val storeTitle = title ?: books.firstOrNull()?.let { model.name(parseNameJson(it.menu_name)) } ?: ""
                    // The 120dp side padding keeps the centred title clear of the start chip, and
                    // a long name is cut to one line with an ellipsis.
                    Text(
                        storeTitle,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 28.sp, fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis, maxLines = 1,
                        style = StoreNameStyle,
                        modifier = Modifier.align(Alignment.Center).padding(horizontal = 120.dp),
                    )
                }

                // 메뉴북 탭
                if (books.size > 1) {
                    // Shown only when there are at least two books. A tap writes the chosen value
                    // into selectedBook, which is also the value passed in as the current
                    // selection.
                    MenuBookCarousel(books, selectedBook.value, model::name) { selectedBook.value = it }
                }

                // 카테고리 칩
                if (chips.isNotEmpty()) {
                    ChipScrollRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        // Builds the chip row content from chips, model and selectedChip, and
                        // calls it with the row's scope. The fourth argument is 0 here and 1 in
                        // the landscape branch.
                        MenuScreenKtExternalSyntheticLambda12(chips, model, selectedChip, 0)(this, currentComposer, 0)
                    }
                }

                // 메뉴 카드 그리드 (고정 열)
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // Its box takes weight(1f), so the grid gets all the height left after the
                    // header, tabs and chips, and CartSummaryBar stays at the bottom. Portrait
                    // always uses exactly two columns, and tapping the summary bar only sets
                    // showCartOverlay.
                    ItemGridArea(
                        items = items,
                        model = model,
                        strings = strings,
                        onClick = onItemClick,
                        columns = GridCells.Fixed(2),
                        contentPadding = PaddingValues(horizontal = 48.dp, vertical = 20.dp),
                        gap = 24.dp,
                    )
                }

                // 하단 CartSummaryBar
                CartSummaryBar(
                    model = model,
                    strings = strings,
                    onClick = { showCartOverlay.value = true },
                )

            } else {
                // ========== 가로 모드 레이아웃 ==========
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                    Box(modifier = Modifier.align(Alignment.CenterStart)) {
                        StartOverChip(strings.backToStart, onStartOver)
                    }
                    // Uses the same title fallback as portrait, with 150dp padding to clear the
                    // start chip in the wider header.
                    val storeTitle = title ?: books.firstOrNull()?.let { model.name(parseNameJson(it.menu_name)) } ?: ""
                    Text(
                        storeTitle,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = StoreNameStyle,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 150.dp),
                    )
                }

                // Fills the height left under the header, with up to three parts from start to
                // end: book list, grid column and cart panel.
                Row(modifier = Modifier.fillMaxSize()) {
                    if (books.size > 1) {
                        // Follows the same rule as the portrait carousel: it appears only with two
                        // or more books and writes the choice into selectedBook.
                        MenuBookVerticalList(
                            books,
                            selectedBook.value,
                            model::name
                        ) { selectedBook.value = it }
                    }

                    // weight(1f) gives this column whatever width remains after the optional book
                    // list and the 356dp cart panel.
                    Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                        if (chips.isNotEmpty()) {
                            ChipScrollRow(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
                                MenuScreenKtExternalSyntheticLambda12(chips, model, selectedChip, 1)(this, currentComposer, 0)
                            }
                        }

                        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                            // Adaptive cells fit as many columns as the width allows, with each
                            // column at least 180dp wide, so wider screens show more items per
                            // row.
                            ItemGridArea(
                                items = items,
                                model = model,
                                strings = strings,
                                onClick = onItemClick,
                                columns = GridCells.Adaptive(180.dp),
                                contentPadding = PaddingValues(16.dp),
                                gap = 16.dp,
                            )
                        }
                    }

                        // Landscape always shows the cart panel inline and never uses
                        // showCartOverlay. Here onCartClick is wired straight to checkout.
                        CartPanel(
                            model = model, onCheckout = onCartClick,
                            onEditLine = onEditLine,
                            modifier = Modifier.width(356.dp).fillMaxHeight()
                                .padding(start = 4.dp, top = 4.dp, end = 16.dp, bottom = 16.dp).paperCard(24.dp),
                        )
                }
            }
        }
        // ▼ BottomSheet 오버레이 (세로 모드)
        if (isPortrait && showCartOverlay.value) {
            val scrimInteractionSource = remember { MutableInteractionSource() }
            // The scrim closes the sheet on any tap outside it. Passing null indication shows no
            // ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.45f))
                    .clickable(
                        interactionSource = scrimInteractionSource,
                        indication = null
                    ) { showCartOverlay.value = false }
            ) {
                // The sheet colour follows the system dark setting directly, not the colours of
                // MaterialTheme.
                val darkTheme = isSystemInDarkTheme()
                val sheetInteractionSource = remember { MutableInteractionSource() }
                // The empty clickable on the sheet takes taps inside it, so they do not reach the
                // scrim and close the sheet.
                Surface(
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                    color = Color(
                        if (darkTheme) 0xFF2C2A26 else 0xFFFDFBF5
                    ),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .heightIn(max = cartSheetMaxHeight)
                        // 시트 내부 클릭이 배경으로 전달되지 않도록 소비
                        .clickable(
                            interactionSource = sheetInteractionSource,
                            indication = null
                        ) { }

                ) {
                    // sheetMode is true here, and onClose clears the same flag the scrim clears.
                    CartPanelShell(
                        model = model,
                        onCheckout = onCartClick,
                        onEditLine = onEditLine,
                        onClose = { showCartOverlay.value = false },
                        modifier = Modifier.fillMaxWidth(),
                        sheetMode = true,
                    )
                }
            }
        }
    }
}
