package opengl.buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object NativeBuffers {

    /**
     * Creates a new direct, native ordered FloatBuffer with the specified number of floats
     * as backing store.  The new buffer will have position zero and the limit set to the
     * buffer capacity.
     *
     * @param size The number of floats the buffer should contain.
     * @return A newly created FloatBuffer.
     */
    fun allocateFloatBuffer(size: Int): FloatBuffer {
        // Four bytes per float, so 16 floats take 64 bytes; native order is what native GL code
        // reads.
        val byteBuffer = ByteBuffer.allocateDirect(size * Float.SIZE_BYTES * Byte.SIZE_BYTES) // Float.SIZE_BYTES = 4
            .order(ByteOrder.nativeOrder())
        byteBuffer.limit(byteBuffer.capacity())


        // The float view starts at position zero with its limit at size floats.
        val buffer = byteBuffer.asFloatBuffer()
        return buffer
    }

}
