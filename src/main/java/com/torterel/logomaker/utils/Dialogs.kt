/*
 * Small dialogs of the app: the notice that a description is required before generating, and the
 * option dialog of a saved logo, which deletes it after confirmation.
 */
package com.torterel.logomaker.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.viewbinding.ViewBinding
import com.torterel.logomaker.databinding.DialogReportImageBinding
import com.torterel.logomaker.databinding.DialogRequireDescriptionBinding
import com.torterel.logomaker.model.local.LogoFavorite
import com.torterel.logomaker.model.local.LogoRecent
import com.torterel.logomaker.screen.my_design.MyDesignViewModel

/**
 * Both dialogs share this builder; the Dialog needs a context that can host a window, such as an
 * Activity.
 */
private fun Context.createDialog(binding: ViewBinding): Dialog =
    Dialog(this).apply {
        // This must come before setContentView, because Android rejects a window feature requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Clearing the default frame lets only the inflated layout's own background show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

fun Context.showRequireDescriptionDialog() {
    val binding = DialogRequireDescriptionBinding.inflate(LayoutInflater.from(this))
    val dialog = createDialog(binding)
    // OK only dismisses the dialog, and nothing is reported back to the caller.
    binding.ok.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/**
 * The two overloads show the same dialog and differ only in which MyDesignViewModel delete call
 * runs.
 */
fun showLogoOption(context: Context, viewModel: MyDesignViewModel, item: LogoRecent) {
    showDeleteDialog(context) { viewModel.deleteLogoRecent(item) }
}

fun showLogoOption(context: Context, viewModel: MyDesignViewModel, item: LogoFavorite) {
    showDeleteDialog(context) { viewModel.deleteLogoFavorite(item) }
}

private fun showDeleteDialog(context: Context, onDelete: () -> Unit) {
    val binding = DialogReportImageBinding.inflate(LayoutInflater.from(context))
    val dialog = context.createDialog(binding)
    // Delete runs onDelete before dismissing the dialog, while cancel or any other dismissal
    // deletes nothing.
    binding.delete.setOnClickListener {
        onDelete()
        dialog.dismiss()
    }
    binding.cancel.setOnClickListener { dialog.dismiss() }
    dialog.show()
}
