/*
 * Builds the six fixed logo criteria entries, pairing each criterion's name and colour with the
 * score and explanation found at the same index.
 */
package com.torterel.logomaker.screen.logo_score

import com.torterel.logomaker.R
import com.torterel.logomaker.model.local.LogoCriteria

object LogoCriteriaItems {
    /**
     * Index i of both lists belongs to the i-th criterion. A missing entry gives an empty
     * explanation and a score of "0", and extra entries are ignored. For example, scores [8, 7]
     * yield "8" and "7", then "0" for the other four.
     */
    fun createCriteriaList(scores: List<Int>, explaination: List<String>): List<LogoCriteria> {
        return listOf(
            LogoCriteria(
                "Memorability",
                explaination.getOrElse(0) { "" },
                R.color.orange_1,
                scores.getOrElse(0) { 0 }.toString()
            ),
            LogoCriteria(
                "Simplicity",
                explaination.getOrElse(1) { "" },
                R.color.green_1,
                scores.getOrElse(1) { 0 }.toString()
            ),
            LogoCriteria(
                "Versatility",
                explaination.getOrElse(2) { "" },
                R.color.red_1,
                scores.getOrElse(2) { 0 }.toString()
            ),
            LogoCriteria(
                "Relevance",
                explaination.getOrElse(3) { "" },
                R.color.red_1,
                scores.getOrElse(3) { 0 }.toString()
            ),
            LogoCriteria(
                "Color & Typography",
                explaination.getOrElse(4) { "" },
                R.color.blue_1,
                scores.getOrElse(4) { 0 }.toString()
            ),
            LogoCriteria(
                "Timelessness",
                explaination.getOrElse(5) { "" },
                R.color.orange_1,
                scores.getOrElse(5) { 0 }.toString()
            ),
        )
    }
}
