package deploy.games.util;

import com.badlogic.gdx.utils.Array;

import java.io.Serializable;

/**
 * Serializable Array with the default constructor.
 */
public class SerializableArray<T> extends Array<T> implements Serializable {
	private static final long serialVersionUID = 1L;
}
