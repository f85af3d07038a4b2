/*
 * Shows a generated logo (the image at the logo_image_path argument) with the six criteria scores
 * and explanations that LoadingFragment wrote into the activity-scoped ResultViewModel. Its
 * buttons open the score-explanation sheet, edit the prompt and generate again (through the same
 * routing as MyDesignDetailFragment's generate again), like the logo (the recent row saved by
 * LoadingFragment, MyDesignViewModel.firstRecentItem, goes to favourites), save, share, edit and
 * open it full screen. Back returns to the tab the generation started from (HomeViewModel.isFrom).
 */
package com.torterel.logomaker.screen.result

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torterel.logomaker.MainActivity
import com.torterel.logomaker.MainNavDirections
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentBottomSheetDialogBinding
import com.torterel.logomaker.databinding.FragmentResultBinding
import com.torterel.logomaker.screen.edit_logo.EditLogoViewModel
import com.torterel.logomaker.screen.flash_sale.FlashSaleViewModel
import com.torterel.logomaker.screen.home.HomeViewModel
import com.torterel.logomaker.screen.iap.IAPViewmodel
import com.torterel.logomaker.screen.loading.LoadingViewModel
import com.torterel.logomaker.screen.logo_score.LogoCriteriaItems
import com.torterel.logomaker.screen.logo_score.adapter.CriteriaAdapter
import com.torterel.logomaker.screen.my_design.MyDesignViewModel
import com.torterel.logomaker.utils.RemoteModel
import com.torterel.logomaker.utils.saveImageToGallery
import com.torterel.logomaker.utils.shareImage
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Reads the image path from the navigation arguments and the premium and flash-sale flags when the
 * view is created. It then builds the criteria list from six score and six explanation fields of
 * ResultViewModel and wires each button. The edit-prompt sheet is opened as a child fragment, and
 * its Done button calls back into onPromptChanged. Both the on-screen back button and system back
 * go through leave(). Save, share and edit read the drawable that Glide loaded into binding.image,
 * so they depend on that load having finished.
 */
@AndroidEntryPoint(Fragment::class)
class ResultFragment : Hilt_ResultFragment(), BottomSheetEditPromptListener {
    var _binding: FragmentResultBinding? = null
    val binding get() = _binding!!

    val resultViewmodel: ResultViewModel by activityViewModels()
    val loadingViewmodel: LoadingViewModel by activityViewModels()
    val myDesignViewModel: MyDesignViewModel by activityViewModels()
    val editLogoViewModel: EditLogoViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val iapViewmodel: IAPViewmodel by activityViewModels()
    private val flashsaleViewmodel: FlashSaleViewModel by activityViewModels()

    /**
     * Set from the arguments in onCreateView and also handed to the full-screen viewer.
     */
    var imagePath = ""
    private var isPremium = false
    private var isFlashSaleEnable = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentResultBinding.inflate(inflater, container, false)
        imagePath = ResultFragmentArgs.fromBundle(requireArguments()).logoImagePath
        // Read once per view; a premium change after this point is seen only when the view is
        // recreated. Null counts as not premium.
        isPremium = (activity as MainActivity).premiumStatusLiveData.value ?: false
        // Uses the fragment's lifecycleScope, not the view's. Until this read completes,
        // isFlashSaleEnable stays false, so an early onPromptChanged skips the sale screen.
        lifecycleScope.launch {
            isFlashSaleEnable = flashsaleViewmodel.isSaleEnable().firstOrNull() ?: false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the image load first; the progress bar is hidden when the load succeeds.
        loadImage(imagePath)
        setupCriteria()
        setupUI()
        setupOnBackPress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupCriteria() {
        resultViewmodel.apply {
            // Scores and explanations must line up index by index, in the same criterion order
            // LogoScoreFragment uses.
            val scores = listOf(
                memorability_score, simplicity_score, versatility_score,
                relevance_score, colorTypo_score, timelessness_score
            )
            val explanations = listOf(
                memorability_explain, simplicity_explain, versatility_explain,
                relevance_explain, colorTypo_explain, timelessness_explain
            )
            binding.criteriaRv.adapter =
                CriteriaAdapter(LogoCriteriaItems.createCriteriaList(scores, explanations))
        }
    }

    private fun setupUI() {
        binding.apply {
            back.setOnClickListener {
                leave()
            }

            like.setOnClickListener {
                // The newest recent row stands for this logo. Disabling the button afterwards
                // limits it to one insert per view.
                val logo = myDesignViewModel.firstRecentItem
                myDesignViewModel.insertLogoFavorite(logo.url, logo.describe, logo.date, logo.time)
                like.setBackgroundResource(R.drawable.liked_icon)
                like.isEnabled = false
                Toast.makeText(requireContext(), getString(R.string.add_to_favorite), Toast.LENGTH_SHORT).show()
            }

            btnsave.setOnClickListener {
                saveImageToGallery(image, requireContext())
            }

            upload.setOnClickListener {
                // Does nothing while the image has not loaded, because drawable is still null.
                image.drawable?.let { shareImage(it.toBitmap(), requireContext()) }
            }

            edit.setOnClickListener {
                val drawable = image.drawable
                if (drawable != null) {
                    // A BitmapDrawable hands over its bitmap directly; any other drawable is
                    // rendered into a bitmap.
                    editLogoViewModel.bitmap =
                        if (drawable is BitmapDrawable) drawable.bitmap else drawable.toBitmap()
                    findNavController().navigate(MainNavDirections.actionGlobalEditLogoFragment())
                } else {
                    Toast.makeText(context, getString(R.string.result_image_not_available), Toast.LENGTH_SHORT).show()
                }
            }

            cardview.setOnClickListener {
                val intent = Intent(context, ImageDetailActivity::class.java)
                // Only the URL is passed; "template" stays false, so the viewer loads by URL.
                intent.putExtra("image", imagePath)
                context?.startActivity(intent)
            }

            explain.setOnClickListener {
                // Built fresh on each tap; close is the only control wired here.
                val dialog = BottomSheetDialog(requireContext())
                val sheetBinding = FragmentBottomSheetDialogBinding.inflate(layoutInflater)
                sheetBinding.close.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(sheetBinding.root)
                dialog.show()
            }

            editPrompt.setOnClickListener {
                // Shown on childFragmentManager so the sheet's parentFragment is this fragment,
                // which its Done handler casts to BottomSheetEditPromptListener.
                BottomSheetEditPromptFragment.newInstance(loadingViewmodel.prompt)
                    .show(childFragmentManager, "edit_prompt")
            }
        }
    }

    /**
     * The edited prompt is generated as MyDesignDetailFragment's generate again does: a running
     * flash sale first, then premium or a disabled paywall straight to loading, else the paywall.
     */
    override fun onPromptChanged(prompt: String) {
        // Stored in the shared view model before any navigation, so each of the three routes below
        // finds the edited prompt there.
        loadingViewmodel.prompt = prompt
        // Null counts as false; this flag becomes the isShowAd argument of the sale or paywall
        // destination.
        val isFreeUseIAP = iapViewmodel.isFreeUseIAP().value ?: false
        // The flash sale is checked first, so even a premium user is sent to the sale screen while
        // one is running.
        if (isFlashSaleEnable) {
            findNavController().navigate(MainNavDirections.actionGlobalFlashSaleFragment(isFreeUseIAP, false))
        } else if (isPremium || RemoteModel.not_show_paywall) {
            findNavController().navigate(MainNavDirections.actionGlobalLoadingFragment())
        } else {
            findNavController().navigate(MainNavDirections.actionGlobalIAPFragment(isFreeUseIAP, false, false))
        }
    }

    /**
     * Pops back to the tab the generation started from; when that tab is not on the back stack,
     * goes up one step instead.
     */
    private fun leave() {
        // Any isFrom other than "template", including null, returns to home.
        val origin = if (homeViewModel.isFrom == "template") R.id.template else R.id.home
        // With inclusive false the origin itself stays on the stack. popBackStack returns false
        // when the origin is not on the back stack, and only then is navigateUp used.
        if (!findNavController().popBackStack(origin, false)) {
            findNavController().navigateUp()
        }
    }

    private fun setupOnBackPress() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leave()
            }
        }
        // Tied to the view lifecycle, so the callback is removed with the view and does not pile
        // up across view rebuilds.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun loadImage(image_url: String) {
        Glide.with(this@ResultFragment)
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
                    // The answer may come after the view is gone (the user left before it loaded).
                    _binding?.progressBar?.visibility = View.GONE
                    // Returning false lets Glide still set the drawable on the target.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Also false, so Glide handles the failure as usual; the progress bar is not
                    // hidden on this path.
                    return false
                }
            })
            .into(binding.image)
    }
}
