/*
 * Shows a waiting screen while a logo is generated and then scored, and moves on to the result
 * screen once both steps finish. On its first view creation it asks LoadingViewModel for the
 * image. That status observer builds the full image path, saves a recent-design entry through
 * MyDesignViewModel and starts evaluation in ResultViewModel. A second observer on the evaluation
 * status copies the six scores and explanations into ResultViewModel, then navigates with the
 * image path. All three view models are activity-scoped, so their state is shared with other
 * screens and outlives this view.
 */
package com.torterel.logomaker.screen.loading

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.torterel.logomaker.R
import com.torterel.logomaker.databinding.FragmentLoadingBinding
import com.torterel.logomaker.model.remote.EvaluateLogoResultResponse
import com.torterel.logomaker.screen.my_design.MyDesignViewModel
import com.torterel.logomaker.screen.result.ResponseEvaluateLogoResultState
import com.torterel.logomaker.screen.result.ResultViewModel
import com.torterel.logomaker.utils.getCurrentDate
import com.torterel.logomaker.utils.getCurrentTime
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LoadingFragment : Hilt_LoadingFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    var _binding: FragmentLoadingBinding? = null
    val binding get() = _binding!!
    val loadingViewmodel: LoadingViewModel by activityViewModels()
    val resultViewmodel: ResultViewModel by activityViewModels()
    val myDesignViewModel: MyDesignViewModel by activityViewModels()
    /**
     * Set when generation succeeds and read later by the evaluation observer, which passes it as
     * the navigation argument.
     */
    var imagePath = ""


    /**
     * Popping up to loadingFragment inclusively removes this screen from the back stack, so
     * pressing back on the result screen does not return to the loader.
     */
    val navOptions = NavOptions.Builder()
        .setPopUpTo(R.id.loadingFragment, true)
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts when the screen is first created, before the observers attach; the
        // outcome is still seen because LiveData hands a late observer its current value. A
        // recreated screen (e.g. after a rotation) keeps the requests already running and the
        // image path they were made for.
        if (savedInstanceState == null) loadingViewmodel.getLogoImage()
        else imagePath = savedInstanceState.getString("imagePath", "")
        setupOnBackPress()
        networkListener()
        setupEvaluateLogoListener()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("imagePath", imagePath)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both activity-scoped statuses are reset before the binding is dropped, because LiveData
        // replays its latest value to each new observer and a kept Success would otherwise trigger
        // the same steps on the next visit.
        resultViewmodel.resetStatus()
        loadingViewmodel.resetStatus()
        _binding = null

    }

    private fun networkListener() {
        loadingViewmodel.status.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResponseState.Error -> {
                    // A toast is shown, and after 1.5 seconds the screen pops back to where the
                    // request came from.
                    lifecycleScope.launch {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.error_response),
                            Toast.LENGTH_SHORT
                        ).show()
                        delay(1500)
                        findNavController().navigateUp()
                    }
                }

                ResponseState.Loading -> {
                    Log.d("loading", "loading")

                }

                is ResponseState.Success -> {
                    val logoImage = state.logo_image
                    // The returned path is appended to the base URL without its trailing slash
                    imagePath = getString(R.string.base_url).dropLast(1) + logoImage.result
                    Log.d("success", imagePath)

                    val dateString = getCurrentDate()
                    val timeString = getCurrentTime()

                    // The design is saved to recents before evaluation starts, so it is stored
                    // even when evaluation later fails.
                    myDesignViewModel.insertLogoRecent(
                        imagePath = imagePath,
                        description = loadingViewmodel.prompt,
                        date = dateString,
                        time = timeString
                    )
                    // Evaluation uses the same full path and the prompt held by LoadingViewModel;
                    // its outcome arrives in setupEvaluateLogoListener.
                    resultViewmodel.evaluateLogoResult(imagePath, loadingViewmodel.prompt)

                }
            }
        }
    }

    private fun setupEvaluateLogoListener() {
        resultViewmodel.status.observe(viewLifecycleOwner) { status ->
            when (status) {
                is ResponseEvaluateLogoResultState.Error -> {
                    // A failed evaluation still opens the result screen with the image; no scores
                    // are written here in that case.
                    findNavController().navigate(
                        LoadingFragmentDirections.actionLoadingFragmentToResultFragment(
                            imagePath
                        ), navOptions
                    )

                }

                ResponseEvaluateLogoResultState.Loading -> {
                    Log.d("EvaluateResult", "evaluating")

                }

                is ResponseEvaluateLogoResultState.Success -> {
                    val dataLogoEvaluate = status.result
                    // Scores are written into the shared ResultViewModel before navigating, so
                    // they are in place when the next screen starts.
                    getDataEvaluatedLogo(dataLogoEvaluate)
                    Log.d("evalu", dataLogoEvaluate.toString())


                    findNavController().navigate(
                        LoadingFragmentDirections.actionLoadingFragmentToResultFragment(
                            imagePath
                        ), navOptions
                    )
                }
            }
        }
    }

    /**
     * Fills six score and explanation pairs in ResultViewModel. Each category is looked up in
     * data.scores by a string-resource title, except color and typography, which uses a fixed key.
     * A score takes score, then upper_score, then 0. An explanation takes explanation, then
     * upper_explanation, then a fallback string resource. Example: an entry with a null score and
     * an upper_score of 8 yields 8, while a missing entry yields 0 and the fallback text.
     */
    private fun getDataEvaluatedLogo(data: EvaluateLogoResultResponse) {
        val sMemorability = data.scores[getString(R.string.memorability_title)]

        val score_memorability = sMemorability?.score ?: sMemorability?.upper_score ?: 0
        resultViewmodel.memorability_score = score_memorability

        val explain_memorability = sMemorability?.explanation ?: sMemorability?.upper_explanation
        ?: getString(R.string.memorability_explane_2)
        resultViewmodel.memorability_explain = explain_memorability

        val sSimplicity = data.scores[getString(R.string.simplicity_title)]
        val score_simplicity = sSimplicity?.score ?: sSimplicity?.upper_score ?: 0
        resultViewmodel.simplicity_score = score_simplicity

        val explain_simplicity = sSimplicity?.explanation ?: sSimplicity?.upper_explanation
        ?: getString(R.string.simplicity_explane_2)
        resultViewmodel.simplicity_explain = explain_simplicity

        val sVersatility = data.scores[getString(R.string.versatility_title)]
        val score_versatility = sVersatility?.score ?: sVersatility?.upper_score ?: 0
        resultViewmodel.versatility_score = score_versatility

        val explain_versatility = sVersatility?.explanation ?: sVersatility?.upper_explanation
        ?: getString(R.string.versatility_explane_2)
        resultViewmodel.versatility_explain = explain_versatility

        val sRelevance = data.scores[getString(R.string.relevance_title)]
        val score_relevance = sRelevance?.score ?: (sRelevance?.upper_score ?: 0)
        resultViewmodel.relevance_score = score_relevance

        val explain_relevance = sRelevance?.explanation ?: sRelevance?.upper_explanation
        ?: getString(R.string.relevance_explane_2)
        resultViewmodel.relevance_explain = explain_relevance

        val sColorTypo = data.scores["Color_And_Typography"]
        val score_colorTypo = sColorTypo?.score ?: (sColorTypo?.upper_score
            ?: 0)
        resultViewmodel.colorTypo_score = score_colorTypo

        val explain_colorTypo = sColorTypo?.explanation ?: sColorTypo?.upper_explanation
        ?: getString(R.string.colortypo_explane_2)
        resultViewmodel.colorTypo_explain = explain_colorTypo

        val sTimeless = data.scores[getString(R.string.timeless_title)]
        val score_timeless = sTimeless?.score ?: (sTimeless?.upper_score ?: 0)
        resultViewmodel.timelessness_score = score_timeless

        val explain_timeless = sTimeless?.explanation ?: sTimeless?.upper_explanation
        ?: getString(R.string.timeless_explane_2)
        resultViewmodel.timelessness_explain = explain_timeless
    }

    private fun setupOnBackPress() {
        // An enabled callback with an empty body consumes every back press, so the user cannot
        // leave while the requests run. It is registered with viewLifecycleOwner, so it is removed
        // along with the view.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

}
