/*
 * Marker interface with no methods, taken as a parameter by the pathfinding, map and heuristic
 * calls.
 */
package deploy.games.pathfinding;

public interface Mover
{
}
