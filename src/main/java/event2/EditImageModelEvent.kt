/*
 * Carries one ImageBean as an event payload.
 */
package event2

import com.image.processing.data.bean.ImageBean

data class EditImageModelEvent(val imageBean: ImageBean)
