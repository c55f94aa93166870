package ugc.live.core.room;

/**
 * Holds the view that shows the current room's information; the live module reports title and
 * user count to it through getRoomInfoListener().
 */
public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();

    private RoomInfoListener roomInfoListener;

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public void setRoomInfoListener(RoomInfoListener listener) {
        this.roomInfoListener = listener;
    }

    public RoomInfoListener getRoomInfoListener() {
        return roomInfoListener;
    }
}
