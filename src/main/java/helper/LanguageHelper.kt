/*
 * Builds the languages offered on the language screen. Each entry carries its display name written
 * in its own language, the string paired with its tag, and whether it is the language currently in
 * use.
 */
package helper

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.elrelin.melbenex.model.LanguageModel
import java.util.Locale

/**
 * The languages the user can choose on the language screen; the one in use is marked selected.
 */
object LanguageHelper {
    /**
     * The order here is the order shown, and the second value of each pair is passed unchanged to
     * LanguageModel as its flag.
     */
    private val languages = listOf(
        "en" to "\uD83C\uDDEC\uD83C\uDDE7",
        "es" to "\uD83C\uDDEA\uD83C\uDDF8",
        "pt" to "\uD83C\uDDF5\uD83C\uDDF9",
        "fr" to "\uD83C\uDDEB\uD83C\uDDF7",
        "de" to "\uD83C\uDDE9\uD83C\uDDEA",
        "hi" to "\uD83C\uDDEE\uD83C\uDDF3",
        "in" to "\uD83C\uDDEE\uD83C\uDDE9",
        "ru" to "\uD83C\uDDF7\uD83C\uDDFA",
        "tr" to "\uD83C\uDDF9\uD83C\uDDF7",
        "vi" to "\uD83C\uDDFB\uD83C\uDDF3"
    )

    fun getLanguages(context: Context): List<LanguageModel> {
        // The app's own choice wins over the system locale.
        val appLocales = AppCompatDelegate.getApplicationLocales()
        // Uses the app's first chosen locale when one is set, and otherwise the first locale of
        // the system configuration.
        val current = if (appLocales.isEmpty) context.resources.configuration.locales[0] else appLocales[0]
        return languages.map { (tag, flag) ->
            val locale = Locale(tag)
            // Each name is written and capitalised by its own locale's rules, so "de" gives
            // "Deutsch". Only the language part is compared, so any region of a language still
            // marks it selected.
            LanguageModel(
                locale,
                locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) },
                flag,
                current?.language == locale.language
            )
        }
    }
}
