/*
 * Shows one saved logo, taken from either a recent entry or a favorite entry in the navigation
 * arguments, with its description and its image loaded by Glide. setupUI picks the mode by which
 * argument is non-null, and the recent entry wins when both are set. Its buttons save, share,
 * edit, open full screen, add to favorites or generate again. Activity-scoped view models carry
 * the bitmap to the edit screen and the prompt to the loading screen. The premium flag is read
 * once in onCreateView, while the flash-sale flag arrives later from a coroutine.
 */
package com.torterel.logomaker.screen.my_design

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.MainActivity
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentMyDesignDetailBinding
import com.torterel.logomaker.model.local.LogoFavorite
import com.torterel.logomaker.model.local.LogoRecent
import com.torterel.logomaker.screen.edit_logo.EditLogoViewModel
import com.torterel.logomaker.screen.flash_sale.FlashSaleViewModel
import com.torterel.logomaker.screen.iap.IAPViewmodel
import com.torterel.logomaker.screen.loading.LoadingViewModel
import com.torterel.logomaker.screen.result.ImageDetailActivity
import com.torterel.logomaker.utils.RemoteModel
import com.torterel.logomaker.utils.saveImageToGallery
import com.torterel.logomaker.utils.shareImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class MyDesignDetailFragment : Hilt_MyDesignDetailFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter throws outside that
     * window, so listeners and Glide callbacks only work while the view exists.
     */
    var _binding: FragmentMyDesignDetailBinding? = null

    val binding get() = _binding!!

    /**
     * activityViewModels gives the instances shared by every fragment of the host activity. That
     * sharing is how the edit and loading screens receive the bitmap and prompt set here.
     */
    val myDesignViewModel: MyDesignViewModel by activityViewModels()
    val loadingViewmodel: LoadingViewModel by activityViewModels()
    val editLogoViewModel: EditLogoViewModel by activityViewModels()
    private val iapViewmodel: IAPViewmodel by activityViewModels()
    private val flashsaleViewmodel: FlashSaleViewModel by activityViewModels()

    var logoRecent: LogoRecent? = null
    var logoFavorite: LogoFavorite? = null
    /**
     * This is a snapshot of the activity's premium LiveData taken at view creation, so later
     * changes are not seen here. A null value counts as false.
     */
    private var isPremium = false
    /**
     * Stays false until the coroutine in onCreateView completes, so a tap on generate before then
     * acts as if no sale were running.
     */
    private var isFlashSaleEnable = false


    var file: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMyDesignDetailBinding.inflate(inflater, container, false)

        logoRecent = MyDesignDetailFragmentArgs.fromBundle(requireArguments()).logoRecent
        logoFavorite = MyDesignDetailFragmentArgs.fromBundle(requireArguments()).logoFavorite
        // The cast needs the host activity to be MainActivity and throws a ClassCastException
        // otherwise.
        isPremium = (activity as MainActivity).premiumStatusLiveData.value ?: false
        // firstOrNull takes the first value the flow emits and then stops collecting. A flow that
        // ends without emitting yields false.
        lifecycleScope.launch {
            isFlashSaleEnable = flashsaleViewmodel.isSaleEnable().firstOrNull() ?: false
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Resets firstFavoriteItem on the shared MyDesignViewModel whenever this view is torn
        // down.
        myDesignViewModel.firstFavoriteItem = null
    }

    private fun setupUI() {
        binding.apply {
            // In recent mode the like button stays active. In favorite mode it is drawn as already
            // liked and disabled, so its listener, which dereferences logoRecent with !!, cannot
            // run without a recent entry.
            if (logoRecent != null) {
                logoRecent?.let {
                    description.text = it.describe
                    loadImage(it.url)
                }
            } else {
                like.setBackgroundResource(R.drawable.liked_icon)
                like.isEnabled = false
                logoFavorite?.let {
                    description.text = it.describe
                    loadImage(it.url)
                }
            }


            back.setOnClickListener {
                findNavController().navigateUp()
            }

            // After inserting, the button disables itself, so a second tap cannot insert the same
            // logo again.
            like.setOnClickListener {
                myDesignViewModel.insertLogoFavorite(
                    logoRecent!!.url,
                    logoRecent!!.describe,
                    logoRecent!!.date,
                    logoRecent!!.time
                )
                like.setBackgroundResource(R.drawable.liked_icon)
                like.isEnabled = false
                Toast.makeText(requireContext(), getString(R.string.add_to_favorite), Toast.LENGTH_SHORT).show()
            }

            btnsave.setOnClickListener {
                saveImageToGallery(image, requireContext())
            }

            upload.setOnClickListener {
                // Shares whichever drawable the image view holds at tap time, turned into a
                // bitmap; with none shown (still loading or failed) there is nothing to share.
                val bitmap = image.drawable?.toBitmap() ?: return@setOnClickListener
                shareImage(bitmap, requireContext())
            }

            edit.setOnClickListener {
                // A BitmapDrawable hands over its own bitmap. Any other drawable is rasterized
                // with toBitmap. A null drawable means nothing is shown, so navigation is skipped
                // and a toast appears instead.
                val drawable = binding.image.drawable
                if (drawable is BitmapDrawable) {
                    editLogoViewModel.bitmap = drawable.bitmap
                    findNavController().navigate(MyDesignDetailFragmentDirections.actionGlobalEditLogoFragment())
                } else if (drawable != null) {
                    editLogoViewModel.bitmap = drawable.toBitmap()
                    findNavController().navigate(MyDesignDetailFragmentDirections.actionGlobalEditLogoFragment())
                } else {
                    Toast.makeText(context, "Image not available!", Toast.LENGTH_SHORT).show()
                }
            }

            cardview.setOnClickListener {
                // Passes the URL under the "image" extra, using the same recent-before-favorite
                // precedence as setupUI.
                var intent = Intent(context, ImageDetailActivity::class.java)
                intent.putExtra(
                    "image", if (logoRecent != null) {
                        logoRecent?.url
                    } else {
                        logoFavorite?.url
                    }
                )
                context?.startActivity(intent)
            }

            generateAgain.setOnClickListener {
                // Uses the recent prompt, then the favorite prompt, then an empty string.
                loadingViewmodel.prompt = logoRecent?.describe ?: (logoFavorite?.describe ?: "")

                // Reads only the LiveData's current value, and null counts as false.
                val isFreeUseIAP = iapViewmodel.isFreeUseIAP().value ?: false
                // A running sale leads a non-premium user to the flash-sale screen. Otherwise
                // premium goes to loading. Non-premium users go to
                // loading when RemoteModel.not_show_paywall is set and to the IAP screen when it
                // is not. For example, with no sale, no premium and not_show_paywall false, the
                // IAP screen opens with (isFreeUseIAP, false, false).
                if (isFlashSaleEnable && !isPremium) {
                    findNavController().navigate(
                        MyDesignDetailFragmentDirections.actionGlobalFlashSaleFragment(
                            isFreeUseIAP,
                            false
                        )
                    )
                } else {
                    if (isPremium) {
                        findNavController().navigate(MyDesignDetailFragmentDirections.actionGlobalLoadingFragment())
                    } else {
                        // Both branches take the same route. isFreeUseIAP only changes the first
                        // argument passed to the IAP screen.
                        if (isFreeUseIAP) {
                            if (RemoteModel.not_show_paywall) {
                                findNavController().navigate(MyDesignDetailFragmentDirections.actionGlobalLoadingFragment())
                            } else {
                                findNavController().navigate(
                                    MyDesignDetailFragmentDirections.actionGlobalIAPFragment(
                                        isFreeUseIAP,
                                        false,
                                        false
                                    )
                                )
                            }
                        } else {
                            if (RemoteModel.not_show_paywall) {
                                findNavController().navigate(MyDesignDetailFragmentDirections.actionGlobalLoadingFragment())
                            } else {
                                findNavController().navigate(
                                    MyDesignDetailFragmentDirections.actionGlobalIAPFragment(
                                        isFreeUseIAP,
                                        false,
                                        false
                                    )
                                )
                            }
                        }
                    }
               }


            }
        }
    }

    /**
     * Loads the URL into the image view without transformations. A null URL goes to Glide's
     * failure path, and the progress bar is hidden only on success.
     */
    private fun loadImage(image_url: String?) {
        Glide.with(this@MyDesignDetailFragment)
            .load(image_url)
            .dontTransform()
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Runs in Glide's callback, which Glide ties to this fragment's lifecycle
                    // through with(this).
                    binding.progressBar.visibility = View.GONE
                    // Returning false lets Glide go on and put the drawable into the image view
                    // itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false hands the failure to Glide's normal handling. The progress
                    // bar stays visible.
                    return false
                }
            })
            .into(binding.image)
    }
}
