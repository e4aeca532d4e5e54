package deploy.games.util;

import com.badlogic.gdx.utils.Array;

import java.io.Serializable;

/**
 * Makes libGDX Array usable where Serializable is required; i is the initial capacity.
 */
public class SArray<T> extends Array<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	public SArray(int i) {
		super(i);
	}

}
