/*
 * Shows a bottom sheet of help and legal links: FAQ, user manual, service, imprint and privacy.
 * Most buttons pass a link and a title string resource to navigateToUri, which opens the in-app
 * HTML screen. The manual button first checks for a PDF link and hands that to an external viewer
 * instead.
 */
package de.quarilio.hypro.ui.main

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.kroegerama.kaiteki.baseui.ViewBindingBottomSheetDialogFragment
import de.quarilio.hypro.R
import de.quarilio.hypro.databinding.BsMenuBinding

class BSMenu : ViewBindingBottomSheetDialogFragment<BsMenuBinding>(BsMenuBinding::inflate) {

    override fun BsMenuBinding.setupGUI() {
        btnFaq.setOnClickListener {
            navigateToUri(R.string.help_faq_link, R.string.faq)
        }

        btnUserManual.setOnClickListener {
            val url = getString(R.string.help_manual_link)

            // The check matches ".pdf" anywhere in the string, so a link such as "x.pdf?dl=1" also
            // takes the PDF path.
            if (url.contains(".pdf")) {
                val uri = Uri.parse(url)
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Giving the PDF MIME type explicitly limits the choice to PDF-capable apps;
                    // if none is installed, startActivity throws and the catch below runs.
                    intent.setDataAndType(uri, "application/pdf")
                    startActivity(intent)
                } catch (e: Exception){
                    // No PDF viewer available: open the link with a plain view intent
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            } else {
                navigateToUri(R.string.help_manual_link, R.string.user_manual)
            }
        }

        btnService.setOnClickListener {
            navigateToUri(R.string.help_service_link, R.string.service)
        }

        btnImprint.setOnClickListener {
            navigateToUri(R.string.preferences_imprint_link, R.string.imprint)
        }

        btnPrivacy.setOnClickListener {
            navigateToUri(R.string.preferences_privacy_link, R.string.privacy)
        }

        btnClose.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Resolves both resources to strings and passes them to FragMainHtmlArgs with the title first
     * and the link second.
     */
    private fun navigateToUri(@StringRes uriRes: Int, @StringRes titleRes: Int) {
        val title = getString(titleRes)
        val uri = getString(uriRes)

        val args = FragMainHtmlArgs(title, uri)
        findNavController().navigate(
            R.id.fragMainHtml,
            args.toBundle(),
            navOptions {
                // Removing any existing fragMainHtml entry (inclusive) before pushing the new one
                // makes a second link replace the open page instead of stacking a copy on the back
                // stack.
                popUpTo(R.id.fragMainHtml) {
                    inclusive = true
                }
            }
        )
    }

}
