/*
 * Interface for a callback that takes no arguments and is invoked as a step.
 */
package deploy.games.darknightgame.interfaces;

public interface ICameraStep {
    public void OnStep();
}
