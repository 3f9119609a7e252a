package games.client;

/**
 * Stand-in for the Play Games client implementation (Play Games v2 internals, not served): the
 * client that ClientFactory binds its operations to.
 */
public class GamesClientImpl {}
