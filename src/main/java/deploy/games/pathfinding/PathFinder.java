/*
 * Computes a Path for a mover between source and target tile coordinates.
 */
package deploy.games.pathfinding;

public interface PathFinder
{
	public Path findPath(Mover mover, int sourceX, int sourceY, int targetX, int targetY);
}
