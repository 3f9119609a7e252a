/*
 * Abstract base extending AbstractService without adding any members.
 */
package games.client;

import service.AbstractService;

public abstract class AbstractGamesService extends AbstractService {}
