/*
 * One scored criterion of a logo evaluation: its name, the explanation, its colour resource id and
 * the score as text.
 */
package com.torterel.logomaker.model.local

data class LogoCriteria(
    val name: String,
    val explanation: String,
    val color: Int,
    val score: String
)
