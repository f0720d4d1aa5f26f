/*
 * Keeps the on-screen list of emergency contacts in step with EmergencyContactRepository. refresh
 * rebuilds every row from getContacts, and every change made here (set default, delete, save from
 * the dialog) goes to the repository first and then calls refresh. The list is never patched in
 * place. showDialog reads the form and builds one EmergencyContact for saveContact.
 */
package com.solnotro.bigfontclear.ui.emergency

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.model.EmergencyContact
import com.solnotro.bigfontclear.databinding.DialogEmergencyContactBinding
import com.solnotro.bigfontclear.databinding.ItemEmergencyContactBinding
import contacts.EmergencyContactRepository
import java.util.UUID

/**
 * Lists the emergency contacts; each can be edited, deleted or made the default one that Home's
 * call button dials. New contacts are added through the same dialog as edits.
 */
class EmergencyContactActivity : AppCompatActivity() {
    private lateinit var list: LinearLayout
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency_contact)
        list = findViewById(R.id.llEmergencyContacts)
        emptyView = findViewById(R.id.tvEmergencyEmpty)
        findViewById<ImageView>(R.id.ivEmergencyBack).setOnClickListener { finish() }
        findViewById<Button>(R.id.btnEmergencyAdd).setOnClickListener { showDialog(null) }
        refresh()
    }

    private fun refresh() {
        // All rows are dropped and inflated again, so each row's listeners capture the contact
        // object from this read of the repository.
        list.removeAllViews()
        val contacts = EmergencyContactRepository.getContacts()
        // The empty text shows only when getContacts returns no contacts.
        emptyView.visibility = if (contacts.isEmpty()) View.VISIBLE else View.GONE
        for (contact in contacts) {
            val item = ItemEmergencyContactBinding.inflate(layoutInflater, list, true)
            // An empty relationship shows just the name; otherwise the relationship follows it in
            // full-width brackets, as "name（relationship）".
            item.tvName.text = if (contact.relationship.isEmpty()) contact.name else "${contact.name}（${contact.relationship}）"
            item.tvPhone.text = contact.phone
            item.tvDefault.visibility = if (contact.isDefault) View.VISIBLE else View.GONE
            // The default marker and the set-default button are mutually exclusive per row, so the
            // current default has no set-default button.
            item.btnSetDefault.visibility = if (contact.isDefault) View.GONE else View.VISIBLE
            item.btnSetDefault.setOnClickListener {
                EmergencyContactRepository.setDefault(contact.id)
                refresh()
            }
            item.btnEdit.setOnClickListener { showDialog(contact) }
            item.btnDelete.setOnClickListener {
                EmergencyContactRepository.deleteContact(contact.id)
                refresh()
            }
        }
    }

    /** The add (contact null) or edit form; an edit keeps the contact's id and default mark. */
    private fun showDialog(contact: EmergencyContact?) {
        val form = DialogEmergencyContactBinding.inflate(layoutInflater)
        if (contact != null) {
            form.etName.setText(contact.name)
            form.etRelationship.setText(contact.relationship)
            form.etPhone.setText(contact.phone)
        }
        AlertDialog.Builder(this)
            .setTitle(if (contact == null) R.string.emergency_add else R.string.emergency_edit)
            .setView(form.root)
            .setPositiveButton(R.string.emergency_save) { _, _ ->
                val name = form.etName.text.toString().trim()
                val phone = form.etPhone.text.toString().trim()
                // Name and phone must be non-empty after trimming, while relationship may be
                // empty. Otherwise nothing is saved and only the toast shows.
                if (name.isEmpty() || phone.isEmpty()) {
                    Toast.makeText(this, R.string.emergency_required, Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                // A new contact gets a fresh random UUID string and starts as not default. The
                // relationship is trimmed like the other fields.
                EmergencyContactRepository.saveContact(
                    EmergencyContact(
                        contact?.id ?: UUID.randomUUID().toString(), name,
                        form.etRelationship.text.toString().trim(), phone, contact?.isDefault ?: false
                    )
                )
                // Redraws the list so the saved contact shows.
                refresh()
            }
            .setNegativeButton(R.string.emergency_cancel, null)
            .show()
    }
}
