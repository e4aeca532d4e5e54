package deploy.games.darknightgame.screens;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import deploy.games.core.DeployGame;
import deploy.games.core.DeployScreen;
import deploy.games.core.DeployStage;
import deploy.games.core.ui.DeployActor;
import deploy.games.core.ui.ImageActor;
import deploy.games.darknightgame.GameResource;
import deploy.games.darknightgame.GameRoot;
import deploy.games.tween.processors.SpriteTweenable;

/**
 * Shows two logos one after the other, then goes to the title. Only when GameRoot.isFree is false
 * can a tap skip straight there.
 */
public class IntroScreen extends DeployScreen{
	private Tween tweenFadeIn;
	private Tween tweenFadeOut;
	
	@Override
	public void AfterTransition(){
		// the new stage's initializer has already started a chain; stop it before starting again
		finishAnimation();
		stages[0].Reset();
	}
	
	public IntroScreen(DeployGame currentGame,int id) {
		super(currentGame,id);
	}
	
	/**
	 * Either field may still be null if no tween has started yet, hence the checks.
	 */
	private void finishAnimation(){
		if(tweenFadeIn != null) tweenFadeIn.kill();
		if(tweenFadeOut != null) tweenFadeOut.kill();
	}
	
	@Override
	public void BeforeTransition(){
		// Unlike the other screens, the stage and its actors are rebuilt on every transition.
		stages[0] = new DeployStage(this) {
			ImageActor deployg = new ImageActor(GameResource.Textures.LogoDeploy());
			ImageActor libGdx;
			DeployActor areaButton;
			
			{
				// Both logos start fully transparent and only appear through the tweens.
				deployg.setColor(1f, 1f, 1f, 0f);
				addActor(deployg);
				deployg.setAtCenter();
				
				libGdx = new ImageActor(GameResource.Textures.LogoLibGDX());
				libGdx.setColor(1f, 1f, 1f, 0f);
				addActor(libGdx);
				libGdx.setAtCenter();
				
				if(!GameRoot.isFree){
					areaButton = new DeployActor();
					areaButton.setBounds(0, 0, DeployGame.VIRTUAL_WIDTH,DeployGame.VIRTUAL_HEIGHT);
					areaButton.setTouchable(Touchable.enabled);
					areaButton.addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							finishAnimation();
							IntroScreen.this.ExecuteCommand(GameRoot.PRESENTATION_SCREEN);
						}
					});
					
					addActor(areaButton);
				}
				
				Reset();
			}

			// Tween to 1 after the delay over 0.5 s, hold for 1 s, then tween to 0 over 0.5 s and
			// run callBack.
			protected void startTween(final Sprite currentSprite, final TweenCallback callBack, final float delay){
				tweenFadeIn = Tween.to(currentSprite, SpriteTweenable.ALPHA, 0.5f)
						.ease(TweenEquations.easeNone)
						.target(1f)
						.delay(delay)
						.setCallback(new TweenCallback(){
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								tweenFadeOut = Tween.to(currentSprite, SpriteTweenable.ALPHA, 0.5f)
										.target(0f)
										.delay(1f)
										.setCallback(callBack)
										.start(DeployGame.tweenManager);
							}
						})
						.start(DeployGame.tweenManager);
			}
			
			@Override
			public void Reset(){
				// Timeline: the first logo rises from 1.5 to 2.0 s and falls from 3.0 to 3.5 s.
				// The second rises from 4.5 to 5.0 s and falls from 6.0 to 6.5 s, and the title
				// follows at 6.5 s.
				startTween(deployg.currentSprite, new TweenCallback(){
					@Override
					public void onEvent(int type, BaseTween<?> source) {
						startTween(libGdx.currentSprite, new TweenCallback(){
							@Override
							public void onEvent(int type, BaseTween<?> source) {
								IntroScreen.this.ExecuteCommand(GameRoot.PRESENTATION_SCREEN);
							}
						},1f);
					}
				},1.5f);
			}
		};
	}
}
