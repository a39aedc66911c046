/*
 * Stores fontType in the text dialog's binding and shows that font in the preview text.
 */
package font

import android.graphics.Typeface
import android.view.View
import com.image.processing.databinding.DialogTextSetBinding

/** Picks font fontType (1 to 3) for the text sticker's preview. */
class FontClickListener(
    private val fontType: Int,
    private val binding: DialogTextSetBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.setFontType(fontType)
        // Any fontType other than 1 or 2, including 3, falls to the cursive family.
        binding.previewText.typeface = when (fontType) {
            1 -> Typeface.SERIF
            2 -> Typeface.MONOSPACE
            else -> Typeface.create("cursive", Typeface.NORMAL)
        }
    }
}
