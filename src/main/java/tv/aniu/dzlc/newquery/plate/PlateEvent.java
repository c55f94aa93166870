/*
 * Carries one plate selection change over EventBus: the plate code as id, whether it is now
 * chosen, its board type, name and fromType. PlateChoseAdapter posts it through the five-argument
 * constructor; the shorter ones leave board type null.
 */
package tv.aniu.dzlc.newquery.plate;

public class PlateEvent {

    private String id;
    private boolean chose;
    /**
     * PlateAllFragment pages with a type ignore events whose board type differs from it, null
     * included.
     */
    private String boardType;
    private String name;
    private String fromType;

    public PlateEvent(String id) {
        this.id = id;
    }

    public PlateEvent(String id, boolean chose) {
        this.id = id;
        this.chose = chose;
    }

    public PlateEvent(String id, boolean chose, String type, String name, String fromType) {
        this.id = id;
        this.chose = chose;
        this.boardType = type;
        this.name = name;
        this.fromType = fromType;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getFromType() {
        return fromType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChose() {
        return chose;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
