/*
 * Top-level helpers shared across the app: current date and time strings, a connectivity check,
 * dp-to-pixel conversion, and bitmap work such as loading from a URL, taking the image out of an
 * ImageView, sharing, saving to the MediaStore gallery, blurring, and converting to Base64 or JPEG
 * bytes. The functions keep no shared state, and each works only on its arguments and the Context
 * passed in. Two extension functions convert between LocalDateTime and a count of seconds from
 * 1970-01-01T00:00.
 */
package com.torterel.logomaker.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.bumptech.glide.Glide
import com.thefinestartist.finestwebview.FinestWebView

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * This function is to get the current date in the default locale's date format.
 *
 * @return a string of the current date.
 */
fun getCurrentDate(): String {
    val calendar = Calendar.getInstance()
    val mDate = calendar.time

    // Uses the default locale's default date style, so the text differs with the device language.
    val mDateFormat = DateFormat.getDateInstance()
    return mDateFormat.format(mDate)
}

/**
 * This function is to get current time as a 24-hour string.
 * Example: 14:56.
 *
 * @return a string of time.
 */
fun getCurrentTime(): String {
    val calendar = Calendar.getInstance()
    val mDate = calendar.time

    val mDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    return mDateFormat.format(mDate)
}

fun checkConnection(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetworkInfo is null and the result is false.
    val isConnected = connectivityManager.activeNetworkInfo?.isConnected ?: false
    return isConnected
}



fun urlToBitmap(uri: String, context: Context): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // submit().get() blocks the calling thread until Glide finishes, so this belongs on a
        // background thread; any load error is logged and yields null.
        bitmap = Glide.with(context).asBitmap().load(uri).submit().get()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return bitmap
}

fun dpToPx(dp: Int, context: Context): Int {
    val density = context.resources.displayMetrics.density
    // Truncates rather than rounds: 10 dp at density 2.625 gives 26.25 and returns 26.
    return (dp * density).toInt()
}

fun getBitmapFromImageView(imageView: ImageView): Bitmap? {
    val drawable: Drawable = imageView.drawable ?: return null

    if (drawable is BitmapDrawable) {
        // Hands back the drawable's own bitmap instead of drawing a new one.
        return drawable.bitmap
    } else if (drawable is VectorDrawable || drawable is VectorDrawableCompat) {
        // Vector drawables are rasterized at their intrinsic size in ARGB_8888; every other
        // drawable type returns null.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }
    return null
}

fun shareImage(bitmap: Bitmap, context: Context) {
    val imagesDir = File(context.cacheDir, "images")
    // Each call overwrites the same cache file, so only the most recently shared image is kept.
    val imageFile = File(imagesDir, "shared_image.jpg")

    try {
        imagesDir.mkdirs()
        FileOutputStream(imageFile).use { fileOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        // A failed write ends the call here without opening the share sheet.
        return
    }

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "image/jpeg"
        putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(context, context.packageName + ".provider", imageFile)
        )
        // Lets the receiving app read the content URI without any storage permission.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(Intent.createChooser(shareIntent, "Share Image"))
}

fun openLink(context: Context, link: String) {
    FinestWebView.Builder(context).show(link)
}

fun saveImageToGallery(imageView: ImageView, context: Context, quality: Int = 100) {
    val drawable = imageView.drawable
    // Only a BitmapDrawable yields a bitmap; for any other drawable the function saves nothing and
    // shows no toast.
    val bitmap = (drawable as? BitmapDrawable)?.bitmap
    val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    // Names the file from the current time, down to the second.
    val name = dateFormat.format(Date()) + ".jpg"
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/")
    }
    bitmap?.let {
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?.let { itUri ->
                context.contentResolver.openOutputStream(itUri)?.use { outputStream ->
                    it.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    // The toast appears only after the insert and the opening of the stream have
                    // both succeeded.
                    Toast.makeText(context, "Image saved to gallery", Toast.LENGTH_SHORT).show()
                }
            }
    }
}

fun saveImageEditBitmap(imageBitmap: Bitmap, context: Context, quality: Int = 100){
    val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
    val name = dateFormat.format(Date()) + ".jpg"
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/")
    }

    // Follows the same MediaStore flow as saveImageToGallery, but takes the bitmap directly, so an
    // image from any source can be saved.
    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.let { itUri ->
        context.contentResolver.openOutputStream(itUri)?.use { outputStream ->
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
            Toast.makeText(context, "Image saved to gallery", Toast.LENGTH_SHORT).show()
        }
    }
}

@Throws(FileNotFoundException::class)
private fun saveImage(context: Context, bitmap: Bitmap, fileName: String): Uri? {
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }

    val contentResolver = context.contentResolver
    var uri: Uri? = null

    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        uri = contentResolver.insert(contentUri, contentValues)
        uri?.let { outputStreamUri ->
            contentResolver.openOutputStream(outputStreamUri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        }
    } else {
        val contentUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI
        uri = contentResolver.insert(contentUri, contentValues)
        uri?.let { outputStreamUri ->
            contentResolver.openOutputStream(outputStreamUri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            }
        }
    }

    return uri
}

fun deepBlurBitmap(context: Context, bitmap: Bitmap, radius: Float, repeat: Int): Bitmap{
    var blurBitmap = bitmap
    // Each pass blurs the previous result, so the blur grows stronger with repeat; a repeat of 0
    // or less returns the input unchanged.
    for (i in 0 until repeat){
        blurBitmap = blurBitmap(context, blurBitmap, radius)
    }
    return blurBitmap
}

fun blurBitmap(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
    val blurredBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
    // A new RenderScript context is created on each call and destroyed before returning, so
    // nothing is kept between calls.
    val rs = RenderScript.create(context)

    val input = Allocation.createFromBitmap(rs, bitmap)
    val output = Allocation.createFromBitmap(rs, blurredBitmap)

    val blurScript = ScriptIntrinsicBlur.create(rs, input.element)
    // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and throws outside that range.
    blurScript.setRadius(radius)
    blurScript.setInput(input)
    blurScript.forEach(output)

    output.copyTo(blurredBitmap)

    rs.destroy()
    return blurredBitmap
}

fun bitmapToBase64(bitmap: Bitmap): String {
    val outputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality argument has no effect here.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
    val byteArray = outputStream.toByteArray()
    // DEFAULT inserts line breaks into the output; base64ToBitmap decodes with the same flag and
    // accepts them.
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}

fun base64ToBitmap(base64String: String): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        val bytes = Base64.decode(base64String, Base64.DEFAULT)
        // decodeByteArray returns null for bytes that are not an image, and malformed Base64
        // throws and is caught, so both cases give null.
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
    return bitmap
}


fun convertBitmapToByteArray(bitmap: Bitmap, quality: Int = 50): ByteArray {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // A lower quality gives a smaller, lossier JPEG; the default of 50 favours size.
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
    return byteArrayOutputStream.toByteArray()
}

@RequiresApi(Build.VERSION_CODES.O)
fun LocalDateTime.dateTimeToInterval(): Long {
    val origin = LocalDateTime.of(1970, 1, 1, 0, 0, 0)
    // Treats the local date-time as if it were UTC, with no zone offset: 1970-01-01T00:01:30 gives
    // 90.
    return ChronoUnit.SECONDS.between(origin, this)
}

@RequiresApi(Build.VERSION_CODES.O)
fun Long.intervalToLocalDateTime(): LocalDateTime{
    val origin = LocalDateTime.of(1970, 1, 1, 0, 0, 0)
    // Reverses dateTimeToInterval: 90 gives 1970-01-01T00:01:30, and negative values give times
    // before 1970.
    return origin.plusSeconds(this)
}
