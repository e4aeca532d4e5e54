/*
 * Three callbacks, one each for the start, each step and the end of a transition.
 */
package deploy.games.darknightgame.interfaces;

public interface ITransitionListener {
	public void onTrasitionStart();
	public void onTrasitionStep();
	public void onTrasitionFinish();
}
