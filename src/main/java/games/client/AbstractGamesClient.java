/*
 * Abstract base for game client stubs that adds nothing to GamesClientStub.
 */
package games.client;

public abstract class AbstractGamesClient extends GamesClientStub {}
