/*
 * Builds one menu tile from a MenuItem: the picture address is read from the item's meta JSON, a
 * placeholder tint is chosen from the item id, and the label and kiosk price are set below the
 * picture. When there is no address, ImagePlaceholder fills the picture area. Otherwise ItemImage
 * loads the picture and uses the same tint for its loading and error slots. Because both paths
 * share the tint, an item looks the same while its picture loads, when it fails and when it has no
 * picture.
 */
package com.bravotix.kiosk.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageScope
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.ui.theme.IOSColors
import org.json.JSONObject
import kotlin.math.abs

/**
 * A menu tile: the item's picture (or a tinted placeholder), its [label] and kiosk price. The
 * picture's address is the "image" of the item's menu_item_meta JSON, when it has one.
 */
@Composable
fun KioskItemBox(item: MenuItem, label: String, onClick: () -> Unit, modifier: Modifier? = null) {
    // A null meta gives null, and unparsable JSON also gives null through runCatching. optString
    // returns an empty string when the "image" key is missing. All three cases end in the
    // placeholder branch below.
    val imageUrl = item.menu_item_meta?.let { runCatching { JSONObject(it).optString("image") }.getOrNull() }
    // Each item keeps one placeholder tint, picked from its id.
    val tints = listOf(IOSColors.Orange, IOSColors.Pink, IOSColors.Purple, IOSColors.Indigo, IOSColors.Blue, IOSColors.Teal)
    // In Kotlin a negative hashCode gives a negative remainder, so abs keeps the index in 0..5.
    // For example, a hash of -7 gives -7 % 6 = -1, so the index is 1 (Pink). The same id always
    // gets the same tint between recompositions and launches.
    val tint = Color(tints[abs(item.menu_item_id.hashCode() % tints.size)].toULong())
    // A null modifier falls back to the plain Modifier. clickable comes before padding, so the
    // 12dp inset is part of the tap area. It also comes after the clip inside paperCard, so the
    // tap area has the card's rounded shape.
    Column(
        (modifier ?: Modifier)
            .fillMaxWidth()
            .paperCard(20.dp)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Picture and placeholder share one 4:3 frame clipped to 14dp corners, so tiles in a grid
        // line up whether or not they have a picture.
        Box(Modifier.fillMaxWidth().aspectRatio(4f / 3f).clip(RoundedCornerShape(14.dp))) {
            if (imageUrl.isNullOrBlank()) ImagePlaceholder(tint) else ItemImage(imageUrl, tint)
        }
        Text(label, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
        // toPlainString keeps the price out of exponent notation. A kiosk price of 13.50 shows as
        // "$13.50".
        Text(
            "\$${item.getBasePriceKiosk().toPlainString()}",
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        )
    }
}

/** The item's picture from [imageUrl]; the placeholder stands in while it loads or when it fails. */
@Composable
@JvmName("ItemImage_RPmYEkk")
fun ItemImage(imageUrl: String, color: Color) {
    // Both slots use the same helper with the tint's packed value as a Long and a different index
    // for each slot. Each result is cast to the lambda type that its slot takes, and the
    // suppression covers those casts.
    @Suppress("UNCHECKED_CAST")
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
        loading = KioskItemBoxPlaceholderLambda(color.value.toLong(), 0) as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit,
        error = KioskItemBoxPlaceholderLambda(color.value.toLong(), 1) as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit,
    )
}

/** A tile of [color] with a slightly tilted dish icon, for items without a picture. */
@Composable
@JvmName("ImagePlaceholder_3J_VO9M")
fun ImagePlaceholder(color: Color, modifier: Modifier = Modifier) {
    // The tint is shown at 16% alpha behind an icon at 55% alpha, so one colour gives both a light
    // tile and a darker icon.
    Box(modifier.fillMaxSize().background(color.copy(alpha = 0.16f)), contentAlignment = Alignment.Center) {
        // The graphicsLayer block comes from a helper given -12f and is cast to the
        // GraphicsLayerScope lambda type that graphicsLayer takes.
        @Suppress("UNCHECKED_CAST")
        Icon(
            Icons.Filled.Restaurant,
            contentDescription = null,
            tint = color.copy(alpha = 0.55f),
            modifier = Modifier.size(48.dp).graphicsLayer(KioskItemBoxRotationLambda(-12f) as GraphicsLayerScope.() -> Unit),
        )
    }
}
