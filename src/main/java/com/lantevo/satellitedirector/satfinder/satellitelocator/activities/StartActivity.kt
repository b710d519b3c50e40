/*
 * Shows the start layout with the action bar hidden and hands the start button to
 * StartOrCameraClickListener with argument 1. The screen keeps no other state.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.satellite.listeners.StartOrCameraClickListener
import databinding.ActivityStartBinding

/**
 * First-run screen: the privacy policy must be accepted before the main menu opens.
 */
class StartActivity : AppCompatActivity() {
    lateinit var binding: ActivityStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        binding.startButton.setOnClickListener(StartOrCameraClickListener(this, 1))
    }
}
