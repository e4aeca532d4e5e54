/*
 * Round-trips SArray and SerializableArray through in-memory Java serialization and compares each
 * copy with its source by Array equality. For SArray, it also checks that an ordered flag set to
 * false survives.
 */
package deploy.games.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;

/**
 * Both serializable arrays come back from Java serialization with their elements and order flag.
 */
public class SerializableArrayTest {

	@SuppressWarnings("unchecked")
	private static Array<String> copy(Array<String> array) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(array);
		// The whole object is written to a byte buffer and read back as a new instance.
		return (Array<String>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	public void elementsAndOrderSurviveSerialization() throws Exception {
		// Capacity 2 with three elements added makes the array grow before it is written.
		Array<String> array = new SArray<String>(2);
		array.addAll(new String[] { "a", "b", "c" });
		array.ordered = false;
		Array<String> read = copy(array);
		assertEquals(array, read);
		assertFalse(read.ordered);

		Array<String> plain = new SerializableArray<String>();
		plain.add("x");
		assertEquals(plain, copy(plain));
	}
}
