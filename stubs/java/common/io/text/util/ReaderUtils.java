// Stand-in for the text I/O helper library common.io.text.util: only the member this app calls.
package common.io.text.util;

import java.io.BufferedReader;
import java.io.IOException;

public final class ReaderUtils {

	private ReaderUtils() {
	}

	/** Reads everything left in the reader into a String. */
	public static String readAll(BufferedReader reader) throws IOException {
		StringBuilder sb = new StringBuilder();
		char[] buf = new char[4096];
		int n;
		while ((n = reader.read(buf)) != -1)
			sb.append(buf, 0, n);
		return sb.toString();
	}
}
