package com.solnotro.bigfontclear.ui.contact

import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.solnotro.bigfontclear.R

/** The customer service page of the More tab: how to reach service. */
class ContactServiceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_service)
        findViewById<ImageView>(R.id.ivServiceBack).setOnClickListener { finish() }
    }
}
