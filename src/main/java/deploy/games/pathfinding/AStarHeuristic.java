/*
 * Estimates the cost for a mover from a current tile to a target tile on a map.
 */
package deploy.games.pathfinding;

public interface AStarHeuristic
{
	public float getCost(TileBasedMap map, Mover mover, int currentX, int currentY, int targetX, int targetY);
}
