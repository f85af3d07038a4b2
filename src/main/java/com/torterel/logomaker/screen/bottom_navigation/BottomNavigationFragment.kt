/*
 * Hosts the app's nav_host_fragment (graph main_nav) above the bottom bar. The bar's items are the
 * tab destinations' ids, so selecting one navigates there; the bar shows on those tabs only.
 */
package com.torterel.logomaker.screen.bottom_navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentBottomNavigationBinding

class BottomNavigationFragment : Fragment() {
    var _binding: FragmentBottomNavigationBinding? = null
    val binding get() = _binding!!

    private val tabs = setOf(R.id.home, R.id.template, R.id.logoScore, R.id.mydesign)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the nav host's defaultNavHost gets Back only when this fragment is primary too
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomNavigationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController =
            (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        binding.bottomNavigationView.setupWithNavController(navController)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            _binding?.bottomNavigationView?.visibility =
                if (destination.id in tabs) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
