package com.rentario.lib_common.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Vertical strip of the index letters of an alphabetical list, one below the other.
 */
class ContactNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cellHeight = height.toFloat() / itemWords.size
        for ((index, word) in itemWords.withIndex()) {
            canvas.drawText(word, width / 2f, cellHeight * index + (cellHeight + paint.textSize) / 2f, paint)
        }
    }

    companion object {
        /**
         * The index letters; "#" collects the names that start with no letter.
         */
        val itemWords = arrayOf(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
        )
    }
}
