/*
 * Shows a bitmap the user can erase with a circular brush, drag around, and overlay with one
 * movable line of text. setBitmap stores the source, onSizeChanged scales it to the view into
 * canvasBitmap, and customCanvas wraps that bitmap so touch moves clear circles in it. Each stroke
 * first pushes a copy onto the undo stack, and undo and redo swap copies between the two stacks
 * and rebuild customCanvas. A move gesture takes the first enabled mode out of dragging, brushing
 * and text moving. Text and shadow setters change paintText and redraw.
 */
package com.torterel.logomaker.screen.edit_logo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import java.util.Stack

class EditView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var originalBitmap: Bitmap? = null // lưu trữ ảnh gốc

    /**
     * Editable, view-sized copy that the brush erases and onDraw paints at bitmapX and bitmapY.
     */
    private var canvasBitmap: Bitmap? = null
    private var customCanvas: Canvas? = null
    private var isBrushEnabled = true
    private var isDragging = false
    private var isMovingText = true // Trạng thái di chuyển văn bản
    private var offsetX = 0f
    private var offsetY = 0f
    private var startX = 0f
    private var startY = 0f
    private var textX = 100f
    private var textY = 100f
    private var textSize = 6f
    private var bitmapX = 0f
    private var bitmapY = 0f
    /**
     * Snapshots taken before each stroke for undo; redoStack holds the states that undo replaced.
     */
    private val bitmapStack = Stack<Bitmap>()
    private val redoStack = Stack<Bitmap>()
    /**
     * CLEAR mode makes every shape drawn with this paint reset pixels to transparent, and
     * strokeWidth is used as the radius of each erase circle.
     */
    private val paint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
        strokeWidth = 50f
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // Chế độ xóa
    }


// ----------------------------------------------------------Xử lý ảnh----------------------------------------------------------

    // Phương thức để thiết lập ảnh gốc
    fun setBitmap(bitmap: Bitmap) {
        // No scaled copy is made here; canvasBitmap is built from this source only in
        // onSizeChanged.
        originalBitmap = bitmap
        requestLayout() // Yêu cầu layout lại view
        invalidate()

    }
    fun resetBitmap(bitmap: Bitmap){
        // Scales to the current view size, so the view must already be laid out, because a zero
        // width or height makes createScaledBitmap throw. The undo and redo stacks are kept.
        canvasBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true) // Điều chỉnh kích thước bitmap
        customCanvas = Canvas(canvasBitmap!!)
        requestLayout() // Yêu cầu layout lại view
        invalidate()
    }

    // Điều chỉnh kích thước bitmap khi kích thước view thay đổi
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each size change rebuilds canvasBitmap from the source, which drops any erasing done so
        // far.
        originalBitmap?.let {
            // Điều chỉnh kích thước bitmap để phù hợp
            canvasBitmap = Bitmap.createScaledBitmap(it, w, h, true)
            // An opaque source (e.g. a JPEG) would draw erased pixels as black.
            canvasBitmap!!.setHasAlpha(true)
            customCanvas = Canvas(canvasBitmap!!)
        }
    }

    // Vẽ bitmap khi view được làm mới
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (canvasBitmap != null) {
            canvas.save()
            canvas.scale(logoScale, logoScale, width / 2f, height / 2f)
            canvas.drawBitmap(canvasBitmap!!, bitmapX, bitmapY, null)
            canvas.restore()
        }
        // Text is drawn after the bitmap, so it always sits on top.
        text?.let { canvas.drawText(it, textX, textY, paintText) }

    }

    var text: String? = null


    // Xử lý sự kiện cảm ứng
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var touchX = event.x
        var touchY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Dragging wins over brushing. For example, with bitmapX 0 and a touch at x 100,
                // offsetX is -100, so a move to x 150 puts the bitmap at 50.
                if (isDragging) {
                    startX = event.x
                    startY = event.y
                    offsetX = bitmapX - startX
                    offsetY = bitmapY - startY
                } else if (isBrushEnabled) {
                    // One snapshot per stroke, taken at touch-down, so a single undo reverts the
                    // whole stroke.
                    saveCurrentState()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    bitmapX = event.x + offsetX
                    bitmapY = event.y + offsetY
                    invalidate()
                } else if (isBrushEnabled && customCanvas != null) {
                    // Erasing happens only on move events, stamping one circle per reported point,
                    // at the bitmap pixel under the finger (undoing the scale and the drag offset).
                    touchX = (touchX - width / 2f) / logoScale + width / 2f - bitmapX
                    touchY = (touchY - height / 2f) / logoScale + height / 2f - bitmapY
                    customCanvas?.drawCircle(touchX, touchY, paint.strokeWidth, paint)
                    invalidate() // Vẽ lại view
                } else if (isMovingText) {
                    textX = touchX
                    textY = touchY // Cập nhật vị trí
                    invalidate() // Vẽ lại view
                }
            }
        }
        // Returning true keeps the move events coming for the gesture.
        return true
    }


    private fun isTouchInsideBitmap(touchX: Float, touchY: Float): Boolean {
        canvasBitmap?.let { bitmap ->
            val bitmapLeft = bitmapX
            val bitmapRight = bitmapLeft + bitmap.width
            val bitmapTop = bitmapY
            val bitmapBottom = bitmapTop + bitmap.height

            // The bounds are inclusive and use the bitmap's drawn offset.
            return touchX >= bitmapLeft && touchX <= bitmapRight && touchY >= bitmapTop && touchY <= bitmapBottom
        }
        return false
    }



    // Lưu trạng thái hiện tại
    private fun saveCurrentState() {
        canvasBitmap?.let {
            // The copy is mutable, so it can later become the canvas target again.
            val copy = it.copy(Bitmap.Config.ARGB_8888, true)
            bitmapStack.push(copy)
            // A new stroke starts a new history, so the undone states can no longer be redone.
            redoStack.clear()
        }
    }

    // Thay đổi chiều rộng của bút
    fun setBrushWidth(width: Float) {
        paint.strokeWidth = width
    }

    // Bật/tắt bút
    fun toggleBrush(enabled: Boolean) {
        isBrushEnabled = enabled
    }

    // Bật/tắt chế độ kéo
    fun toggleDraggingMode(isDraggingEnabled: Boolean) {
        isDragging = isDraggingEnabled
    }

    // Hoàn tác lần cuối
    fun undo() {
        if (bitmapStack.isNotEmpty()) {
            // The current state moves to redo, and the canvas is rebuilt so later strokes erase
            // the restored bitmap.
            redoStack.push(canvasBitmap!!.copy(Bitmap.Config.ARGB_8888, true))
            canvasBitmap = bitmapStack.pop()
            customCanvas = Canvas(canvasBitmap!!)
            invalidate()
        }
    }

    // Làm lại lần cuối
    fun redo() {
        if (redoStack.isNotEmpty()) {
            bitmapStack.push(canvasBitmap!!.copy(Bitmap.Config.ARGB_8888, true))
            canvasBitmap = redoStack.pop()
            customCanvas = Canvas(canvasBitmap!!)
            invalidate()
        }
    }
    // Phương thức trả về bitmap hiện tại
    fun getCurrentBitmap(): Bitmap {
        canvasBitmap?.let {
            // With text, a background or a logo scale the whole view is rendered, text and drag
            // offset included; otherwise a copy of the erased bitmap is returned, or a 1×1 bitmap
            // if there is none.
            return if(text != null || background != null || logoScale != 1f){
                getBitmapFromView(this)
            }else{
                // Tạo ra một bản sao của bitmap
                it.copy(it.config, true)
            }
        }
        // Trả về bitmap trống nếu canvasBitmap là null
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
    fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.background
        // draw runs onDraw, so the output matches what is on screen at the view's size.
        view.draw(canvas) // Vẽ custom view lên canvas
        return bitmap
    }
    private val paintText = Paint().apply {
        color = Color.WHITE
        textSize = 50f
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 0f
        isAntiAlias = true
    }


    fun updateText(newText: String) {
        text = newText
        invalidate() // Vẽ lại view
    }
    fun deleteText() {
        text = null // Reset văn bản
        invalidate() // Vẽ lại view
    }
    fun setTextSize(size: Float) {
        paintText.textSize = size
        invalidate() // Vẽ lại view
    }
    fun setTextOpacity(opacity: Int) {
        paintText.alpha = opacity
        invalidate() // Vẽ lại view
    }
    fun setTextTypeface(typeface: Typeface) {
        paintText.typeface = typeface
        invalidate()
    }
    // Drawn size of the logo against the view (1 = fills it), about the view's centre.
    private var logoScale = 1f
    fun setLogoScale(scale: Float) {
        logoScale = scale
        invalidate()
    }
    fun setTextColor(color: Int) {
        paintText.color = color
        invalidate() // Vẽ lại view
    }
    fun setTextThickness(thickness: Float) {
        paintText.strokeWidth = thickness
        invalidate() // Vẽ lại view
    }
    fun updatePaintStyle(strokeWidth: Float) {
        // A positive width outlines the text; zero or less fills it and keeps the previous
        // strokeWidth.
        if (strokeWidth > 0) {
            paintText.style = Paint.Style.STROKE
            paintText.strokeWidth = strokeWidth
        } else {
            paintText.style = Paint.Style.FILL
        }
        invalidate() // Vẽ lại view khi cần thiết
    }
    fun setShadowOpacity(opacity: Int) {
        // setShadowLayer sets all four values at once, so each shadow setter passes back the
        // current values it does not change. Here only the color changes, to black at the given
        // alpha.
        paintText.setShadowLayer(
            paintText.shadowLayerRadius,
            paintText.shadowLayerDx,
            paintText.shadowLayerDy,
            Color.argb(opacity, 0, 0, 0) // Màu đen với opacity thay đổi
        )
        invalidate()
    }
    fun setShadowRadius(radius: Float) {
        // A radius of 0 removes the shadow layer.
        paintText.setShadowLayer(
            radius,
            paintText.shadowLayerDx,
            paintText.shadowLayerDy,
            paintText.shadowLayerColor
        )
        invalidate()
    }
    fun setShadowAngle(dy: Float) {
        // Only the vertical offset (dy) changes.
        paintText.setShadowLayer(
            paintText.shadowLayerRadius,
            paintText.shadowLayerDx,
            dy,
            paintText.shadowLayerColor
        )
        invalidate()
    }

    fun setShadowDistance(dx: Float) {
        // Only the horizontal offset (dx) changes.
        paintText.setShadowLayer(
            paintText.shadowLayerRadius,
            dx,
            paintText.shadowLayerDy,
            paintText.shadowLayerColor
        )
        invalidate()
    }

}
