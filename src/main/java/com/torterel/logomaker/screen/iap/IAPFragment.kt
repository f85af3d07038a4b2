/*
 * The paywall: a weekly and a yearly plan with their prices from billing, a buy button for the
 * marked plan, close, and "continue free" when the caller offers it. The three arguments come
 * from IAPFragmentArgs: isShowAd shows continue free (one free generation, then loading), isPopup
 * sends a completed purchase back, isEvaluateLogo resumes the logo evaluation after it.
 */
package com.torterel.logomaker.screen.iap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.MainActivity
import com.torterel.logomaker.MainNavDirections
import com.torterel.logomaker.databinding.FragmentIAPBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class IAPFragment : Hilt_IAPFragment() {
    private var isShowAd = false
    private var isPopup = false
    private var isEvaluateLogo = false
    private val iapViewmodel: IAPViewmodel by activityViewModels()
    var _binding: FragmentIAPBinding? = null
    val binding get() = _binding!!

    /**
     * The product id bought by the buy button; the yearly plan is marked when the screen opens.
     */
    private var selectedPlan = "yearly_sub"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentIAPBinding.inflate(inflater, container, false)
        val args = IAPFragmentArgs.fromBundle(requireArguments())
        isShowAd = args.isShowAd
        isPopup = args.isPopup
        isEvaluateLogo = args.isEvaluateLogo
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver()
        priceFormatted()
        setupUI()
    }

    private fun setupUI() {
        binding.apply {
            selectPlan(selectedPlan)
            continueFree.visibility = if (isShowAd) View.VISIBLE else View.GONE

            weekPlan.setOnClickListener { selectPlan("weekly_sub") }
            yearPlan.setOnClickListener { selectPlan("yearly_sub") }

            close.setOnClickListener {
                findNavController().navigateUp()
            }

            buy.setOnClickListener {
                (activity as MainActivity).makePurchase(selectedPlan)
            }

            continueFree.setOnClickListener {
                iapViewmodel.incrementFreeGenerateCount()
                findNavController().navigate(MainNavDirections.actionGlobalLoadingFragment())
            }
        }
    }

    private fun selectPlan(productId: String) {
        selectedPlan = productId
        binding.weekSelected = productId == "weekly_sub"
        binding.yearSelected = productId == "yearly_sub"
    }

    private fun setupObserver() {
        (activity as MainActivity).apply {
            onPurchaseCompleted = {
                if (isPopup) {
                    findNavController().navigateUp()
                } else if (isEvaluateLogo) {
                    // The evaluation belongs to the screen that opened the paywall.
                    findNavController().navigateUp()
                    startEvaluate?.invoke()
                } else {
                    findNavController().navigate(MainNavDirections.actionGlobalLoadingFragment())
                }
            }
        }
    }

    private fun priceFormatted() {
        binding.apply {
            (requireActivity() as MainActivity).updateSubscriptionDetailsOnUI(
                weekPriceTv,
                weekPriceTv2,
                monthPriceTv,
                yearbyweekPriceTv
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
