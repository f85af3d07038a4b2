/*
 * Shows one logo template passed in through navigation arguments, with its image and name, and
 * sends the user on to a full-screen image view, the editor, or the generation flow. onCreateView
 * reads the arguments and captures the premium and flash-sale flags. setupUI, called from
 * onViewCreated, then wires the click handlers, so those handlers use the flag values captured at
 * creation time. View models scoped to the activity carry data across screens: the loading model
 * gets the template name as a prompt, and the edit model gets the shown image as a bitmap. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.torterel.logomaker.screen.template.template_detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.MainActivity
import com.torterel.logomaker.databinding.FragmentTemplateDetailBinding
import com.torterel.logomaker.model.local.TemplateLogo
import com.torterel.logomaker.screen.edit_logo.EditLogoViewModel
import com.torterel.logomaker.screen.flash_sale.FlashSaleViewModel
import com.torterel.logomaker.screen.home.HomeViewModel
import com.torterel.logomaker.screen.iap.IAPViewmodel
import com.torterel.logomaker.screen.loading.LoadingViewModel
import com.torterel.logomaker.screen.result.ImageDetailActivity
import com.torterel.logomaker.screen.template.TemplateViewModel
import com.torterel.logomaker.utils.CrashAnalytic
import com.torterel.logomaker.utils.RemoteModel
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

@AndroidEntryPoint(Fragment::class)
class TemplateDetailFragment : Hilt_TemplateDetailFragment() {

    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Set from the navigation arguments in onCreateView. If it is null, the null-safe reads in
     * setupUI give a null image, a null label text, or an empty prompt.
     */
    private var template_detail: TemplateLogo? = null
    private var template_position: Int = 0
    var _binding: FragmentTemplateDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only code that runs while the
     * view exists, such as the click handlers, may use it.
     */
    val binding get() = _binding!!
    val loadingViewmodel: LoadingViewModel by activityViewModels()
    val editLogoViewModel: EditLogoViewModel by activityViewModels()
    private var isPremium: Boolean = false
    private val iapViewmodel: IAPViewmodel by activityViewModels()
    private val flashsaleViewmodel: FlashSaleViewModel by activityViewModels()
    private var isFlashSaleEnable:Boolean=false
    private val templateViewModel : TemplateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemplateDetailBinding.inflate(inflater, container, false)

        template_detail = TemplateDetailFragmentArgs.fromBundle(requireArguments()).templateDetail
        template_position = TemplateDetailFragmentArgs.fromBundle(requireArguments()).position

        // Takes a snapshot of the activity's premium LiveData when the view is created. A null
        // value, meaning none has been posted yet, counts as not premium, and later changes are
        // not seen by this screen.
        isPremium = (activity as MainActivity).premiumStatusLiveData.value ?: false
        // The flag stays false until the flow emits. firstOrNull takes one value and stops
        // collecting, and a flow that completes without emitting leaves the flag false.
        lifecycleScope.launch {
            isFlashSaleEnable = flashsaleViewmodel.isSaleEnable().firstOrNull() ?: false
        }


        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CrashAnalytic.logEvent("bf_template_show")
        setupUI()

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding means the fragment keeps no views after they are destroyed. Reading
        // binding after this point throws.
        _binding = null
    }

    private fun setupUI() {

        Glide.with(this)
            .load(template_detail?.image)
            .into(binding.img)

        binding.description.text = template_detail?.name
        makeTextViewResizable(binding.description,3)

        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.cardview.setOnClickListener {
            val intent = Intent(context, ImageDetailActivity::class.java)
            intent.putExtra("template", true)
            intent.putExtra("image_int", template_detail?.image)
            context?.startActivity(intent)
        }

        binding.tryStyle.setOnClickListener {
            CrashAnalytic.logEvent("bf_template_try_this_style")
            // The prompt is stored in the shared loading view model before any navigation, so it
            // is already set when the next screen opens. A null name gives an empty prompt.
            loadingViewmodel.prompt = template_detail?.name ?: ""
            // Routing order: if the flash sale is on, the flash-sale screen opens for a user who
            // isn't premium. Otherwise the activity's premium flag goes straight to loading.
            // Failing that, RemoteModel.not_show_paywall chooses between loading and the IAP
            // screen, and isPremiumUser only changes the first argument passed on. Example:
            // isFlashSaleEnable false, isPremium false, isPremiumUser true and not_show_paywall
            // false leads to the IAP screen with (true, false, false).
            val isPremiumUser = iapViewmodel.isFreeUseIAP().value ?: false
            if(isFlashSaleEnable && !isPremium){
                findNavController().navigate(TemplateDetailFragmentDirections.actionGlobalFlashSaleFragment(isPremiumUser,false))
            }else{
                if (isPremium) {

                    findNavController().navigate(TemplateDetailFragmentDirections.actionGlobalLoadingFragment())
                } else {
                    if (isPremiumUser){
                        if (RemoteModel.not_show_paywall) {
                            findNavController().navigate(TemplateDetailFragmentDirections.actionGlobalLoadingFragment())
                        } else {
                            findNavController().navigate(
                                TemplateDetailFragmentDirections.actionGlobalIAPFragment(
                                    isPremiumUser,
                                    false,
                                    false
                                ))

                        }
                    }else{
                        if (RemoteModel.not_show_paywall) {
                            findNavController().navigate(TemplateDetailFragmentDirections.actionGlobalLoadingFragment())
                        } else {
                            findNavController().navigate(
                                TemplateDetailFragmentDirections.actionGlobalIAPFragment(
                                    isPremiumUser,
                                    false,
                                    false
                                ))

                        }
                    }

                }
            }

        }
        binding.edit.setOnClickListener {

            // The bitmap is built from the drawable the image view shows at that moment, so the
            // editor gets the image Glide has loaded rather than loading the template again. With
            // no image shown yet (still loading or failed) there is no bitmap and nothing happens.
            val drawable: Drawable? = binding.img.drawable
            val bitmap: Bitmap? = drawable?.toBitmap()
            if (bitmap != null) {
                editLogoViewModel.bitmap = bitmap

                // Navigation comes after the bitmap is set, so the editor finds it in the shared
                // view model when it opens.
                findNavController().navigate(TemplateDetailFragmentDirections.actionGlobalEditLogoFragment())
            }
        }
    }


}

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
