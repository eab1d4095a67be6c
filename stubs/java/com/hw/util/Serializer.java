// Stand-in for the maker's utility library com.hw.util: only the members this app calls.
package com.hw.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class Serializer {

	private Serializer() {
	}

	/** Java serialization to bytes; null if the object cannot be written. */
	public static byte[] serialize(Serializable obj) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(bos);
			out.writeObject(obj);
			out.flush();
			return bos.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			closeQuietly(out);
		}
	}

	/** The inverse of serialize; null on failure. */
	public static Serializable deserialize(byte[] data) {
		if (data == null)
			return null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new ByteArrayInputStream(data));
			return (Serializable) in.readObject();
		} catch (Exception e) {
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	public static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			// ignored
		}
	}
}
