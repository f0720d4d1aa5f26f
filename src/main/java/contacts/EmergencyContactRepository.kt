package contacts

import appstate.AppContainer
import com.google.gson.Gson
import com.solnotro.bigfontclear.data.model.EmergencyContact

/**
 * The user's emergency contacts, kept as one JSON list in the app's MMKV. At most one is the
 * default, the one Home's call button dials.
 */
object EmergencyContactRepository {
    private const val KEY = "emergency_contacts"
    private val gson = Gson()

    fun getContacts(): List<EmergencyContact> {
        val json = AppContainer.mmkv.decodeString(KEY) ?: return emptyList()
        return gson.fromJson(json, Array<EmergencyContact>::class.java).toList()
    }

    /** Adds the contact, or replaces the one with the same id in place. */
    fun saveContact(contact: EmergencyContact) {
        val contacts = getContacts()
        save(if (contacts.any { it.id == contact.id }) contacts.map { if (it.id == contact.id) contact else it } else contacts + contact)
    }

    fun deleteContact(id: String) = save(getContacts().filter { it.id != id })

    fun setDefault(id: String) = save(getContacts().map { it.copy(isDefault = it.id == id) })

    private fun save(contacts: List<EmergencyContact>) {
        AppContainer.mmkv.encode(KEY, gson.toJson(contacts))
    }
}
