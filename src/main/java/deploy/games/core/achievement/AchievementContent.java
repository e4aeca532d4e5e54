/*
 * A libGDX Array of Achievement entries with no extra behaviour.
 */
package deploy.games.core.achievement;

import com.badlogic.gdx.utils.Array;

public class AchievementContent extends Array<Achievement> {
	
	public AchievementContent(){ }
}
