package deploy.games.core;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Classe stage que possui funcionalidade de Asset Manager e LazyLoad nativo
 */
public abstract class DeployLazyLoadStage extends DeployStage implements AssetErrorListener {

	/**
	 * While true, draw shows the loading screen and advances loading instead of drawing the stage.
	 */
	protected boolean isLoading = false;

	/**
	 * Gestor de recursos dos assets
	 */
	protected DeployStageAssetManager assetManager;

	/**
	 * Progresso do carregamento dos recursos (0 a 1)
	 */
	protected float loadCount = 0;

	/**
	 * Evento que ocorre para registro de erro de algum arquivo
	 * @param fileName Nome do arquivo
	 * @param type Tipo do arquivo
	 * @param throwable Error da mensagem
	 */
	public void error(String fileName, Class type, Throwable throwable) {
		System.out.println("Erro ao carregar arquivo.\n" + "Nome: " + fileName
				+ "\nErro: " + throwable.getMessage());
		// Logs first, then lets the subclass react.
		onLoadError(fileName, throwable);
	}

	/**
	 * Chamado pelo gestor de assets quando um arquivo falha
	 */
	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		error(asset.fileName, asset.type, throwable);
	}

	/**
	 * Evento para quando ocorrer algum erro de carregamento do arquivo
	 * @param fileName Nome do arquivo
	 * @param throwable Error da mensagem
	 */
	public abstract void onLoadError(String fileName, Throwable throwable);

	public DeployLazyLoadStage(DeployScreen main) {
		super(main);
		if (assetManager == null) {
			assetManager = new DeployStageAssetManager(this);
		}
		// Loading starts as soon as the stage is built; draw shows drawLoading until it ends.
		startLoadResources();
		isLoading = true;
	}

	/**
	 * Função especial de desenho da tela de Loading
	 * @param currentBatch SpriteBatch atual
	 */
	public abstract void drawLoading(SpriteBatch currentBatch);

	/**
	 * Evento chamado ao começar a carregar os recursos da tela
	 */
	public abstract void startLoadResources();

	/**
	 * Desenha uma imagem de Loading
	 */
	protected void LoadingDraw() {
		Camera currentCamera = getCamera();
		// Updated here because the normal stage draw, which would do it, is skipped while loading.
		currentCamera.update();
		SpriteBatch currentBatch = getSpriteBatch();
		currentBatch.setProjectionMatrix(currentCamera.combined);
		currentBatch.begin();
		drawLoading(currentBatch);
		currentBatch.end();
	}

	/**
	 * Desenhar
	 */
	@Override
	public void draw() {
		if (isLoading) {
			// The loading screen is drawn before the update, so each frame shows the progress from
			// the previous step.
			LoadingDraw();
			assetManager.UpdateResourceManager();
			loadCount = assetManager.getProgress();
			if (loadCount >= 1) {
				// finishLoadResources runs before isLoading is cleared; the stage itself is drawn
				// from the next frame.
				finishLoadResources();
				isLoading = false;
			}
		} else {
			super.draw();
		}
	}

	/**
	 * Evento que é chamado quando terminar de carregar os recursos da tela
	 */
	public abstract void finishLoadResources();

	/**
	 * Libera o stage e o gestor de assets, com tudo que ele carregou
	 */
	@Override
	public void dispose() {
		super.dispose();
		assetManager.assetManager.dispose();
	}

}
