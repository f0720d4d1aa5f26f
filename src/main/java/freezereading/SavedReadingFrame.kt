package freezereading

/**
 * One saved freeze-reading frame, as kept in the Gson list at filesDir/freeze_reading/index.json.
 * filterId is a FreezeFilter id, sceneTag a FrameScene key, createdAt epoch milliseconds.
 */
data class SavedReadingFrame(
    val id: String,
    val imagePath: String,
    val filterId: String,
    val sceneTag: String,
    val note: String,
    val createdAt: Long,
)
