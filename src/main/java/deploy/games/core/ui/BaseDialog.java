/*
 * Full-screen group that dims the screen with a black overlay before showing its children. show
 * fades the overlay alpha to 0.6 over 0.2 seconds, then reveals the children, enables touch and
 * runs onShowCommand with ID. hide fades back to zero and undoes the same steps, optionally
 * running onHideCommand. The fades advance only as DeployGame.tweenManager is updated.
 */
package deploy.games.core.ui;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import deploy.games.core.DeployGame;
import deploy.games.interfaces.ICommandBehavior;
import deploy.games.tween.processors.SpriteTweenable;

public class BaseDialog extends Group {
	
	public ICommandBehavior onShowCommand;
	public ICommandBehavior onHideCommand;
	protected boolean showState = false;
	protected boolean showChilden = false;
    public int ID = 0;
	/**
	 * A one-pixel black texture stretched over the whole virtual screen; its alpha is the dim
	 * level.
	 */
	protected Sprite background = new Sprite(DeployGame.CreateBlackPixel());
	
	public BaseDialog() {
		background.setBounds(0, 0, DeployGame.VIRTUAL_WIDTH, DeployGame.VIRTUAL_HEIGHT);
		background.setColor(1, 1, 1, 0f);
		setBounds(0, 0, DeployGame.VIRTUAL_WIDTH, DeployGame.VIRTUAL_HEIGHT);
		setTouchable(Touchable.disabled);
	}
	
	/**
	 * Resets to hidden at once, with no fade and no command.
	 */
	public void Clear() {	
		showChilden = false;
        setTouchable(Touchable.disabled);
		background.setColor(1, 1, 1, 0f);
		showState = false;
	}
	
	public boolean IsShowed() {
		return showState;
	}	
	
	public void show() {
		// showState turns true before the fade starts, so repeated calls during the fade-in are
		// ignored.
		if(showState == false){
			showState = true;
			Tween.to(background, SpriteTweenable.ALPHA, 0.2f).target(0.6f).setCallback(new TweenCallback() {	
			public void onEvent(int type, BaseTween<?> source) {
				showChilden = true;
                setTouchable(Touchable.enabled);
                if(onShowCommand != null)
                    onShowCommand.ExecuteCommand(ID);
		        }}).start(DeployGame.tweenManager);
		}
	}
	public void hide(final boolean callCommand) {
		// showState is cleared only when the fade-out ends.
		if(showState == true){
			Tween.to(background, SpriteTweenable.ALPHA, 0.2f).target(0f).setCallback(new TweenCallback() {	
			    public void onEvent(int type, BaseTween<?> source) {
				    showChilden = false;
				    showState = false;
                    setTouchable(Touchable.disabled);
				    if(callCommand&&  onHideCommand != null)
				        onHideCommand.ExecuteCommand(ID);
				}}).start(DeployGame.tweenManager);
		}
	}
	public void hide() { hide(true); }
	protected void baseDraw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// The overlay is drawn every frame, invisible at alpha 0; children draw only after a
		// fade-in completes.
		background.draw(batch, parentAlpha);
        if(showChilden)
            baseDraw(batch, parentAlpha);
	}
}
