/*
 * Carries the onboarding page between destinations as a Bundle entry under the key page, and
 * defaults to Start whenever that entry is missing.
 */
package de.quarilio.hypro.ui.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class FragOnbPageArgs(
    val page: OnbPage = OnbPage.Start
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("BinaryOperationInTimber")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch follows whichever of Parcelable or Serializable OnbPage implements. With
        // neither, nothing is stored and fromBundle reads Start.
        if (Parcelable::class.java.isAssignableFrom(OnbPage::class.java)) {
            result.putParcelable("page", this.page as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnbPage::class.java)) {
            result.putSerializable("page", this.page as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        @SuppressLint("BinaryOperationInTimber")
        fun fromBundle(bundle: Bundle): FragOnbPageArgs {
            // Set so that a parcelable value can be unmarshalled with this class's loader.
            bundle.classLoader = FragOnbPageArgs::class.java.classLoader
            val __page : OnbPage?
            if (bundle.containsKey("page")) {
                if (Parcelable::class.java.isAssignableFrom(OnbPage::class.java) || Serializable::class.java.isAssignableFrom(OnbPage::class.java)) {
                    // A stored value of another type fails this cast, and a stored null is
                    // rejected just below.
                    __page = bundle.get("page") as OnbPage?
                    if (__page == null) {
                        throw IllegalArgumentException("Argument \"page\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(OnbPage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __page = OnbPage.Start
            }
            return FragOnbPageArgs(__page)
        }
    }
}
