// Stand-in for the host platform's ResManager: no translations, the given text is used.
package kd.bos.dataentity.resource;

public class ResManager {

    /**
     * Returns the text, formatted with the args (the texts use %1$s). Key and project are not used.
     */
    public static String loadKDString(String text, String key, String project, Object... args) {
        return String.format(text, args);
    }
}
