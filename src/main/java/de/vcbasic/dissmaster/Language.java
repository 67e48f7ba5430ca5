package de.vcbasic.dissmaster;

/**
 * The device language. code is the two-letter language of a locale such as "fr-FR", and "en"
 * where the device gives no locale.
 */
public class Language {
    public String code;

    public Language(String locale) {
        this.code = locale == null ? "en" : locale.substring(0, 2);
    }
}
