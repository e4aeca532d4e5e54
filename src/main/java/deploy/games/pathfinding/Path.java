package deploy.games.pathfinding;

import com.badlogic.gdx.utils.IntArray;

/**
 * The steps of a path in order, each a tile x and y, as a PathFinder returns them.
 */
public class Path
{
	private IntArray steps = new IntArray();

	public int getLength()
	{
		return steps.size / 2;
	}

	public int getX(int index)
	{
		return steps.get(index * 2);
	}

	public int getY(int index)
	{
		return steps.get(index * 2 + 1);
	}

	public void appendStep(int x, int y)
	{
		steps.add(x);
		steps.add(y);
	}

}
