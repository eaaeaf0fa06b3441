package matrix.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

/**
 * Stands in for the PLM server's JPO: a program's args travel as one object, Java-serialized into
 * Base64 text in a one-element array.
 */
public class JPO {

	public static String[] packArgs(Object args) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(args);
		out.close();
		return new String[] {Base64.getEncoder().encodeToString(bytes.toByteArray())};
	}

	public static Object unpackArgs(String[] args) throws Exception {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(args[0])));
		return in.readObject();
	}
}
