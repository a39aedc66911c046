package runtime

/** The ad runtime's jump service, told when a download succeeds. */
interface JumpArgsFactory {
    fun execute(id: String?)
}
