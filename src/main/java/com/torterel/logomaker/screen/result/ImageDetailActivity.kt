/*
 * Shows one logo full screen: the image at the "image" URL, or, when "template" is true, the
 * drawable whose id is in "image_int". The close button returns to the previous screen.
 */
package com.torterel.logomaker.screen.result

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.torterel.logomaker.databinding.ActivityImageDetailBinding

class ImageDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityImageDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent.getBooleanExtra("template", false)) {
            Glide.with(this).load(intent.getIntExtra("image_int", 0)).into(binding.image)
        } else {
            Glide.with(this).load(intent.getStringExtra("image")).into(binding.image)
        }

        binding.close.setOnClickListener {
            finish()
        }
    }
}
