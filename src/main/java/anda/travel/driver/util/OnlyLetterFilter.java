/*
 * Vets each inserted span character by character and either keeps it or drops it whole;
 * Character.isLetter also accepts non-Latin letters such as Chinese characters.
 */
package anda.travel.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

/** Rejects any input that contains characters other than letters, '_' or '-'. */
public class OnlyLetterFilter implements InputFilter {

  @Override
  public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
    while (start < end) {
      if (!Character.isLetter(charSequence.charAt(start)) && !Character.toString(charSequence.charAt(start)).equals("_") && !Character.toString(charSequence.charAt(start)).equals("-")) {
        // An empty result discards the entire inserted span, not only the offending character.
        return ("");
      }
      start++;
    }
    // Null tells Android to keep the inserted text unchanged.
    return null;
  }
}
