/*
 * A single action run with one argument of the caller-chosen type T.
 */
package deploy.games.interfaces;

public interface IObjectBehavior<T>
{
	public void ExecuteBehavior(T arg);
}
