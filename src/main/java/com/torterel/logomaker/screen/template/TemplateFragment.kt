/*
 * Shows a row of template categories and, beside it, the logo templates of the chosen category.
 * Both adapters are set up once the view exists, selector first. A category click stores its
 * position in the activity-scoped TemplateViewModel, swaps the logo list and replays an entry
 * animation. Because that view model outlives this fragment's view, the chosen category and its
 * list come back when the view is recreated. A logo click navigates to the detail screen with the
 * clicked item and its position.
 */
package com.torterel.logomaker.screen.template

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentTemplateBinding
import com.torterel.logomaker.screen.home.HomeViewModel
import com.torterel.logomaker.screen.template.adapter.TemplateLogoAdapter
import com.torterel.logomaker.screen.template.adapter.TemplateSelectorAdapter
import com.torterel.logomaker.screen.template.template_images.TemplateImages
import kotlinx.coroutines.launch

class TemplateFragment : Fragment() {
    var _binding: FragmentTemplateBinding? = null
    /**
     * Valid only after onCreateView has set _binding; any other access throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    /**
     * Assigned in setUpTemplateLogoAdapter; changeTemplateList relies on that having run first.
     */
    lateinit var templateLogoAdapter: TemplateLogoAdapter
    /**
     * Built once per fragment instance from the fixed selector list, while the logo adapter is
     * rebuilt each time the view is created.
     */
    val templateSelectorAdapter = TemplateSelectorAdapter(TemplateImages.template_selector_list)
    private val homeViewModel : HomeViewModel by activityViewModels()
    /**
     * Activity-scoped, so selectedPosition and template_list survive navigating to the detail
     * screen and back.
     */
    private val viewModel: TemplateViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTemplateBinding.inflate(inflater, container, false)
        // Runs on every view inflation, so the home view model's origin reads "template" whenever
        // this screen is shown.
        homeViewModel.isFrom = "template"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setups run in order with no suspension, so the selector's click handler cannot fire
        // before the logo adapter exists.
        lifecycleScope.launch{
            setUpTemplateSelectorAdapter()
            setUpTemplateLogoAdapter()
        }
    }

    private fun setUpTemplateLogoAdapter(){
        // Cleared so the initial or restored list appears without animating; changeTemplateList
        // sets it again before each swap.
        binding.templateImgRv.layoutAnimation = null
        // Uses the stored list rather than a default, so returning from the detail screen shows
        // the last chosen category.
        templateLogoAdapter = TemplateLogoAdapter(viewModel.template_list)
        binding.templateImgRv.adapter = templateLogoAdapter
        templateLogoAdapter.setOnItemClick{ template, position ->
            val action = TemplateFragmentDirections.actionTemplateToTemplateDetailFragment(template, position)
            findNavController().navigate(action)
        }
    }

    private fun setUpTemplateSelectorAdapter(){
        // Disables item change animations when the highlighted category moves.
        binding.templateRv.itemAnimator = null
        // Restores the stored selection before the adapter is attached, so the first draw already
        // shows it.
        templateSelectorAdapter.setSelectedPosition(viewModel.selectedPosition)
        binding.templateRv.adapter = templateSelectorAdapter
        templateSelectorAdapter.setOnItemClick{
            // Saved before the list changes, so the choice persists even if the view is destroyed
            // right after.
            viewModel.selectedPosition = it
            changeTemplateList(it)
        }
    }

    private fun changeTemplateList(position: Int){
        Log.d("TemplateFragment", "position: $position")
        binding.templateImgRv.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.recyclerview_anim)
        // Positions 0 to 8 map to fixed lists, so reordering the selector list means reordering
        // these branches. For example, position 2 shows company_list. Any other position leaves
        // the list and animation unchanged, although selectedPosition was already stored.
        when(position){
            0 -> {
                templateLogoAdapter.changeList(TemplateImages.esport_list)
                // Kept equal to what the adapter shows, because setUpTemplateLogoAdapter rebuilds
                // from this value.
                viewModel.template_list = TemplateImages.esport_list
                // Replays the animation loaded above on the new items.
                binding.templateImgRv.startLayoutAnimation()
            }
            1 -> {
                templateLogoAdapter.changeList(TemplateImages.nba_list)
                viewModel.template_list = TemplateImages.nba_list
                binding.templateImgRv.startLayoutAnimation()
            }
            2 -> {
                templateLogoAdapter.changeList(TemplateImages.company_list)
                viewModel.template_list = TemplateImages.company_list
                binding.templateImgRv.startLayoutAnimation()
            }
            3-> {
                templateLogoAdapter.changeList(TemplateImages.sport_list)
                viewModel.template_list = TemplateImages.sport_list
                binding.templateImgRv.startLayoutAnimation()
            }
            4 -> {
                templateLogoAdapter.changeList(TemplateImages.astrology_list)
                viewModel.template_list = TemplateImages.astrology_list
                binding.templateImgRv.startLayoutAnimation()
            }
            5 -> {
                templateLogoAdapter.changeList(TemplateImages.channels_list)
                viewModel.template_list = TemplateImages.channels_list
                binding.templateImgRv.startLayoutAnimation()
            }
            6 -> {
                templateLogoAdapter.changeList(TemplateImages.botanic_list)
                viewModel.template_list = TemplateImages.botanic_list
                binding.templateImgRv.startLayoutAnimation()
            }
            7 -> {
                templateLogoAdapter.changeList(TemplateImages.drinks_list)
                viewModel.template_list = TemplateImages.drinks_list
                binding.templateImgRv.startLayoutAnimation()
            }
            8 -> {
                templateLogoAdapter.changeList(TemplateImages.animal_list)
                viewModel.template_list = TemplateImages.animal_list
                binding.templateImgRv.startLayoutAnimation()
            }
        }
    }
}
