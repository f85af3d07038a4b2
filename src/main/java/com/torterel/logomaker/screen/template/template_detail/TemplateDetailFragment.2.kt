package com.torterel.logomaker.screen.template.template_detail

import android.widget.TextView

private fun makeTextViewResizable(textView: TextView, maxLines: Int) {
    textView.post {
        if (textView.lineCount > maxLines) {
            val originalText = textView.text.toString()
            val lineEndIndex = textView.layout.getLineEnd(maxLines - 1)
            val shortenedText = originalText.substring(0, lineEndIndex)
            val trimmedText = "${shortenedText}... "

            textView.text = trimmedText
            textView.setOnClickListener {
                if (textView.text == trimmedText) {
                    textView.text = originalText
                    textView.maxLines = Integer.MAX_VALUE
                } else {
                    textView.text = trimmedText
                    textView.maxLines = maxLines
                }
            }
        }
    }
}
