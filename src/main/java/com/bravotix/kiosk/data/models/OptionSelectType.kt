package com.bravotix.kiosk.data.models

/**
 * How a modifier category is picked. ModifierCategoryMeta.getEffectiveMin switches on the
 * ordinal, so the order of these constants is part of the rule: single 0, multiple 1,
 * limited 2, oneRequired 3.
 */
enum class OptionSelectType {
    single,
    multiple,
    limited,
    oneRequired
}
