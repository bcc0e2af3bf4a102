/*
 * Declares the app's activity, inheriting all behaviour from MeteoroidActivity.
 */
package game.wotiaotiao_wpay;

import org.meteoroid.core.MeteoroidActivity;

public class MainActivity extends MeteoroidActivity {
}
