/*
 * Shows a VIP purchase screen and turns a locally stored product list into either one
 * permanent-purchase panel or up to three selectable price cards. onActivityCreated picks the mode
 * from the "from" argument, inflates the matching ViewStub, wires the listeners, starts the
 * countdown and the repeating light sweep, then calls loadSkuList, which fills the texts, the
 * card-to-product map and selectedSku. onResume calls loadSkuList again. selectOption resizes the
 * cards and moves the recommend badge, and the companion's queryPayInfo pays for selectedSku,
 * first requesting a visitor login when there is no session. The flash animator and the isPaused
 * flag are shared by startShakeAnimation and onPause to stop the sweep's loop.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import photo.enhance.adapter.AdvancedFeatureAdapter
import photo.enhance.adapter.UserEvaluationAdapter
import app.ui.base.ViewModelFragment
import com.elrelin.photo.enhanceimage.databinding.FragmentBuyVipBinding
import com.elrelin.photo.enhanceimage.databinding.PurchaseOptionsBinding
import app.ui.binding.StatusBinding
import com.elrelin.photo.enhanceimage.page.activity.ContainerActivity
import com.elrelin.photo.enhanceimage.view.shadowlayout.ShadowLayout
import com.elrelin.photo.enhanceimage.viewbinding.viewBinding
import app.viewmodel.HomeViewModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import pay.sdk.PaySdk
import pay.sdk.RetryablePayListener
import com.pay.sdk.config.LocalConfigReader
import app.billing.model.ProductItem
import app.billing.model.ProductList
import app.billing.network.ApiClient
import app.billing.network.ResultObserver
import app.billing.network.Callback
import app.billing.response.ApiResult
import app.billing.purchase.PurchaseParams
import pay.sdk.wechat.VisitorLoginCallback
import com.photo.fix.color.enhancepics.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.album.BuyVipBackCallback
import app.album.BuyVipClickListener
import app.album.BuyVipCountDownObserver
import app.album.BuyVipFinishListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.viewmodel.startCountDown
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import kotlin.math.min

class BuyVipFragment : ViewModelFragment(R.layout.fragment_buy_vip) {

    /**
     * Falls back to "from" when no argument is given, so it matches neither "from_splash" nor
     * "from_setting", and the screen shows the permanent panel and pops the back stack on close.
     */
    private val fromSource by lazy {
        arguments?.getString("from") ?: "from"
    }
    lateinit var viewModel: HomeViewModel


    /**
     * Holds the three option cards in left, middle, right order, and selectOption walks this list
     * to resize them. It is cleared before being filled, so building the view again does not add
     * duplicates.
     */
    val optionViews = mutableListOf<View>()
    /**
     * Keys each card view to the product shown on it. loadSkuList fills it, and because a HashMap
     * replaces the value for an existing key, a reload overwrites the entries rather than adding
     * to them.
     */
    val viewSkuMap = hashMapOf<View, ProductItem>()
    /**
     * The JvmName keeps the property's generated getter from clashing on the JVM with the explicit
     * getViewBinding() function below.
     */
    @get:JvmName("getMViewBinding") private val viewBinding by viewBinding(BindingFactory)
    lateinit var purchaseOptionsBinding: PurchaseOptionsBinding
    lateinit var purchasePermanentBinding: StatusBinding
    var showPermanent = false
    var isPurchasing = false
    var flashAnimator: ObjectAnimator? = null
    var isPaused = false
    /**
     * Read by queryPayInfo, so it must be set by loadSkuList or selectOption before a purchase
     * starts, or the lateinit access throws.
     */
    lateinit var selectedSku: ProductItem
    @JvmField
    var hasLoaded = false



    /**
     * The badge's tag must already hold a card view, which loadSkuList sets before its first call
     * here; with no tag the cast at the badge step throws.
     */
    fun selectOption(view: View) {
        // The tapped card's product is the one that the pay button buys.
        viewSkuMap[view]?.let { selectedSku = it }
        // The tapped card grows to 120dp and every other card shrinks to 114dp. At density 2.75
        // these round to 330px and 314px, because adding 0.5 before toInt rounds to the nearest
        // pixel.
        for (index in optionViews.indices) {
            val targetView = optionViews[index]
            if (targetView == view) {
                targetView.isSelected = true
                targetView.updateLayoutParams<ViewGroup.LayoutParams> {
                    val density = Resources.getSystem().displayMetrics.density
                    height = (density * 120 + 0.5f).toInt()
                }
            } else {
                targetView.isSelected = false
                targetView.updateLayoutParams<ViewGroup.LayoutParams> {
                    val density = Resources.getSystem().displayMetrics.density
                    height = (density * 114 + 0.5f).toInt()
                }
            }
        }

        // The badge sits flush at margin 0 when the card it is attached to is selected, and 6dp
        // lower otherwise, so it follows the taller selected card.
        purchaseOptionsBinding.purchaseOptionsRecommend.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = if ((purchaseOptionsBinding.purchaseOptionsRecommend.tag as View).isSelected) {
                0
            } else {
                val density = Resources.getSystem().displayMetrics.density
                (density * 6 + 0.5f).toInt()
            }
        }
    }

    companion object {
        @JvmField
        var startTime: Long = 0
        @JvmField
        var counter = 0
        @JvmField
        var animationDuration: Long = 500

        @JvmStatic
        fun goBack(fragment: BuyVipFragment) {
            // Any ContainerActivity host is finished outright, whatever fromSource is, and
            // navigation is used only for other hosts.
            if (fragment.requireActivity() is ContainerActivity) {
                fragment.requireActivity().finish()
            } else {
                // When opened from the splash, this goes to the home screen rather than
                // popping back.
                if (fragment.fromSource == "from_splash") {
                    fragment.findNavController()
                        .navigate(R.id.action_buyVipFragment_to_homeFragment)
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
        }

        @JvmStatic
        fun queryPayInfo(fragment: BuyVipFragment) {
            // The product id is sent as a string together with the source tag, and this throws if
            // selectedSku was never assigned.
            val params = PurchaseParams(fragment.fromSource, fragment.selectedSku.id.toString())
            val callback = BuyVipFinishListener(fragment)
            if (PaySdk.getLoginInfo() != null) {
                PaySdk.payManager.startPay(params, callback)
            } else {
                // No session yet: the payment is retried once the user request returns
                val loginCallback = VisitorLoginCallback(RetryablePayListener(callback, params))
                // The visitor request runs on the io scheduler and delivers its result on the main
                // thread, where the wrapped listener can carry on with the original params and
                // callback.
                ApiClient.Companion.instance.value.apiService.getVisitor()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultObserver(loginCallback as Callback<ApiResult<String>>))
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model comes from the fragment's provider, so the countdown and selectedTab
        // observed below belong to that shared HomeViewModel.
        viewModel = (mFragmentViewModelProvider.value as ViewModelProvider).get(HomeViewModel::class.java)
        // Registered with viewLifecycleOwner, so the back handler is removed when this view is
        // destroyed and is not stacked when the view is created again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BuyVipBackCallback(this, true))
        // Only the settings entry point gets the three-card layout, and every other source gets
        // the permanent panel.
        showPermanent = fromSource != "from_setting"
        viewBinding.recyclerView.layoutManager =
            GridLayoutManager(requireContext(), if (showPermanent) 5 else 2)
        if (!showPermanent) {
            val topSpaceDecoration = AdvancedFeatureAdapter.TopSpacingDecoration(
                (Resources.getSystem().displayMetrics.density * 20 + 0.5f).toInt()
            )
            viewBinding.recyclerView.addItemDecoration(topSpaceDecoration)
        }


        viewBinding.recyclerView.adapter = AdvancedFeatureAdapter(viewModel.features.value, showPermanent)
        viewBinding.listView.layoutManager = LinearLayoutManager(requireContext())

        viewBinding.listView.adapter = UserEvaluationAdapter(viewModel.samples.value)
        // container is 20dp wider than the screen
        val frameContainerLayoutParams = viewBinding.frameContainer.layoutParams.apply {
            val metrics = DisplayMetrics()
            val windowManager =
                requireContext().getSystemService(Context.WINDOW_SERVICE)
                        as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            // At 1080px wide and density 3, this gives 1080 + 60 = 1140px.
            width =    metrics.widthPixels + (Resources.getSystem().displayMetrics.density * 20 + 0.5f).toInt()
        }
        viewBinding.frameContainer.layoutParams = frameContainerLayoutParams
        // Each inflate listener must be set before the stub is made visible below, because
        // changing a ViewStub's visibility inflates it and fires this listener at that moment.
        viewBinding.vsPayPermanent.setOnInflateListener { _, inflated ->
            BuyVipViewStubListener(0, this).onInflate(null, inflated)
        }
        viewBinding.vsPayOptions.setOnInflateListener { _, inflated ->
            BuyVipViewStubListener(1, this).onInflate(null, inflated)
        }
        if (showPermanent) {
            // The permanent binding is read right after this line, so it has to be available once
            // the inflation has run.
            viewBinding.vsPayPermanent.visibility = View.VISIBLE
            purchasePermanentBinding.btnPayPermanent.setOnClickListener(BuyVipAgreementClickListener(0, this))
            startShakeAnimation(purchasePermanentBinding.imgFlashLight)
            purchasePermanentBinding.btnPayPermanentPrivacyPolicy.setOnClickListener(BuyVipAgreementClickListener(1, this))
            purchasePermanentBinding.btnPayPermanentServiceTerm.setOnClickListener(BuyVipAgreementClickListener(2, this))
        }else{
            viewBinding.vsPayOptions.visibility = View.VISIBLE
            optionViews.clear()
            purchaseOptionsBinding.cardLeftPay.also {
                it.setOnClickListener { view ->
                    selectOption(view)
                }
                optionViews.add(it)
            }
            purchaseOptionsBinding.cardMiddlePay.also {
                it.setOnClickListener { view ->
                    selectOption(view)
                }
                optionViews.add(it)
            }
            purchaseOptionsBinding.cardRightPay.also {
                it.setOnClickListener { view ->
                    selectOption(view)
                }
                optionViews.add(it)
            }
            // The strike-through flag marks this text as the crossed-out original price, and the
            // anti-alias flag is added alongside it.
            purchaseOptionsBinding.cardYearOriginPrice.apply {
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            purchaseOptionsBinding.btnPay.setOnClickListener(BuyVipClickListener(this))
            startShakeAnimation(purchaseOptionsBinding.imgFlashLight)
        }


        viewBinding.btnClose.setOnClickListener(BuyVipRetryClickListener(0, this))
        viewBinding.tvUserEvaluation.setOnClickListener(BuyVipRetryClickListener(1, this))

        // Resets the purchase flag each time the view is built.
        isPurchasing = false
        // The countdown runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.startCountDown() }
        viewModel.selectedTab.observe(viewLifecycleOwner, BuyVipCountDownObserver(this))
        // This load precedes onResume in the lifecycle, so on first show the list is parsed twice.
        loadSkuList()
    }

    fun loadSkuList() {

        // Parse failures other than JsonSyntaxException are not caught here and go up to the
        // caller.
        val config: List<ProductItem> = try {
            val productList = Gson().fromJson(
                LocalConfigReader.read("local_config", PaySdk.getAppInfo().getSecret()),
                ProductList::class.java
            )
            if (PaySdk.isDebug()) {
                Log.d("pay", "[SkuConfig] config: $productList")
            }
            productList.result
        } catch (thr: JsonSyntaxException) {
            // Release builds log a config_error event and parse the app secret string itself as
            // the product list, while debug builds log the error and rethrow so the failure shows
            // up.
            if (!PaySdk.isDebug()) {
                PaySdk.getEventTracker().track(
                    "config_error",
                    mapOf("config_error" to "config_error")
                )
                Gson().fromJson(
                    PaySdk.getAppInfo().getSecret(),
                    ProductList::class.java
                ).result
            } else {
                Log.d("pay", "[SkuConfig] config error: $thr")
                throw thr
            }
        }
        if (showPermanent) {

            // Every entry with selected == true overwrites the tips, button text and selectedSku,
            // so the last such entry wins. Entries with false or no extraConfig are skipped.
            for (product in config) {
                when (product.extraConfig?.selected) {
                    null -> {

                    }
                    true -> {
                        // A configured description takes priority. Otherwise the unit picks the
                        // template: FOREVER uses the price only, YEAR uses duration and price, and
                        // any other unit uses the monthly template.
                        purchasePermanentBinding.tvPayPermanentTips.text = product.extraConfig?.description?.text
                            ?: when (product.durationUnit) {
                                "FOREVER" -> {
                                    String.format(
                                        getString(R.string.common_price_forever),
                                        formatPrice(product)
                                    )
                                }
                                "YEAR" -> {
                                    String.format(
                                        getString(R.string.common_price_yearly), product.duration,
                                        formatPrice(product)
                                    )
                                }
                                else -> {
                                    getString(R.string.common_price_monthly)
                                        .format(
                                            product.duration,
                                            formatPrice(product)
                                        )
                                }
                            }
                        purchasePermanentBinding.btnPayPermanentText.text = product.extraConfig?.button?.text ?: getString(
                            R.string.permanent_use
                        )
                        selectedSku =
                            product
                    }
                    else -> {

                    }
                }
            }
        }else{
            // At most three entries are used, which matches getCardView's range; with fewer
            // entries, the remaining cards keep their previous text and get no product.
            for (index in 0 until min(config.size, 3)) {

                val option = config.get(index)
                when (option.extraConfig?.selected) {
                    null -> {
                    }
                    true -> {
                        // The badge is anchored to the end of the recommended card and tagged with
                        // it, and this must happen before selectOption, which reads that tag.
                        purchaseOptionsBinding.purchaseOptionsRecommend.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            endToEnd = getCardView(index).id
                        }
                        purchaseOptionsBinding.purchaseOptionsRecommend.tag = getCardView(index)
                        selectOption(getCardView(index))
                        // Set directly because on the first load the map entry for this card is
                        // only added below, so the lookup inside selectOption finds nothing yet.
                        selectedSku =
                            option
                    }
                    else -> {

                    }
                }

                viewSkuMap.put(getCardView(index), option)
                // Config index 0 fills the left card's texts, index 1 the year texts, and index 2
                // the 3month texts, following the view order given by getCardView.
                when (index) {
                    0 -> {
                        purchaseOptionsBinding.cardPermanentPayTitle.text = formatTitle(option)
                        purchaseOptionsBinding.cardPermanentPayTotal.text = formatPrice(option)
                    }
                    1 -> {
                        purchaseOptionsBinding.cardYearPayTitle.text = formatTitle(option)
                        purchaseOptionsBinding.cardYearPayTotal.text = formatPrice(option)
                    }
                    2 -> {
                        purchaseOptionsBinding.card3monthPayTitle.text = formatTitle(option)
                        purchaseOptionsBinding.card3monthPayTotal.text = formatPrice(option)
                    }
                }

            }
        }
    }


    override fun onPause() {
        super.onPause()
        // The flag must be set before end(), because end() fires onAnimationEnd, which would
        // otherwise start the sweep again.
        isPaused = true
        flashAnimator?.end()
        flashAnimator = null
    }

    override fun onResume() {
        super.onResume()
        // Only the product list is reloaded here; the sweep animation is started again only when
        // the view is built.
        loadSkuList()
    }

    fun startShakeAnimation(view: View) {
        // Animate from 0 to -350dp horizontally
        isPaused = false
        flashAnimator = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_X, 0f, -(Resources.getSystem().displayMetrics.density * 350 + 0.5f).toInt().toFloat()
        ).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Restarting on each end, together with the 2000ms start delay, gives a 500ms
                // sweep every 2.5 seconds until onPause sets isPaused.
                override fun onAnimationEnd(animation: Animator) {
                    if (!isPaused) {
                        start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            duration = 500
            startDelay = 2000

            start()
        }
    }

    fun formatPrice(product: ProductItem): String {
        // totalFee is treated as hundredths, and optional # digits drop trailing zeros, so 1990
        // becomes "19.9", 2500 becomes "25" and 1999 becomes "19.99".
        return DecimalFormat("####.##").format(
            product.totalFee
                .toDouble() / 100f.toDouble()
        )
    }

    fun formatTitle(product: ProductItem): String {
        // Any unit other than YEAR or FOREVER falls to the three-month template, which is filled
        // with the product's own duration.
        return when (product.durationUnit) {
            "YEAR" -> {
                String.format(getString(R.string.common_one_year), product.duration)

            }
            "FOREVER" -> {
                getString(R.string.common_permanent_vip)
            }
            else -> {
                String.format(getString(R.string.common_three_month), product.duration)
            }
        }
    }

    /**
     * The order is not left-to-right on screen: index 1 maps to the right card and index 2 to the
     * middle card. Any index outside 0 to 2 throws.
     */
    fun getCardView(index: Int): View {
        return when (index) {
            0 -> {
                this.purchaseOptionsBinding.cardLeftPay
            }
            1 -> {
                this.purchaseOptionsBinding.cardRightPay
            }
            2 -> {
                this.purchaseOptionsBinding.cardMiddlePay
            }
            else -> throw IllegalStateException("wrong position")
        }
    }

    fun getFrom(): String {
        return fromSource
    }

    fun getViewBinding(): FragmentBuyVipBinding {
        return this.viewBinding
    }

    private object BindingFactory : Function1<Fragment, FragmentBuyVipBinding>  {

        /**
         * Each required view is looked up in turn. The first null leaves the run block with viewId
         * still holding that view's id, so the error below names the view that is missing.
         */
        override fun invoke(viewFragment: Fragment): FragmentBuyVipBinding {
            val rootView = viewFragment.requireView()
            // id of the view looked up last, reported when that view is missing
            var viewId = R.id.advanced_feature_lists
            run {
                val advancedFeatureLists = rootView.findViewById<RecyclerView>(viewId) ?: return@run
                viewId = R.id.bottom_pay_container
                val bottomPayContainer = rootView.findViewById<ShadowLayout>(viewId) ?: return@run
                viewId = R.id.btn_close
                val btnClose = rootView.findViewById<ImageView>(viewId) ?: return@run
                viewId = R.id.fy_count_down_wrapper
                val fyCountDownWrapper = rootView.findViewById<FrameLayout>(viewId) ?: return@run
                viewId = R.id.gl_bottom
                val glBottom = rootView.findViewById<Space>(viewId) ?: return@run
                viewId = R.id.gl_bottom_pay_container_top
                val glBottomPayContainerTop = rootView.findViewById<Space>(viewId) ?: return@run
                viewId = R.id.ll_count_down_container
                val llCountDownContainer = rootView.findViewById<LinearLayout>(viewId) ?: return@run
                viewId = R.id.purchase_title
                val purchaseTitle = rootView.findViewById<TextView>(viewId) ?: return@run
                viewId = R.id.tv_count_down
                val tvCountDown = rootView.findViewById<TextView>(viewId) ?: return@run
                viewId = R.id.tv_user_evaluation
                val tvUserEvaluation = rootView.findViewById<TextView>(viewId) ?: return@run
                viewId = R.id.user_evaluation_lists
                val userEvaluationLists = rootView.findViewById<RecyclerView>(viewId) ?: return@run
                viewId = R.id.vs_pay_options
                val vsPayOptions = rootView.findViewById<ViewStub>(viewId) ?: return@run
                viewId = R.id.vs_pay_permanent
                val vsPayPermanent = rootView.findViewById<ViewStub>(viewId) ?: return@run
                // The root view must be a ConstraintLayout, or this cast throws.
                return FragmentBuyVipBinding(
                    rootView as ConstraintLayout,
                    advancedFeatureLists,
                    bottomPayContainer,
                    btnClose,
                    fyCountDownWrapper,
                    glBottom,
                    glBottomPayContainerTop,
                    llCountDownContainer,
                    purchaseTitle,
                    tvCountDown,
                    tvUserEvaluation,
                    userEvaluationLists,
                    vsPayOptions,
                    vsPayPermanent
                )
            }
            // This is reached only when one of the lookups above returned null.
            val resourceName = rootView.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
