package binding

import android.widget.SeekBar
import androidx.databinding.InverseBindingListener

/** Tells a two-way bound progress that the user moved the seek bar. */
class SeekBarProcessChangeListener(private val listener: InverseBindingListener) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        listener.onChange()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
