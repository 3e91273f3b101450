package com.ixtedor.drabelor.localization

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.ixtedor.drabelor.IXTEDORPulse
import com.ixtedor.drabelor.R
import com.ixtedor.drabelor.firebase.motiFitLib
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import drabelor.getLocalizedString
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

// MARK: Key Filtering
// Translation keys that are treated as filtered
internal val filteredKeys = arrayOf(
    "WorkoutDetailsSwipeForFilterMessage",
    "DatabaseYouveHitPointsGoalIxtedor"
)

class LocalizationHelper {
    // Each Language value names a subcollection under this document, and each document in that
    // subcollection holds one translation entry.
    private val firestoreTranslationKeyRef = Firebase.firestore.collection("translationKeys").document("languages")
    private val filesFolder: File = File(IXTEDORPulse.mFilesDir)
    // Per-language folders named like Android res value folders are created below this root.
    private val localizableFolder: File = File(filesFolder, "ScriptTranslation")
    private val languageFileName: String = "strings.xml"
    // Filled only while English is processed and checked for every language when writing; a key
    // missing here is dropped everywhere, including from English itself.
    var englishKeys = mutableListOf<String>()

    // Returns at once; fetching and file writing continue on a background IO coroutine.
    fun testLocalizable() {
        getTranslationKeys()
    }

    // Counts, per language, how many entries list that language as missing, in order of first
    // appearance. For example, entries missing [de, fr] and [de] give de=2 and fr=1; empty input
    // gives an empty list.
    private fun getMissingKeyCount(missingTranslations: List<MissingTranslation>): List<MissingKeyCount> {
        val keyReturn: MutableList<MissingKeyCount> = mutableListOf()

        for (key in missingTranslations) {
            for (language in key.missingTranslationLanguages) {
                val foundKey = keyReturn.firstOrNull { it.language == language }
                if ( foundKey == null ) {
                    keyReturn.add(
                        MissingKeyCount(
                        language,
                        1
                    )
                    )
                } else {
                    // count is a var, so the stored entry is incremented in place and needs no
                    // replacement.
                    keyReturn[keyReturn.indexOfFirst { it.language == language }].count++
                }
            }
        }
        return keyReturn
    }

    private fun getTranslationKeys() {
        motiFitLib.debugLog("Localizable START")

        // Languages are fetched and written one after another in a single coroutine
        CoroutineScope(Dispatchers.IO).launch() {
            // English is the first constant, so englishKeys is complete before any other language
            // is written.
            for (language in Language.values()) {
                // Suspends until the query finishes. A failed query throws out of the coroutine,
                // and the remaining languages are not processed.
                val translatedKeys = getFirestoreKeys(language)

                motiFitLib.debugLog("Localizable received ${translatedKeys.size}")

                // Several documents may share a key; groupBy collects all of them under that key,
                // and groups keep the order of first appearance.
                val translationKeys = translatedKeys.groupBy { it.key }

                motiFitLib.debugLog("Localizable received ${translationKeys.size} Individual keys")

                val finalKeys = mutableListOf<TranslatedKeyObject>()

                for (allKeys in translationKeys.values) {
                    // groupBy never yields an empty group, so index 0 always exists.
                    var keyToAdd = allKeys[0]

                    // Keep the newest version of each key
                    for (aLangKey in allKeys) {
                        // The comparison is strict, so ties keep the earlier document: versions 2,
                        // 5, 5 select the first 5.
                        if (aLangKey.version > keyToAdd.version) {
                            keyToAdd = aLangKey
                        }
                    }
                    finalKeys.add(keyToAdd)

                    if (language == Language.English) {
                        englishKeys.add(keyToAdd.key)
                    }
                }

                // Sorting uses plain String comparison, so uppercase keys come before lowercase
                // ones in the file.
                writeTranslationsForLanguage(language, finalKeys.sortedBy { it.key }.toMutableList())
            }
        }
    }

    // Converts every document with data in the language's subcollection into a
    // TranslatedKeyObject. Missing or mistyped fields keep the object's defaults: an empty key, an
    // empty string and version -1.
    private suspend fun getFirestoreKeys(language: Language): MutableList<TranslatedKeyObject> {
        motiFitLib.debugLog("Localizable getTranslationKeysForLanguage ${language.value} ref: ${firestoreTranslationKeyRef.path}")

        val array = mutableListOf<TranslatedKeyObject>()

        val languageRef = firestoreTranslationKeyRef.collection(language.value)

        val result = languageRef
            .get()
            .await()

        for (document in result.documents) {

            // data is null for a document that does not exist; such documents are skipped.
            val aKey = document.data as? MutableMap<String, Any>

            if (aKey != null) {
                array.add(
                    TranslatedKeyObject(aKey)
                )
            }
        }

        // This only logs. An empty collection still returns an empty list, and the caller then
        // writes a file with no strings.
        if (result.count() <= 0) {
            motiFitLib.debugLog("Localizable  ${result.documents.size} Results found")
        }

        return array
    }

    // Builds a DOM tree of resources/string elements keyed by name and serializes it to
    // strings.xml in the language's folder, replacing any earlier file.
    private fun writeTranslationsForLanguage(
            language: Language,
            latestTranslations: MutableList<TranslatedKeyObject>
    ) {
        motiFitLib.debugLog("Localizable saveTestXML()")

        val docFactory = DocumentBuilderFactory.newInstance()
        val docBuilder = docFactory.newDocumentBuilder()

        // root elements
        val doc = docBuilder.newDocument()
        val rootElement = doc.createElement("resources")

        for (translation: TranslatedKeyObject in latestTranslations) {
            // The element is created before the filter check, but skipped keys never reach the
            // root.
            val aElement = doc.createElement("string")
            aElement.setAttribute("name", translation.key)
            var cleanString = translation.rawString

            // Percent signs are doubled before placeholders are inserted, so the new %N$s markers
            // stay single: "50% of {0}" becomes "50%% of %1$s".
            cleanString = cleanString.replace("%", "%%")

            // {0}..{9} become the 1-based Android placeholders %1$s..%10$s
            for (i in 0 .. 9 step 1) {

                // "{10}" and higher contain no "{N}" match for N 0 to 9, so they stay as literal
                // text.
                cleanString = cleanString.replace("{$i}", "%${i + 1}\$s")
            }

            // removeSurrounding drops one leading and one trailing newline only when both are
            // present. "\nHi\n" becomes "Hi", while "Hi\n" keeps its newline, which then becomes
            // the two-character escape \n.
            cleanString = cleanString
                    .replace("'", "\\'")
                    .removeSurrounding("\n")
                    .replace("\n", "\\n")


            // Only the filteredKeys array decides filtering; the filtered field read into
            // TranslatedKeyObject is not checked here.
            if ( !englishKeys.contains(translation.key) || filteredKeys.contains(translation.key)) {
                continue
            } else {
                // The transformer escapes characters such as & and < in text nodes on output.
                aElement.appendChild(
                    doc.createTextNode(
                        cleanString
                    )
                )
            }

            rootElement.appendChild(aElement)
        }

        doc.appendChild(rootElement)

        val transformerFactory = TransformerFactory.newInstance()
        val transformer = transformerFactory.newTransformer()
        transformer.setOutputProperty(OutputKeys.INDENT, "yes")
        // The indent-amount property is understood by Apache-derived transformers; other
        // implementations may ignore it.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")

        localizableFolder.mkdirs()

        motiFitLib.debugLog("Localizable ${language.value}")

        // English goes to the default values folder. Android's qualifier form for Brazilian
        // Portuguese is pt-rBR, not pt-BR, so Portuguese is written to values-pt instead.
        var aFolder = when (language) {
            Language.English -> {
                File(localizableFolder, "values")
            }
            Language.Portuguese -> {
                File(localizableFolder, "values-pt")
            }
            else -> {
                File(localizableFolder, "values-${language.value}")
            }
        }

        aFolder.mkdirs()

        val result = StreamResult(File("${aFolder.path}/$languageFileName"))
        val source = DOMSource(doc)

        // A TransformerException here also ends the coroutine before later languages are written.
        transformer.transform(source, result)

        motiFitLib.debugLog("Localizable File Written to ${aFolder.path}/$languageFileName")
    }

    // Locales
    private fun setLocale(ctx: Context, languageCode: String) {
        // Changes both the JVM default locale and the configuration of ctx's Resources in place,
        // so later lookups through those Resources use languageCode.
        val locale: Locale = Locale(languageCode)
        Locale.setDefault(locale)
        val resources: Resources = ctx.resources
        val configuration: Configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    // Returns twelve short month names by formatting the first of each month in 2000. Calendar
    // months are 0-based, so i = 0 is January and i = 11 is December.
    fun monthArray(): Array<String> {
        var months : MutableList<String> = mutableListOf()
        val date = Date()
        val calendar = Calendar.getInstance()
        for (i in 0 .. 11 step 1) {
            calendar.set(2000, i, 1, 0, 0)
            val resultDate = calendar.time
            // Names follow IXTEDORPulse.mLocale, not the locale set by setLocale.
            months.add(SimpleDateFormat("MMM", IXTEDORPulse.mLocale).format(resultDate))
        }
        return months.toTypedArray()
    }

    // Same construction as monthArray, using the full-name pattern MMMM.
    fun monthFullArray(): Array<String> {
        var months : MutableList<String> = mutableListOf()
        val date = Date()
        val calendar = Calendar.getInstance()
        for (i in 0 .. 11 step 1) {
            calendar.set(2000, i, 1, 0, 0)
            val resultDate = calendar.time
            months.add(SimpleDateFormat("MMMM", IXTEDORPulse.mLocale).format(resultDate))
        }
        return months.toTypedArray()
    }

    fun dayArray(): Array<String> {
        var days : MutableList<String> = mutableListOf()
        val date = Date()
        val calendar = Calendar.getInstance()
        for (i in 6 .. 12 step 1) {
            // Month 1 is February, and 6 to 12 February 2000 run Sunday to Saturday, so the array
            // starts with Sunday whatever the locale.
            calendar.set(2000, 1, i, 0, 0)
            val resultDate = calendar.time
            days.add(SimpleDateFormat("EEE", IXTEDORPulse.mLocale).format(resultDate))
        }
        return days.toTypedArray()
    }

    // Full weekday names in the same Sunday-first order as dayArray.
    fun dayFullArray(): Array<String> {
        var days : MutableList<String> = mutableListOf()
        val date = Date()
        val calendar = Calendar.getInstance()
        for (i in 6 .. 12 step 1) {
            calendar.set(2000, 1, i, 0, 0)
            val resultDate = calendar.time
            days.add(SimpleDateFormat("EEEE", IXTEDORPulse.mLocale).format(resultDate))
        }
        return days.toTypedArray()
    }

    // Ten labels in which index i holds i tenths (0.0 through 0.9), each formatted by the
    // getLocalizedString extension in the given locale.
    fun decimalArray(locale: Locale, ctx: Context) : Array<String> {
        return arrayOf(
                0.0.getLocalizedString(locale, 1, 1, 0),
                0.1.getLocalizedString(locale, 1, 1, 0),
                0.2.getLocalizedString(locale, 1, 1, 0),
                0.3.getLocalizedString(locale, 1, 1, 0),
                0.4.getLocalizedString(locale, 1, 1, 0),
                0.5.getLocalizedString(locale, 1, 1, 0),
                0.6.getLocalizedString(locale, 1, 1, 0),
                0.7.getLocalizedString(locale, 1, 1, 0),
                0.8.getLocalizedString(locale, 1, 1, 0),
                0.9.getLocalizedString(locale, 1, 1, 0)
        )
    }

    // Index i holds i + 1 feet: the number is localized and then inserted into the
    // MetricsFeetValue resource, so index 0 is 1 foot and index 7 is 8 feet.
    fun feetArray(locale: Locale, ctx: Context) : Array<String> {
        return arrayOf(
                ctx.getString(R.string.MetricsFeetValue, 1.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsFeetValue, 2.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsFeetValue, 3.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsFeetValue, 4.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsFeetValue, 5.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsFeetValue, 6.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsFeetValue, 7.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsFeetValue, 8.getLocalizedString(locale))
        )
    }

    // Twelve entries, 0 through 11, in which the index equals the inch count, formatted through
    // MetricsInchesValue.
    fun inchArray(locale: Locale, ctx: Context) : Array<String> {
        return arrayOf(
                ctx.getString(R.string.MetricsInchesValue, 0.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 1.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 2.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 3.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 4.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 5.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 6.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 7.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 8.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 9.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 10.getLocalizedString(locale)),
                ctx.getString(R.string.MetricsInchesValue, 11.getLocalizedString(locale))
        )
    }

    // Input shape for getMissingKeyCount, which reads only missingTranslationLanguages.
    private data class MissingTranslation(
        val translationKey: String,
        val stringEnglish: String,
        var missingTranslationLanguages: List<Language>
    )

    private data class SupportedLanguage(
        val language: Language,
        var translationMap: MutableMap<String, String>
    )

    // count is mutable so that getMissingKeyCount can increment it where it is stored.
    private data class MissingKeyCount(
        val language: Language,
        var count: Int
    )
}
