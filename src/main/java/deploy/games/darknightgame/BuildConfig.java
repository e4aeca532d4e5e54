package deploy.games.darknightgame;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
