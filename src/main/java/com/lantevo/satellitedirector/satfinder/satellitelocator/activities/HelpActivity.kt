/*
 * Shows seven help images in a ViewPager with the action bar hidden, and gives each button a
 * listener that receives this activity. The "Splash" extra is read once and passed to the same
 * kind of dismiss listener for both skip and done, so the two buttons behave alike.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.satellite.listeners.ActivityClickListener
import app.satellite.listeners.HelpDismissClickListener
import app.satellite.listeners.HelpNavigationClickListener
import com.lantevo.satellitedirector.databinding.ActivityHelpBinding
import com.lantevo.satellitedirector.satfinder.satellitelocator.R
import satellite.ui.SatellitePagerAdapter

/**
 * Help pages with next and previous; skip and done close them as the "Splash" extra says
 * (1 goes on to the start screen, 2 back to the caller).
 */
class HelpActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any listener can use it; reading it earlier throws.
     */
    lateinit var binding: ActivityHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // The array order is the page order.
        binding.viewPager.adapter = SatellitePagerAdapter(
            this, arrayOf(
                R.drawable.help1, R.drawable.help2, R.drawable.help3, R.drawable.help4,
                R.drawable.help5, R.drawable.help6, R.drawable.help7
            )
        )
        binding.next.setOnClickListener(ActivityClickListener(this, 0))
        binding.previous.setOnClickListener(HelpNavigationClickListener(this, 0))
        // A missing extra reads as 0.
        val splash = intent.getIntExtra("Splash", 0)
        binding.skip.setOnClickListener(HelpDismissClickListener(splash, this))
        binding.done.setOnClickListener(HelpDismissClickListener(splash, this))
    }
}
