package com.galnemex.mikrotik.ui.pdf

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.print.PrintManager
import app.ui.pdf.PdfPrintAdapter
import com.galnemex.mikrotik.R
import java.io.InputStream
import ui.automation.ActionInvoker

/**
 * Sends the PDF named by the "pdf_uri" extra (titled by "pdf_name") to the system print dialog,
 * and closes once the user comes back from it. Every print pass reopens the document through
 * ActionInvoker(22).
 */
class PdfPrintActivity : Activity() {
    private var leftForPrint = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.getStringExtra("pdf_uri")?.let(Uri::parse)
        val printManager = getSystemService(PrintManager::class.java)
        if (uri == null || printManager == null) {
            finish()
            return
        }
        // A recreated activity keeps the print job it already started.
        if (savedInstanceState == null) {
            val name = intent.getStringExtra("pdf_name") ?: getString(R.string.pdf_title_fallback)
            @Suppress("UNCHECKED_CAST")
            printManager.print(name, PdfPrintAdapter(name, ActionInvoker(22, this, uri) as () -> InputStream?), null)
        }
    }

    override fun onPause() {
        super.onPause()
        leftForPrint = true
    }

    override fun onResume() {
        super.onResume()
        if (leftForPrint) finish()
    }
}
