/*
 * Shows a minimum-balance FAQ screen whose header and four question-answer pairs come from the
 * argument bundle that newInstance writes. After onCreateView inflates the binding, onViewCreated
 * fills the header, which then fills the FAQs, and wires up the add-money button. The free-flow
 * flag picks one of two fixed sets of string resources. The binding exists only between
 * onCreateView and onDestroyView, so each use of it goes through a null-safe call.
 */
package app.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixlevio.R
import app.databinding.FragmentMabOrMmbFaqBinding
import app.navigation2.AppNavigator
import app.network.NetworkUtils
import assetinput.ToastUtils

class MinBalanceFaqFragment : Fragment() {
    private var binding: FragmentMabOrMmbFaqBinding? = null
    /**
     * Read on each access. It throws if the fragment was created without arguments, so build the
     * fragment through newInstance.
     */
    private val isFreeFlow: Boolean get() = requireArguments().getBoolean("free_flow")

    companion object {
        // A null message or title is stored as given, and bindHeader deals with a missing amount.
        fun newInstance(message: String?, title: String?, isFreeFlow: Boolean) =
            MinBalanceFaqFragment().apply {
                arguments = Bundle().apply {
                    putString("mab_or_mmb_amount", message)
                    putString("mab_or_mmb_title", title)
                    putBoolean("free_flow", isFreeFlow)
                }
            }
    }

    private fun bindHeader() {
        binding?.apply {
            titleTv.text = arguments?.getString("mab_or_mmb_title")
            // A missing amount falls back to the no-data placeholder before it is inserted into
            // the price format string.
            valueTv.text = String.format(
                getString(R.string.price_format),
                requireArguments().getString("mab_or_mmb_amount") ?: getString(R.string.hyphen_no_data)
            )
        }
        // Called here so the FAQ text is set in the same pass as the header, once the binding
        // exists.
        bindFaqs()
    }
    
    private fun bindFaqs() {
        // A false value, including a bundle with no flag key, selects the MAB set.
        if (isFreeFlow) {
            binding?.apply {
                // Free flow specific FAQs
                faqQueryOneTv.text = getString(R.string.mmb_faq_que1)
                faqQueryTwoTv.text = getString(R.string.mmb_faq_que2)
                faqQueryThreeTv.text = getString(R.string.mmb_faq_que3)
                faqQueryFourTv.text = getString(R.string.mmb_faq_que4)
                faqAnswerOneTv.text = getString(R.string.mmb_faq_ans1)
                // The second free-flow answer is a format string that takes the app name as its
                // argument.
                faqAnswerTwoTv.text =
                    getString(R.string.mmb_faq_ans2_app_name, getString(R.string.app_name))
                faqAnswerThreeTv.text = getString(R.string.mmb_faq_ans3)
                faqAnswerFourTv.text = getString(R.string.mmb_faq_ans4)
            }
        } else {
            binding?.apply {
                // MAB flow FAQs
                faqQueryOneTv.text = getString(R.string.what_is_the_minimum_account_balance_mab)
                faqQueryTwoTv.text = getString(R.string.mab_faq_que2)
                faqQueryThreeTv.text = getString(R.string.mab_faq_que3)
                faqQueryFourTv.text = getString(R.string.mab_faq_que4)
                faqAnswerOneTv.text = getString(R.string.mab_faq_ans1)
                faqAnswerTwoTv.text = getString(R.string.mab_faq_ans2)
                faqAnswerThreeTv.text = getString(R.string.mab_faq_ans3)
                faqAnswerFourTv.text = getString(R.string.mab_faq_ans4)
            }
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMabOrMmbFaqBinding.inflate(inflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // stays alive. Any later binding?. call then does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindHeader()
        binding?.apply {
            addMoneyButton.setOnClickListener {
                // The network is checked when the button is clicked, not when it is bound, so the
                // check reflects the current state.
                if (NetworkUtils.isNetworkAvailable()) {
                    AppNavigator().openLoadMoney(requireActivity(), 2)
                } else {
                    ToastUtils.showToast(R.string.no_internet)
                }
            }
        }
    }
}
