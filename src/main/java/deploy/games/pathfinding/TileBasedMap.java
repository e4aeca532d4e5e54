/*
 * Tile grid that a path finder queries for its size, blocked tiles and step costs, and notifies of
 * visited tiles.
 */
package deploy.games.pathfinding;

public interface TileBasedMap
{
	public int getWidthInTiles();
	public int getHeightInTiles();
	public void pathFinderVisited(int x, int y);
	public boolean blocked(Mover mover, int x, int y);
	public float getCost(Mover mover, int sourceX, int sourceY, int targetX, int targetY);
}
