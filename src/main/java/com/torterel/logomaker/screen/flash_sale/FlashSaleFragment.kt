/*
 * Shows a timed sale offer with a minutes-and-seconds countdown and buttons to buy, close or
 * continue for free. When the view is created, a coroutine reads the sale end from the shared view
 * model and converts it to a local date-time. It then starts the shared countdown with this
 * fragment as the listener, or turns the sale off and leaves the screen if that time has already
 * passed. Each tick rewrites four digit views, and the finish callback takes the same exit path.
 * Stopping or destroying the fragment detaches the listener and stops the countdown; a stopped
 * countdown starts again when the screen resumes.
 */
package com.torterel.logomaker.screen.flash_sale

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.torterel.logomaker.MainActivity
import com.torterel.logomaker.databinding.FragmentFlashSaleBinding
import com.torterel.logomaker.screen.iap.IAPViewmodel
import com.torterel.logomaker.screen.loading.LoadingFragmentDirections
import com.torterel.logomaker.utils.intervalToLocalDateTime

import dagger.hilt.android.AndroidEntryPoint

import java.time.Duration
import java.time.LocalDateTime

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class FlashSaleFragment : Hilt_FlashSaleFragment(), TimerListener {
    private var isShowAd = false
    private var isPopUp = false
    private val iapViewmodel: IAPViewmodel by activityViewModels()
    private val flashSaleViewModel : FlashSaleViewModel by activityViewModels()
    var _binding: FragmentFlashSaleBinding? = null

    /**
     * Throws if it is read before onCreateView sets _binding.
     */
    val binding get() = _binding!!
    /**
     * Starts as the current time and is replaced by the sale end read in onCreateView before
     * validateTimer runs.
     */
    private var endTime = LocalDateTime.now()
    /**
     * Set when onStop stops the countdown while the view is kept, so onResume starts it again.
     */
    private var isTimerStopped = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentFlashSaleBinding.inflate(inflater, container, false)
        lifecycleScope.launch{
            // first() suspends until the flow emits once and then stops collecting, so later
            // changes to the end time do not restart the timer.
            endTime = flashSaleViewModel.getSaleEndTime().first().intervalToLocalDateTime()
            Log.d("EndTime",endTime.toString())
            validateTimer()
        }
        // Both flags come from the same arguments bundle: isShowAd decides whether continueFree is
        // shown, and isPopUp decides where a completed purchase navigates.
        isShowAd = FlashSaleFragmentArgs.fromBundle(requireArguments()).isShowAd
        isPopUp = FlashSaleFragmentArgs.fromBundle(requireArguments()).isPopup
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
        priceFormatted()
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        if (isTimerStopped) {
            isTimerStopped = false
            validateTimer()
        }
    }

    override fun onStop() {
        super.onStop()
        isTimerStopped = true
        CountdownTimerUtility.removeListener()
        CountdownTimerUtility.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view reads the sale end and starts the countdown again in onCreateView.
        isTimerStopped = false
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        CountdownTimerUtility.removeListener()
        CountdownTimerUtility.onStop()
    }

    private fun setupUI() {
        binding.apply {
            if (isShowAd){
                continueFree.visibility = View.VISIBLE
            }else {
                continueFree.visibility = View.GONE
            }

            close.setOnClickListener {
                findNavController().navigateUp()
            }

            buy.setOnClickListener {
                (activity as MainActivity).makePurchase("sale_yearly")

            }

            // Counts one free generation in the activity-scoped IAP view model before going to the
            // loading screen.
            continueFree.setOnClickListener {
                iapViewmodel.incrementFreeGenerateCount()
                findNavController().navigate(LoadingFragmentDirections.actionGlobalLoadingFragment())
            }
        }
    }

    private fun validateTimer(){
        // Clears any earlier listener and countdown first, so a previous run does not keep driving
        // the digits.
        CountdownTimerUtility.removeListener()
        CountdownTimerUtility.onStop()
        val now = LocalDateTime.now()
        val dur = Duration.between(now,endTime)

        // Example: an end five seconds in the past gives a negative duration, so the sale is
        // disabled instead of a countdown being started.
        if (dur <= Duration.ZERO) {
            finishFragment()
        }
        else{
            CountdownTimerUtility.initialize(dur, this@FlashSaleFragment)
            CountdownTimerUtility.onStart()
        }

    }

    private fun finishFragment(){
        lifecycleScope.launch{
            // The sale flag is set to false first, and then the back-stack pop is posted to the
            // main looper with a 300 ms delay; it is skipped once this screen has no view, that is
            // when it was closed or covered by another screen in the meantime.
            flashSaleViewModel.setSaleEnable(false)
            Handler(Looper.getMainLooper()).postDelayed({
                if (view != null) findNavController().popBackStack()
            },300)
        }

    }

    override fun onTimeFinish() {
        finishFragment()
    }

    override fun onTimeTick(millisUntilFinished: Long) {
        binding.apply {
            // Integer division drops partial seconds: 125999 ms gives 125 s, which is 2 minutes
            // and 5 seconds, shown as the digits 0, 2, 0, 5. Above 99 minutes the formatted text
            // has three characters, and only the first two are shown.
            val totalSeconds = millisUntilFinished / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            val formattedMinutes = String.format("%02d", minutes)
            val formattedSeconds = String.format("%02d", seconds)
            val m1 = formattedMinutes[0]
            val m2 = formattedMinutes[1]
            val s1 = formattedSeconds[0]
            val s2 = formattedSeconds[1]
            num1.text = m1.toString()
            num2.text = m2.toString()
            num3.text = s1.toString()
            num4.text = s2.toString()
        }
    }

    private fun setupObserver() {
        (activity as MainActivity).apply {
            // A purchase made from a popped-up offer returns to the previous screen; otherwise the
            // user moves on to the loading screen.
            onPurchaseCompleted = {
                if (isPopUp){
                    findNavController().navigateUp()
                } else {
                    findNavController().navigate(LoadingFragmentDirections.actionGlobalLoadingFragment())
                }
            }
        }
    }

    private fun priceFormatted(){
        val mainActivity =  requireActivity() as MainActivity
        // The activity writes the flash sale price into offerText; requireActivity throws if the
        // fragment is not attached.
        mainActivity.updateFlashSalePrice(binding.offerText)
    }

}
