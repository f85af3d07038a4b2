/*
 * A colour choice for the prompt: its name and its colour resource id.
 */
package com.torterel.logomaker.model.local

data class ColorLogo(
    val name: String,
    val color: Int
)
