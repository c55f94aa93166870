package ugc.live.core.room;

/**
 * Room information shown by a live room view.
 */
public interface RoomInfoListener {
    void onRoomTitle(String title);

    void onRoomUserCount(int count);

    void onReceiveChanged(boolean isReceive);

    void onRoomNotice();
}
