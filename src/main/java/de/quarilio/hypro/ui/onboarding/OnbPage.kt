/*
 * Defines the onboarding pages as enum constants, each bundling the string resources for its
 * title, optional subtitle, message and button label plus its drawable.
 */
package de.quarilio.hypro.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.quarilio.hypro.R

enum class OnbPage(
  @StringRes val titleRes: Int,
  @StringRes val subtitleRes: Int?,
  @StringRes val messageRes: Int,
  @StringRes val buttonRes: Int,
  @DrawableRes val imageRes: Int
) {
  /**
   * Start is the only page with a subtitle; Push, GPS and Finish pass null for subtitleRes.
   */
  Start(
    R.string.onboarding_start_title,
    R.string.onboarding_start_subtitle,
    R.string.onboarding_start_text,
    R.string.next,
    R.drawable.img_onboarding_start
  ),
  Push(
    R.string.onboarding_push_title,
    null,
    R.string.onboarding_push_text,
    R.string.onboarding_push_button,
    R.drawable.img_onboarding_push
  ),
  GPS(
    R.string.onboarding_gps_title,
    null,
    R.string.onboarding_gps_text,
    R.string.onboarding_gps_button,
    R.drawable.img_onboarding_gps
  ),
  Finish(
    R.string.onboarding_done_title,
    null,
    R.string.onboarding_done_text,
    R.string.onboarding_done_button,
    R.drawable.img_onboarding_done
  )
}
