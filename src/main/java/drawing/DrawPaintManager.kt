package drawing

/** The brush the drawing board draws with. */
class DrawPaintManager {
    var currentDrawColor: ColorSelectionItem = ColorSelectionItem.instances.first { it.isSelected.get() }

    fun getSelection(): ColorSelectionItem = currentDrawColor
}
