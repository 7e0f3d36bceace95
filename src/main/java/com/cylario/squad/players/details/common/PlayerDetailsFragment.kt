/*
 * Shows one player's details: a collapsing app bar with the player's image and names above a tab
 * strip and pager. The view model is built from the navigation arguments. Its player data sets up
 * the pager adapter, jersey button and page listener, and header data arrives through
 * onDataChanged. Every app-bar offset change fades the toolbar logo, publishes a shift to
 * AppbarViewModel and rechecks the navigation bar colour. The binding exists from
 * createContentView until onDestroyView, and the callbacks that may run outside that window return
 * early when it is null.
 */
package com.cylario.squad.players.details.common

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.cylario.core.SquadType
import com.cylario.core.utils.ImageType
import com.cylario.core.utils.WebUtils
import com.cylario.core.utils.getImageUrl
import com.cylario.squad.R
import com.cylario.squad.databinding.PlayerDetailsFragmentContentBinding
import com.cylario.squad.players.details.common.models.PlayerHeaderDetailsUI
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.galvimex.components.views2.base.content.IContentView
import com.galvimex.coreui.fragments.BaseContentFragment
import com.galvimex.coreui.utils.loadImageWithPlaceholder
import com.galvimex.coreui.utils.extensions.addStatusBarTopPadding
import com.galvimex.coreui.utils.extensions.doOnApplyWindowInsets
import com.galvimex.coreui.utils.extensions.navigationBarSize
import com.galvimex.coreui.utils.extensions.recordInitialMarginsForView
import com.galvimex.coreui.utils.extensions.statusBarSize
import com.galvimex.coreui.viewmodel.AppbarViewModel
import com.galvimex.coreui.views.SimpleContentView
import org.koin.android.ext.android.inject
import kotlin.math.abs

class PlayerDetailsFragment : BaseContentFragment<PlayerHeaderDetailsUI?>() {

    private val layoutId: Int = R.layout.common_header_back_fragment
    /**
     * Non-null only between createContentView and onDestroyView; onViewCreated asserts it with !!,
     * so the content view must be created before the view is.
     */
    private var binding: PlayerDetailsFragmentContentBinding? = null
    /**
     * Last applied logo state, so a fade starts only when visibility actually flips rather than on
     * every offset tick.
     */
    private var isLogoVisible = false
    /**
     * Null until the first check, so the first updateNavBarColor call always applies colours.
     */
    private var isLightNavBar: Boolean? = null
    private val webUtils: WebUtils by inject()

    override fun getLayoutId(): Int = layoutId

    override fun getViewModel(): PlayerDetailsViewModel =
        super.getViewModel() as PlayerDetailsViewModel

    /**
     * The factory ignores modelClass and always builds a PlayerDetailsViewModel from the
     * arguments; the provider reuses a cached instance, so the factory runs only when none exists
     * yet.
     */
    override fun createViewModel(): PlayerDetailsViewModel {
        return ViewModelProviders.of(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return PlayerDetailsViewModel(playerId, squadType) as T
                }
            }).get(PlayerDetailsViewModel::class.java)
    }

    /**
     * Parsed from the arguments on each access; requireArguments throws if the fragment was
     * created without arguments.
     */
    private val playerId: String
        get() = PlayerDetailsFragmentArgs.fromBundle(requireArguments()).playerId

    internal val squadType: SquadType
        get() = PlayerDetailsFragmentArgs.fromBundle(requireArguments()).squadType

    override fun createContentView(context: Context): IContentView {
        binding = PlayerDetailsFragmentContentBinding.inflate(
            LayoutInflater.from(context),
            containerView as ViewGroup,
            false
        )
        return SimpleContentView(requireContext(), binding!!.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        view.findViewById<View>(R.id.toolbarContainer).addStatusBarTopPadding()
        view.findViewById<View>(R.id.burgerIcon).setOnClickListener {
            findNavController().navigateUp()
        }
        val logo = view.findViewById<View>(R.id.logo)
        logo.alpha = 0f
        getViewModel().customTabsLiveData.observe(viewLifecycleOwner) {
            webUtils.openCustomTab(requireActivity(), it)
        }
        getViewModel().player.observe(viewLifecycleOwner) {
            // Each player emission builds a new adapter, so the pages are recreated from the
            // latest value.
            binding.viewPager.adapter =
                PlayerDetailsPagerAdapter(this, it, childFragmentManager)
            binding.playersInclude.buyJerseyButton.setOnClickListener {
                getViewModel().onJerseyButtonClick()
            }
            binding.viewPager.addOnPageChangeListener(PlayerDetailsPageChangeListener(this, it))
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Fade the toolbar logo in once the app bar is fully collapsed, and out again when it expands
        binding.appbarLayout.addOnOffsetChangedListener(OnOffsetChangedListener { _, verticalOffset ->
            val isVisible = abs(verticalOffset) >= binding.appbarLayout.totalScrollRange
            // With totalScrollRange 300, an offset of -300 makes the logo visible, and -150 hides
            // it again.
            if (isLogoVisible != isVisible) {
                isLogoVisible = !isLogoVisible
                if (logo.animation != null) {
                    logo.animation.cancel()
                }
                logo.animate().alpha(if (isLogoVisible) 1f else 0f).setDuration(200).start()
            }
            // The pages keep their centre in the part of the pager that the app bar leaves visible
            ViewModelProvider(this)[AppbarViewModel::class.java].data.value =
                AppbarViewModel.AppbarData(-(binding.appbarLayout.totalScrollRange + verticalOffset) / 2f)
            // The shift published above is -(300 + 0) / 2 = -150 when fully expanded and 0 when
            // fully collapsed.
            updateNavBarColor()
        })
        // The arrow collapses the app bar without animation arguments, using the default animated
        // collapse.
        binding.playersInclude.downArrow.setOnClickListener { binding.appbarLayout.setExpanded(false) }
        // The original margins are captured once, so each insets pass adds the navigation bar
        // height to the same base instead of stacking onto earlier results.
        val downArrowMarginRect = binding.playersInclude.downArrow.recordInitialMarginsForView()
        binding.collapsingToolbar.doOnApplyWindowInsets { _, windowInsets, _ ->
            binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = windowInsets.statusBarSize
            }
            binding.playersInclude.downArrow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin =
                    downArrowMarginRect.bottom + windowInsets.navigationBarSize
            }
            // The insets are returned as received, so other views still get them.
            windowInsets
        }
    }

    /**
     * Identifiers for the pages that getTabs can list.
     */
    companion object {
        private const val BIOGRAPHY_TAB = 1
        private const val SOCIAL_TAB = 2
        private const val STAT_TAB = 0
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDataChanged(data: PlayerHeaderDetailsUI?) {
        // Data can arrive after the view is destroyed, so it is dropped when there is no binding.
        val binding = binding ?: return
        binding.playerDetailsHeader = data
        loadImageWithPlaceholder(binding.playersInclude.playerImage,
            data?.image.getImageUrl(ImageType.PLAYER_BIG),
            data?.placeholder ?: 0
        )
        // Only an explicit isShirtExist of false centres the names; null data or true keeps them
        // START-aligned.
        val gravity = if (data?.isShirtExist == false) Gravity.CENTER_HORIZONTAL else Gravity.START
        binding.playersInclude.secondName.gravity = gravity
        binding.playersInclude.firstName.gravity = gravity
    }

    /**
     * YOUTH players get only the biography page; every other squad gets stats, then biography.
     * SOCIAL_TAB is never listed here.
     */
    internal fun getTabs(): List<Int> {
        return if (squadType == SquadType.YOUTH) {
            listOf(
                BIOGRAPHY_TAB
            )
        } else {
            listOf(
                STAT_TAB,
                BIOGRAPHY_TAB
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // Because of the cached flag, this only changes colours if the app-bar position now calls
        // for a different choice than the last one applied.
        updateNavBarColor()
    }

    private fun updateNavBarColor() {
        // A top above -100 pixels keeps the navigation bar dark, and lower values make it light;
        // with no binding, nothing is checked.
        val isLightNavBar = binding?.appbarLayout?.run { top < -100 } ?: return
        if (this.isLightNavBar != isLightNavBar) {
            setupNavigationBarColors(isLightNavBar)
            this.isLightNavBar = isLightNavBar
        }
    }
}
