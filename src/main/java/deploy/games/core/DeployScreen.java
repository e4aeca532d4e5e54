package deploy.games.core;

import com.badlogic.gdx.Screen;

/**
 * Classe que representa uma tela completa, ou seja, sem dependência de outra tela para ela
 */
public abstract class DeployScreen implements Screen {
	/**
	 * Up to four stages; empty slots are skipped, and stages draw and receive input in array
	 * order, so later ones draw on top.
	 */
	public DeployStage[] stages = new DeployStage[4];

	// Identificador em inteiro que controla a ação de retorno para DeployGame e
	// execução da outra tela.
	public int ID = -1;

	// Instancia para controlar qual DeployGame será utilizado
	public DeployGame CurrentGame;

	/**
	 * Executa um comando
	 * @param CommandID
	 */
	public void ExecuteCommand(int CommandID) {
		if (CurrentGame != null) {
			// Asks the game for the screen at CommandID + 1, e.g. CommandID 0 opens
			// gameScreens[1].
			CurrentGame.RevokeScreen(CommandID);
		}
	}

	// Construtor que implementa o GdxGame atual e o comando que a Screen irá
	// executar.
	/**
	 * Construtor
	 * @param currentGame Instancia de DeployGame para ser executado pelo tela
	 * @param CommandID ID da tela
	 */
	public DeployScreen(DeployGame currentGame, int CommandID) {
		CurrentGame = currentGame;
		ID = CommandID;
	}

	// Chamado antes da transição para esta tela
	public abstract void BeforeTransition();

	/**
	 * Evento quando uma tecla é pressionada pelo usuário
	 * @param keycode Código da tecla
	 */
	public void OnKeyDown(int keycode) {

	}

	/**
	 * Evento quando uma tecla é liberada pelo usuário
	 * @param keycode Código da tecla
	 */
	public void OnKeyUp(int keycode) {

	}


	/**
	 * Atualiza uma tela
	 */
	@Override
	public void render(float delta) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				// Each frame every stage is given the game's shared camera, replacing any camera
				// set on it.
				stg.setCamera(DeployGame.currentCamera);
				stg.draw(delta);
			}
		}
	}

	/**
	 * Evento quando usuário aperta a tela
	 */
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				// Every stage gets the event even if an earlier one handled it.
				stg.touchDown(screenX, screenY, pointer, button);
			}
		}
		// Always reports the touch as handled.
		return true;
	}

	/**
	 * Evento quando usuário libera o toque da tela
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				stg.touchUp(screenX, screenY, pointer, button);
			}
		}
		return true;
	}

	/**
	 * Evento relacionado ao arrastamento do toque na tela
	 */
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				stg.touchDragged(screenX, screenY, pointer);
			}
		}
		return true;
	}

	/**
	 * Evento relacionado ao movimento do mouse na tela
	 */
	public boolean mouseMoved(int screenX, int screenY) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				stg.mouseMoved(screenX, screenY);
			}
		}
		return true;
	}

	/**
	 * Depois da transição da tela
	 */
	public void AfterTransition() {

	}

	/**
	 * Evento quando ocorre alguma mudança na dimensão da tela
	 */
	@Override
	public void resize(int width, int height) {

	}

	/**
	 * Tela está sendo destruída
	 */
	@Override
	public void dispose() {
		for (DeployStage stg : stages) {
			if (stg != null) {
				// Disposing the screen disposes all its stages.
				stg.dispose();
			}
		}
	}

	/**
	 * Tela está sendo mostrada
	 */
	@Override
	public void show() {

	}

	/**
	 * Tela está sendo escondida
	 */
	@Override
	public void hide() {

	}

	/**
	 * Tela está sendo pausada
	 */
	@Override
	public void pause() {

	}

	/**
	 * Tela está sendo resumida
	 */
	@Override
	public void resume() {

	}

	/**
	 * Chama função do menu
	 */
	public boolean CallFunctionForMenu() {
		// No menu action by default, so ExecuteMenuCommand returns false.
		return false;
	}

	/**
	 * Tecla está sendo precionada
	 */
	public boolean keyDown(int keycode) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				stg.keyDown(keycode);
			}
		}
		// Key presses are reported as unhandled even though every stage received them.
		return false;
	}

	/**
	 * Solta a tecla
	 */
	public boolean keyUp(int keycode) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				stg.keyUp(keycode);
			}
		}
		return false;
	}

	/**
	 * Tecla digitada, repassada apenas ao primeiro stage existente
	 */
	public boolean keyTyped(char character) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				return stg.keyTyped(character);
			}
		}
		return false;
	}

	/**
	 * Rolagem do mouse, repassada apenas ao primeiro stage existente
	 */
	public boolean scrolled(int amount) {
		for (DeployStage stg : stages) {
			if (stg != null) {
				return stg.scrolled(amount);
			}
		}
		return false;
	}

	/**
	 * A tela está sendo apontada como Exit
	 */
	public void ExitFinded() {
	}

}
