/*
 * Callback interface, extending Android's IInterface, through which results are delivered. Most
 * methods receive a DataHolder of loaded rows. The room callbacks receive a status code and room
 * id, two callbacks receive a Status with a string, one of them also with a list, and one takes no
 * arguments.
 */
package games.client;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import contents.Contents;

import java.util.List;

public interface GamesCallbacks extends IInterface {
    /**
     * The only callback that carries a string id and three Contents values with its data.
     */
    void onSnapshotLoaded(DataHolder data, String id, Contents first, Contents second, Contents third);

    void onAchievementsLoaded(DataHolder data);

    void onDefinitionsLoaded(DataHolder data);

    void onEventsLoaded(DataHolder data);

    void onGamesLoaded(DataHolder data);

    void onInvitationsLoaded(DataHolder data, Contents contents);

    void onLeaderboardsLoaded(DataHolder data);

    /**
     * Receives two DataHolders at once, unlike the other load callbacks.
     */
    void onSnapshotsCompared(DataHolder data, DataHolder other);

    void onMatchesLoaded(DataHolder data);

    void onPlayersLoaded(DataHolder data);

    void onRoomLeft(int statusCode, String roomId);

    void onRoomStatusChanged(int statusCode, String roomId);

    void onProductsLoaded(DataHolder data);

    void onStatusReceived(Status status, String value);

    void onRequestsLoaded(DataHolder data);

    void onListLoaded(Status status, String value, List list);

    void onScoresLoaded(DataHolder data);

    void onDisconnected();
}
