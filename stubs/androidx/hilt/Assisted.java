package androidx.hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the androidx.hilt 1.0.0-alpha annotation that this app calls (not served by any
 * registry here): marks the view-model constructor parameter that the caller hands in, the
 * SavedStateHandle, as opposed to the injected ones.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.PARAMETER)
public @interface Assisted {
}
