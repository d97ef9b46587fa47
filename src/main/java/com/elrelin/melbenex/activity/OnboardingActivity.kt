/*
 * Shows a three-page intro on first run and then hands off to StartActivity. onCreate reads the
 * stored first-run flag. If the intro was already seen, it forwards at once without writing
 * anything. Otherwise it wires the pager, its indicator and the Next and Get Started buttons, and
 * updateButtons swaps which button shows for the selected page. Leaving through Get Started or
 * back marks the intro seen and forwards the launching intent's action, plus a flag saying whether
 * the user came from the intro.
 */
package com.elrelin.melbenex.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.adapter.IntroAdapter
import app.contacts.AppPreferences
import app.databinding.ActivityOnboardingBinding
import app.extensions.setStatusBarTransparent
import com.lanbenix.file.recovery.R
import com.elrelin.melbenex.model.IntroItem

class OnboardingActivity : AppCompatActivity() {

    private val binding by lazy { ActivityOnboardingBinding.inflate(layoutInflater) }
    private var introAdapter: IntroAdapter? = null
    private var currentPosition = 0

    /**
     * Falls back to false when AppPreferences.getInstance yields null, so a missing preferences
     * instance shows the intro.
     */
    private val isIntroCompleted: Boolean
        get() = AppPreferences.getInstance(this)?.let {
            !it.isFirstRun
        } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the intro done, navigateToStart(false) starts StartActivity and finishes this one
        // without touching the first-run flag.
        if (isIntroCompleted) {
            navigateToStart(false)
        }

        setContentView(binding.root)
        setStatusBarTransparent()
        setupIntroPages()
    }

    private fun setupIntroPages() {
        val list = listOf(
            IntroItem(
                heading = getString(R.string.title_intro_1),
                title = getString(R.string.description_intro_1),
                img = R.drawable.img_intro_1,
                bg = R.drawable.bg_intro_1
            ),
            IntroItem(
                heading = getString(R.string.title_intro_2),
                title = getString(R.string.description_intro_2),
                img = R.drawable.img_intro_2,
                bg = R.drawable.bg_intro_2
            ),
            IntroItem(
                heading = getString(R.string.title_intro_3),
                title = getString(R.string.description_intro_3),
                img = R.drawable.img_intro_3,
                bg = R.drawable.bg_intro_3
            )
        )

        // The three items give page indices 0 to 2, and updateButtons relies on that count.
        introAdapter = IntroAdapter(list)

        binding.apply {
            screenViewpager.adapter = introAdapter
            indicator.setViewPager(screenViewpager)
            // Reads the pager's current page instead of trusting the field, then advances one
            // page; for example, on page 1 it moves to 2, and updateButtons then shows Get
            // Started.
            btnNext.setOnClickListener {
                currentPosition = screenViewpager.currentItem
                if (currentPosition < list.size) {
                    currentPosition++
                    screenViewpager.setCurrentItem(currentPosition)
                }
                updateButtons(screenViewpager.currentItem)
            }
            // Also fires on swipes, so the field and the buttons stay in step when the user swipes
            // instead of tapping Next.
            screenViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, offset: Float, offsetPx: Int) {}
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    updateButtons(screenViewpager.currentItem)
                }
                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Passing true makes navigateToStart store the intro as seen before leaving.
            btnGetStarted.setOnClickListener {
                navigateToStart(true)
            }
        }
    }

    private fun markIntroSeen() {
        AppPreferences.getInstance(this)?.isFirstRun = false
    }

    /**
     * Index 2 is the last of the three pages. INVISIBLE rather than GONE keeps both buttons' space
     * reserved, so the layout does not shift when they swap.
     */
    private fun updateButtons(position: Int) {
        if (position == 2) {
            binding.btnNext.visibility = View.INVISIBLE
            binding.btnGetStarted.visibility = View.VISIBLE
        } else {
            binding.btnNext.visibility = View.VISIBLE
            binding.btnGetStarted.visibility = View.INVISIBLE
        }
    }

    private fun navigateToStart(fromIntro: Boolean) {
        if (fromIntro) markIntroSeen()

        // The action is read from the activity's own intent before the local val of the same name
        // shadows it. It is copied onto the new intent, so the launch action reaches
        // StartActivity, and a null action leaves the default.
        val action = intent.action

        val intent = Intent(applicationContext, StartActivity::class.java).apply {
            putExtra(EXTRA_FIRST_FROM_INTRO, fromIntro)
            action?.let { this.action = it }
        }
        startActivity(intent)
        // Finishing removes onboarding from the back stack, so back from StartActivity does not
        // return here.
        finish()
    }

    /**
     * Back counts as completing the intro: it marks the intro seen and forwards, instead of only
     * closing.
     */
    override fun onBackPressed() {
        navigateToStart(true)
    }

    companion object {
        /**
         * Key under which navigateToStart puts the fromIntro boolean.
         */
        const val EXTRA_FIRST_FROM_INTRO = "first_from_intro"
    }
}
