/*
 * The choices Home offers beside the description: styles, shapes and colours that are appended to
 * the prompt, and sample descriptions for the hint button.
 */
package com.torterel.logomaker.screen.home

import com.torterel.logomaker.R
import com.torterel.logomaker.model.local.ColorLogo
import com.torterel.logomaker.model.local.ShapeLogo
import com.torterel.logomaker.model.local.StyleLogo

/**
 * Each entry pairs a display name with a resource id; the lists hold plain values and no selection
 * state.
 */
object OptionItems {
    /**
     * The style and shape icons are the platform's android.R drawables, not the app's own.
     */
    val style_list = listOf(
        StyleLogo("Minimalist", android.R.drawable.btn_star_big_off),
        StyleLogo("Modern", android.R.drawable.ic_menu_compass),
        StyleLogo("Vintage", android.R.drawable.ic_menu_recent_history),
        StyleLogo("Cartoon", android.R.drawable.ic_menu_gallery),
        StyleLogo("3D", android.R.drawable.ic_menu_view),
        StyleLogo("Abstract", android.R.drawable.ic_menu_rotate),
    )

    val shape_list = listOf(
        ShapeLogo("Circle", android.R.drawable.radiobutton_off_background),
        ShapeLogo("Square", android.R.drawable.checkbox_off_background),
        ShapeLogo("Star", android.R.drawable.btn_star_big_on),
        ShapeLogo("Shield", android.R.drawable.ic_lock_lock),
        ShapeLogo("Hexagon", android.R.drawable.ic_menu_manage),
    )

    /**
     * ColorLogo holds a colour resource id here, not a colour; EditLogoFragment turns each one
     * into a colour int with ContextCompat.getColor before the text colour row gets it. Purple
     * uses the app's common_color.
     */
    val color_list = listOf(
        ColorLogo("Red", R.color.red_1),
        ColorLogo("Orange", R.color.orange_1),
        ColorLogo("Green", R.color.green_1),
        ColorLogo("Blue", R.color.blue_1),
        ColorLogo("Purple", R.color.common_color),
        ColorLogo("Black", R.color.black),
        ColorLogo("White", R.color.white),
    )

    /**
     * Plain English strings rather than string resources, so they read the same in every locale.
     */
    val hint_list = listOf(
        "A coffee shop logo with a steaming cup",
        "A fox head logo for a gaming team",
        "A mountain and sun logo for a travel agency",
        "A leaf logo for an organic food store",
        "A rocket logo for a tech startup",
        "A paw print logo for a pet clinic",
    )
}
