/*
 * A template category in the selector row: its name, its image and whether it is marked new.
 */
package com.torterel.logomaker.model.local

data class TemplateSelector(
    val name: String,
    val image: Int,
    val isNew: Boolean
)
