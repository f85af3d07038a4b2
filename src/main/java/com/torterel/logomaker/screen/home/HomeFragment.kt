/*
 * Builds the home screen of a logo maker, where the user types a description, picks a style, shape
 * and color from three horizontal lists, and taps generate. The combined text becomes the prompt
 * in the shared LoadingViewModel, and a decision chain then routes to the loading screen, the
 * flash-sale offer or the IAP paywall, based on premium state, remote flags and a per-activity tap
 * counter. The premium and flash-sale flags are cached in fields when the view is created, and
 * later click handlers read those cached values. On start the fragment also requests notification
 * permission, launches the in-app review once the open count hits a remote threshold, and may open
 * the flash sale automatically after a delay.
 */
package com.torterel.logomaker.screen.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.MainActivity
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentHomeBinding
import com.torterel.logomaker.screen.flash_sale.FlashSaleViewModel
import com.torterel.logomaker.screen.home.adapter.ColorAdapter
import com.torterel.logomaker.screen.home.adapter.ShapeAdapter
import com.torterel.logomaker.screen.home.adapter.StyleAdapter
import com.torterel.logomaker.screen.iap.IAPViewmodel
import com.torterel.logomaker.screen.loading.LoadingViewModel
import com.torterel.logomaker.screen.template.TemplateViewModel
import com.torterel.logomaker.utils.CloudMessageUtility
import com.torterel.logomaker.utils.CrashAnalytic
import com.torterel.logomaker.utils.InAppReview
import com.torterel.logomaker.utils.RemoteModel
import com.torterel.logomaker.utils.dpToPx
import com.torterel.logomaker.utils.showRequireDescriptionDialog
import com.torterel.plantid.extensions.SpaceByItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any use of binding outside that window
     * throws through the non-null assertion.
     */
    var _binding: FragmentHomeBinding? = null

    val binding get() = _binding!!

    /**
     * activityViewModels scopes these to the host activity, so other fragments that do the same
     * share these instances and their state.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val loadingViewModel: LoadingViewModel by activityViewModels()
    val flashsaleViewmodel: FlashSaleViewModel by activityViewModels()

    private val iapViewmodel: IAPViewmodel by activityViewModels()
    private val templateViewModel: TemplateViewModel by activityViewModels()


    /**
     * Mirrors the description field on every keystroke, so the generate handler reads this field
     * rather than the view.
     */
    private var currentText: String = ""
    val styleAdapter = StyleAdapter(OptionItems.style_list)
    val shapeAdapter = ShapeAdapter(OptionItems.shape_list)
    val colorAdapter = ColorAdapter(OptionItems.color_list)

    /**
     * Snapshot of the activity's premium LiveData taken once in onCreateView; later changes to
     * that LiveData do not update it.
     */
    internal var isPremium = false
    /**
     * Stays false until the coroutine in onCreateView takes the first sale value, so a tap that
     * happens before then is routed as if no sale were running.
     */
    private var isFlashSaleEnable = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        homeViewModel.isFrom = "home"

        lifecycleScope.launch {
            // firstOrNull takes one value and stops collecting, and a flow that completes without
            // emitting leaves this false.
            isFlashSaleEnable = flashsaleViewmodel.isSaleEnable().firstOrNull() ?: false

        }

        isPremium = (activity as MainActivity).premiumStatusLiveData.value ?: false

        // Starts loading the free-generation count in the IAP view model before the view exists,
        // ahead of any generate tap.
        iapViewmodel.fetchFreeGenerateCount()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CrashAnalytic.logEvent("bf_home_show")

        askNotificationPermission()

        shineAnimation()
        setupStyleAdapter()
        setupShapeAdapter()
        setupColorAdapter()
        setupUI()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun setupUI() {
        // The upgrade banner is hidden only for premium users, judged by the snapshot taken in
        // onCreateView.
        binding.proupdate.visibility = if (isPremium) View.GONE else View.VISIBLE


        // Touching outside the field closes the keyboard and drops focus; returning false leaves
        // the event unconsumed so scrolling and the lists still react to it.
        binding.root.setOnTouchListener { view, _ ->
            hideKeyboard()
            view.performClick()
            binding.description.clearFocus()
            false
        }

        binding.scrollView.setOnTouchListener { view, event ->
            hideKeyboard()
            view.performClick()
            binding.description.clearFocus()
            false
        }
        binding.styleRv.setOnTouchListener { view, event ->
            hideKeyboard()
            view.performClick()
            binding.description.clearFocus()
            false
        }

        binding.iap.setOnClickListener {
            CrashAnalytic.logEvent("bf_tap_pro")
            exitTransition = null
            hideKeyboard()
            binding.description.clearFocus()
            // Uses the cached sale flag, so the pro button opens the flash-sale offer while a sale
            // is on and the regular paywall otherwise.
            if (isFlashSaleEnable) {
                findNavController().navigate(
                    HomeFragmentDirections.actionGlobalFlashSaleFragment(
                        false,
                        true
                    )
                )
            } else {
                findNavController().navigate(
                    HomeFragmentDirections.actionGlobalIAPFragment(
                        false,
                        true,
                        false
                    )
                )
            }


        }

        binding.hint.setOnClickListener {
            CrashAnalytic.logEvent("bf_tap_hint")
            // Fills the description with a random sample; setText fires the TextWatcher, which
            // updates currentText.
            val hint = getRandomHint(OptionItems.hint_list)
            binding.description.setText(hint)
        }

        binding.clear.setOnClickListener {
            binding.description.text?.clear()
        }

        binding.description.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentText = s.toString()
            }


            override fun afterTextChanged(s: Editable?) {
            }
        })


        binding.generate.setOnClickListener {
            CrashAnalytic.logEvent("bf_tap_generate")

            exitTransition = null
            // Blank or whitespace-only text shows the required-description dialog instead of
            // generating.
            if (!currentText.isNullOrBlank()) {

                // The three adapters' selected items are appended directly after the user's text,
                // and the combined string becomes the prompt; the text itself is kept as typed.
                loadingViewModel.prompt = currentText + styleAdapter.getSelectedItem() + shapeAdapter.getSelectedItem() + colorAdapter.getSelectedItem()

                navigateBasedOnConditions()
            } else {
                requireContext().showRequireDescriptionDialog()
            }
        }

        // Runs last so that the automatic flash-sale and review logic starts only after the views
        // and listeners are in place.
        setupReviewAndNavigate()


    }


    private fun setupStyleAdapter() {
        binding.styleRv.apply {
            // Gaps between style items are given in dp and converted to pixels for the current
            // screen density.
            val horizontalSpace = dpToPx(20, requireContext())
            addItemDecoration(SpaceByItemDecoration(horizontalSpace))
            // With no item animator, selection changes redraw at once without the default change
            // animation.
            itemAnimator = null
            adapter = styleAdapter
        }
    }

    private fun setupShapeAdapter() {
        binding.shapeRv.apply {
            itemAnimator = null
            adapter = shapeAdapter
        }
    }

    private fun setupColorAdapter() {
        binding.colorRv.apply {
            itemAnimator = null
            adapter = colorAdapter
        }
    }

    private fun shineAnimation() {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.shine_anim)
        binding.shine.startAnimation(anim)

        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            // Restarting the same animation whenever it ends keeps the shine effect looping for as
            // long as the view exists.
            override fun onAnimationEnd(animation: Animation?) {
                _binding?.shine?.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })


    }

    private fun getRandomHint(hintList: List<String>): String {
        val random = Random()
        // nextInt(size) returns an index from 0 to size-1; an empty list would make nextInt throw
        // IllegalArgumentException.
        return hintList[random.nextInt(hintList.size)]
    }

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 requests no special hide behavior; the token comes from the fragment's root view.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    private fun setupReviewAndNavigate() {
        // Read once, so a review launched later in this screen does not change the value used
        // below.
        val inAppReviewLaunched =
            (activity as MainActivity).inAppReviewLaunched

        // Collected in the view's scope, so the collector ends with this view and a recreated view
        // starts the only one.
        viewLifecycleOwner.lifecycleScope.launch {
            // combine emits again whenever any one of the three flows emits, so these checks run
            // again each time the open count, the navigated flag or the sale state changes.
            combine(
                homeViewModel.appOpenCountFlow,
                flashsaleViewmodel.hasNavigatedToFlashSale,
                flashsaleViewmodel.isSaleEnable(),
            ) { appOpenCount, hasNavigatedToFlahSaleFromHome, isSaleEnable ->

                Triple(
                    appOpenCount,
                    hasNavigatedToFlahSaleFromHome,
                    isSaleEnable,

                    )
            }.collect { (appOpenCount, hasNavigatedToFlahSaleFromHome, isSaleEnable) ->

                if (appOpenCount == RemoteModel.rate_app_count && !inAppReviewLaunched) {
                    // Example: with rate_app_count 3 and flash_sale_open_count 5, the third open
                    // shows the review and the fifth or any later open can open the flash sale.
                    InAppReview.launchreview(requireActivity())

                } else if (appOpenCount >= RemoteModel.flash_sale_open_count) {
                    // The flash sale opens automatically only once: it needs an active sale, a
                    // non-premium user and no earlier automatic visit.
                    if (!hasNavigatedToFlahSaleFromHome && isSaleEnable && !isPremium) {

                        viewLifecycleOwner.lifecycleScope.launch {
                            // The delay runs in its own coroutine so that collection continues
                            // while the screen waits before navigating; leaving Home cancels it.
                            delay(RemoteModel.flash_sale_delay)

                            findNavController().navigate(HomeFragmentDirections.actionGlobalFlashSaleFragment(false, true))

                        }

                        // Set right away, before the delayed navigation runs; the new value makes
                        // combine emit again, and the guard above then blocks a second navigation.
                        flashsaleViewmodel.markNavigated()

                    }
                }
            }
        }
    }



    /**
     * Chooses where the generate tap goes. When the paywall is disabled remotely, it always goes
     * to loading. Otherwise, in free-use mode with not_show_iap_first nonzero, only the first tap
     * in this activity goes straight to loading; the other paths use navigateToFlashSaleOrIAP.
     */
    fun navigateBasedOnConditions() {
        // Read the current free-use mode of the IAP LiveData
        val isFreeUsageIAP = iapViewmodel.isFreeUseIAP().value ?: false


        if (isFreeUsageIAP) {
            if (RemoteModel.not_show_paywall) {
                // Navigate to Loading Fragment
                findNavController().navigate(HomeFragmentDirections.actionGlobalLoadingFragment())
            } else {
                if (RemoteModel.not_show_iap_first == 0) {
                    // Call the function to navigate to Flash Sale or IAP
                    navigateToFlashSaleOrIAP(isFreeUsageIAP)
                } else {

                    // The counter lives on MainActivity, so it survives this fragment being
                    // recreated within the same activity.
                    val generateClickCount = (activity as MainActivity).generateClickCount
                    // Example: count 0 adds one free generation and opens loading, then the count
                    // becomes 1, so the next tap goes to the offer screens.
                    if (generateClickCount == 0) {
                        iapViewmodel.incrementFreeGenerateCount()

                        // Navigate to Loading Fragment
                        findNavController().navigate(HomeFragmentDirections.actionGlobalLoadingFragment())
                    } else {

                        // Call the function to navigate to Flash Sale or IAP
                        navigateToFlashSaleOrIAP(isFreeUsageIAP)
                    }

                    (activity as MainActivity).generateClickCount += 1

                }


            }
        } else {
            if (RemoteModel.not_show_paywall) {
                // Navigate to Loading Fragment
                findNavController().navigate(HomeFragmentDirections.actionGlobalLoadingFragment())
            } else {

                // Call the function to navigate to Flash Sale or IAP
                navigateToFlashSaleOrIAP(isFreeUsageIAP)
            }


        }
    }

    /**
     * Premium users go straight to loading. For everyone else the flash sale takes priority, and
     * without a sale they get the paywall.
     */
    fun navigateToFlashSaleOrIAP(isFreeUseIAP: Boolean) {

        if (isFlashSaleEnable && !isPremium) {
            // Navigate to Flash Sale Fragment
            findNavController().navigate(
                HomeFragmentDirections.actionGlobalFlashSaleFragment(
                    isFreeUseIAP,
                    false
                )
            )
        } else {
            if (isPremium) {
                // Navigate to Loading Fragment
                findNavController().navigate(HomeFragmentDirections.actionGlobalLoadingFragment())
            } else {

                // Navigate to IAP Fragment
                findNavController().navigate(
                    HomeFragmentDirections.actionGlobalIAPFragment(
                        isFreeUseIAP,
                        false,
                        false
                    )
                )

            }
        }
    }

    /**
     * Registered in a property initializer because the activity-result API requires registration
     * before the fragment is started.
     */
    private val notificationRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                CrashAnalytic.logEvent("bf_permission_tap_Allow")

                // On grant, sets up the notification channel, subscribes to the events topic and
                // fetches the messaging token.
                CloudMessageUtility.createNotificationChannel(requireContext())
                CloudMessageUtility.topicSubscribe("events")
                CloudMessageUtility.getToken()
            } else {
                CrashAnalytic.logEvent("bf_permission_tap_Don't Allow")


            }
            // Runs after either answer, so the review prompt follows the permission dialog whether
            // or not the user allowed it.
            InAppReview.launchreview(requireActivity())

        }

    private fun askNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions take the
        // review-only path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            handleNotificationPermissionForAndroid13()
        } else {
            checkAndShowReviewForOldVersions()
        }
    }

    private fun handleNotificationPermissionForAndroid13() {
        // This value is true when the permission is not yet held.
        val isPermissionMissing = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED

        val shouldShowPermissionRationale =
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

        // The request is launched only when the permission is missing and no rationale is due.
        if (isPermissionMissing && !shouldShowPermissionRationale) {
            CrashAnalytic.logEvent("bf_permission_show")

            notificationRequest.launch(Manifest.permission.POST_NOTIFICATIONS)

        }
    }

    private fun checkAndShowReviewForOldVersions() {
        // On this path the review is checked only when the permission check reports granted.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            viewLifecycleOwner.lifecycleScope.launch {
                // Keeps collecting while the view exists and launches the review each time the
                // emitted open count equals rate_app_count.
                homeViewModel.appOpenCountFlow.collect { appOpenCount ->
                    if (appOpenCount == RemoteModel.rate_app_count) {
                        InAppReview.launchreview(requireActivity())
                    }
                }
            }
        }
    }


}
