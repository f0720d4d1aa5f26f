package app.notes

/**
 * Posted to the main thread in place of a save. Mode 0 tells the callback that there was nothing
 * to save (title and content both empty); nothing is written.
 */
class NoteCallbackRunnable(
    private val mode: Int,
    private val callback: (NoteResult<Nothing>) -> Any?
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> callback(NoteResult.Error(0, "请输入标题或内容后再保存"))
        }
    }
}
