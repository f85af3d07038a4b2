/*
 * The start destination: pages ItemOnboard1 and ItemOnboard2 in a pager and a button that moves on.
 * On the last page the button records that onboarding finished and goes to Home, popping this
 * screen; once onboarding was finished on an earlier run, this screen goes to Home at once.
 */
package com.torterel.logomaker.screen.onboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentOnboardBinding
import com.torterel.logomaker.screen.onboard.items.ItemOnboard1
import com.torterel.logomaker.screen.onboard.items.ItemOnboard2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class OnboardFragment : Hilt_OnboardFragment() {
    var _binding: FragmentOnboardBinding? = null
    val binding get() = _binding!!
    val onboardViewModel: OnboardViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            if (onboardViewModel.onboardFinished().first()) goHome()
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) ItemOnboard1() else ItemOnboard2()
        }

        binding.next.setOnClickListener {
            val page = binding.viewPager.currentItem
            if (page < 1) {
                binding.viewPager.currentItem = page + 1
            } else {
                onboardViewModel.saveOnboardFinished()
                goHome()
            }
        }
    }

    private fun goHome() {
        // A second tap before Home shows finds Home current already, which has no such action.
        if (findNavController().currentDestination?.id == R.id.onboardFragment)
            findNavController().navigate(R.id.action_onboardFragment_to_home)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
