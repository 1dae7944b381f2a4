/* Stand-in (stubs/): the Bukkit API members that TyroParty calls. */
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GREEN('a'), RED('c');

    public static final char COLOR_CHAR = '\u00A7';

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRrXx";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return String.valueOf(COLOR_CHAR) + code;
    }

    /**
     * Each altColorChar that is followed by a color or format code becomes the section sign, and
     * the code is lower-cased; any other altColorChar stays as it is.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i + 1 < chars.length; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }
}
