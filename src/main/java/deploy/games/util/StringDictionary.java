/*
 * String-to-string map that also carries a locale code, defaulting to "en".
 */
package deploy.games.util;

import java.util.HashMap;

public class StringDictionary extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;
	public String currentLocale = "en";
}
