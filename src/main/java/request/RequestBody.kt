package request

/** A request body: its content type and bytes. */
class RequestBody(val contentType: String, val bytes: ByteArray?)
