package deploy.games.core.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * image button drawn with the given tint while pressed; with WorkAsPress it acts once when
 * pressed down instead of on release
 */
public class TintImageButton extends ImageButton {

	public boolean WorkAsPress = false;

	public TintImageButton(TextureRegion releaseRegion, Color tint) {
		super(releaseRegion);
		useColorOnPress = true;
		pressColor = tint;

		this.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (WorkAsPress)
					TintImageButton.super.ExecuteBehavior();
				// the button's own click listener keeps the touch, so the pressed tint shows
				return false;
			}
		});
	}

	@Override
	public void ExecuteBehavior() {
		// a button that works as press has already acted on touch down
		if (!WorkAsPress)
			super.ExecuteBehavior();
	}
}
