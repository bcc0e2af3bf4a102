package game.wotiaotiao_wpay;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
