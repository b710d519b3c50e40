/*
 * Reads the channel list from a raw CSV resource into FrequencyItem rows and shows them in a
 * vertical RecyclerView through FrequencyAdapter.
 */
package com.lantevo.satellitedirector.satfinder.satellitelocator.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lantevo.satellitedirector.satfinder.satellitelocator.R
import model.FrequencyItem
import satellite.ui.FrequencyAdapter

/**
 * The channels of res/raw/frequencies.csv (satellite, channel, frequency, SR/FEC).
 */
class FrequencyCalculatorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        title = "Frequencies"
        val rows = ArrayList<FrequencyItem>()
        // useLines closes the reader once the loop ends; blank lines are skipped.
        resources.openRawResource(R.raw.frequencies).bufferedReader().useLines { lines ->
            for (line in lines.filter { it.isNotBlank() }) {
                // Each line needs at least four comma-separated fields, or the destructuring
                // throws. Extra fields are dropped and nothing is trimmed; for example, in "A,
                // B,1,2" the channel keeps its leading space as " B".
                val (satellite, channel, frequency, srfc) = line.split(",")
                rows.add(FrequencyItem(satellite, channel, frequency, srfc))
            }
        }
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = FrequencyAdapter(this, rows)
    }
}
