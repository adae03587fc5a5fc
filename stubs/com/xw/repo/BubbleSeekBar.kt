package com.xw.repo

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * Stand-in for the bubble seek bar library, which no registry serves: a plain SeekBar over a value
 * range, with just the members the app calls. configBuilder sets the range and the sections, and
 * build() applies them; a move by the user reports the new value to the listener.
 */
class BubbleSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SeekBar(context, attrs) {

    interface OnProgressChangedListener {
        fun onProgressChanged(newProgress: Float)
    }

    private var minValue = 0f
    private var maxValue = 100f
    private var listener: OnProgressChangedListener? = null

    val configBuilder: ConfigBuilder
        get() = ConfigBuilder()

    init {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) listener?.onProgressChanged(minValue + progress * (maxValue - minValue) / max)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        this.listener = listener
    }

    /**
     * Moves the bar to the step nearest to the value.
     */
    fun setProgress(value: Float) {
        progress = Math.round((value - minValue) * max / (maxValue - minValue))
    }

    inner class ConfigBuilder {
        private var min = 0f
        private var max = 100f
        private var sectionCount = 10
        private var seekBySection = false

        /**
         * The range starts at 1, the first item.
         */
        fun startAtOne() = apply { min = 1f }

        fun max(max: Float) = apply { this.max = max }

        /**
         * The bar moves by whole sections only.
         */
        fun seekBySection() = apply { seekBySection = true }

        fun sectionCount(sectionCount: Int) = apply { this.sectionCount = sectionCount }

        /**
         * Applies the settings and puts the bar at the start of its range.
         */
        fun build() {
            minValue = min
            maxValue = max
            this@BubbleSeekBar.max = if (seekBySection) sectionCount else 100
            setProgress(min)
        }
    }
}
