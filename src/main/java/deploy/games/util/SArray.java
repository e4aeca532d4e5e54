package deploy.games.util;

import com.badlogic.gdx.utils.Array;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Makes libGDX Array usable where Serializable is required; i is the initial capacity.
 */
public class SArray<T> extends Array<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	public SArray(int i) {
		super(i);
	}

	/**
	 * Array itself is not Serializable, so its elements and order flag are written here.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeBoolean(ordered);
		out.writeObject(toArray());
	}

	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		ordered = in.readBoolean();
		addAll((T[]) in.readObject());
	}

}
