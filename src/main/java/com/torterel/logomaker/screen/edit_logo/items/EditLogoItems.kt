/*
 * Holds two fixed, ordered lists of drawable resource IDs on a companion object, so they can be
 * read without an instance: one for backgrounds and one for mockup item icons.
 */
package com.torterel.logomaker.screen.edit_logo.items

import com.torterel.logomaker.R

class EditLogoItems {
    companion object {
        val background_list = listOf(
            R.drawable.background_1,
            R.drawable.background_2,
            R.drawable.background_3,
            R.drawable.background_4,
            R.drawable.background_5
        )

        val mockup_list = listOf(
            R.drawable.cap_icon,
            R.drawable.shirt_icon,
            R.drawable.book_icon,
            R.drawable.cup_icon,
            R.drawable.card_icon,
        )
    }
}
