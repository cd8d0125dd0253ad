/*
 * Parses an item key of the form id or id-meta; for example "35-14" gives material 35 and meta 14.
 */
package nl.misatro.itemnerf.util;

public class ConvertToMaterialAndMeta {

	public static int getMaterial(String text) {
		
		boolean containsMeta = text.contains("-");
		if (containsMeta) {
			int materialEnd = text.indexOf("-");
			return Integer.valueOf(text.substring(0, materialEnd));
		} else {
			return Integer.valueOf(text);
		}

	}

	public static short getMeta(String text) {
		
		boolean containsMeta = text.contains("-");
		if (containsMeta) {
			int metaStart = text.indexOf("-") + 1;
			String meta = text.substring(metaStart);
			
			// A "*" meta maps to -1, and a key without '-' gets meta 0.
			if (meta.equals("*")) {
				return (short) -1;
			}
			
			return Short.valueOf(text.substring(metaStart));
		} else {
			return 0;
		}

	}

}
