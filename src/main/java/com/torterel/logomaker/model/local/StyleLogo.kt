/*
 * A style choice for the prompt: its name and its drawable id.
 */
package com.torterel.logomaker.model.local

data class StyleLogo(
    val name: String,
    val image: Int
)
