package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import kotlin.reflect.KClass

/**
 * Base of the screens: inflates the layout's binding, gives it this fragment (variable 2) and the
 * view model (variable 6), then runs the screen's hook. The hook has three names, one per style of
 * screen: onViewReady, onInit and initView, each by default running the next.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel>(
    @LayoutRes private val layoutId: Int,
    private val viewModelClass: KClass<VM>
) : Fragment() {

    interface ScrollToTopListener {
        fun scrollToTop()
    }

    var binding: B? = null
        private set

    val mBinding: B?
        get() = binding

    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass.java] }

    val baseActivity: FragmentActivity?
        get() = activity

    private var scrollToTopListener: ScrollToTopListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    open fun onViewReady(savedInstanceState: Bundle?) {
        setupBinding()
        onInit(savedInstanceState)
    }

    open fun onInit(bundle: Bundle?) {
        initView(bundle)
    }

    open fun initView(savedInstanceState: Bundle?) {
    }

    fun setupBinding() {
        binding?.setVariable(2, this)
        binding?.setVariable(6, viewModel)
        binding?.executePendingBindings()
    }

    /**
     * A tap on the toolbar then scrolls the screen to its top.
     */
    fun setupToolbarMenu(listener: ScrollToTopListener) {
        scrollToTopListener = listener
    }

    /**
     * Shows the screen's label in the title view, and a back arrow on screens with one before them.
     */
    fun setupToolbar(toolbar: Toolbar?, title: TextView? = null) {
        val navController = findNavController()
        title?.text = navController.currentDestination?.label
        if (navController.previousBackStackEntry != null) {
            toolbar?.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            toolbar?.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
        toolbar?.setOnClickListener { scrollToTopListener?.scrollToTop() }
    }
}
