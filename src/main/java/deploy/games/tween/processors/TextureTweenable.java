/*
 * Accepts a Texture as a tween target but drives no property: getValues reports zero components
 * and setValues changes nothing.
 */
package deploy.games.tween.processors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Texture;

public class TextureTweenable implements TweenAccessor<Texture>{

	@Override
	public int getValues(Texture target, int tweenType, float[] returnValues)
	{
		return 0;
	}

	@Override
	public void setValues(Texture target, int tweenType, float[] newValues)
	{
	}
}
