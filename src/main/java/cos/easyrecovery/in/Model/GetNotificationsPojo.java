/*
 * Holds one notification: id, message text, a createdDT string, a time-ago text, sender and
 * receiver ids, the sender's name and image path, two coordinates and three flag-like values.
 * Everything comes in through a thirteen-argument constructor and can be replaced field by field.
 * No value is computed from another, so TimeAgoMessage and createdDT can disagree if only one is
 * changed.
 */
package cos.easyrecovery.in.Model;

public class GetNotificationsPojo {
    private String Id;
    private String Message;
    /**
     * This is the only field whose name starts in lowercase. It is kept as an unparsed String and
     * is reached through getCreatedDT and setCreatedDT.
     */
    private String createdDT;
    private String SenderID;
    private String RecieverID;
    /**
     * ForAdminOnly and IsRead are Strings, not booleans, so callers compare text rather than test
     * a flag. IsHelp, by contrast, is a boxed Boolean.
     */
    private String ForAdminOnly;
    private String IsRead;
    private String TimeAgoMessage;
    private String ProfileImagePath;
    /**
     * LocX and LocY are boxed Doubles and may be null, so unboxing them into double arithmetic
     * throws NullPointerException when either is absent.
     */
    private Double LocX;
    private Double LocY;
    private String SenderName;
    private Boolean IsHelp;

    /**
     * The constructor takes its arguments in field order. Eight of them are consecutive Strings,
     * so a swapped pair such as forAdminOnly and isRead compiles and is stored silently.
     */
    public GetNotificationsPojo(String id, String message, String createdDT, String senderID,
                                String recieverID, String forAdminOnly, String isRead,
                                String timeAgoMessage, String profileImagePath, Double locX,
                                Double locY, String senderName, Boolean isHelp) {
        Id = id;
        Message = message;
        this.createdDT = createdDT;
        SenderID = senderID;
        RecieverID = recieverID;
        ForAdminOnly = forAdminOnly;
        IsRead = isRead;
        TimeAgoMessage = timeAgoMessage;
        ProfileImagePath = profileImagePath;
        LocX = locX;
        LocY = locY;
        SenderName = senderName;
        IsHelp = isHelp;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCreatedDT() {
        return createdDT;
    }

    public void setCreatedDT(String createdDT) {
        this.createdDT = createdDT;
    }

    public String getSenderID() {
        return SenderID;
    }

    public void setSenderID(String senderID) {
        SenderID = senderID;
    }

    public String getRecieverID() {
        return RecieverID;
    }

    public void setRecieverID(String recieverID) {
        RecieverID = recieverID;
    }

    public String getForAdminOnly() {
        return ForAdminOnly;
    }

    public void setForAdminOnly(String forAdminOnly) {
        ForAdminOnly = forAdminOnly;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public String getTimeAgoMessage() {
        return TimeAgoMessage;
    }

    public void setTimeAgoMessage(String timeAgoMessage) {
        TimeAgoMessage = timeAgoMessage;
    }

    public String getProfileImagePath() {
        return ProfileImagePath;
    }

    public void setProfileImagePath(String profileImagePath) {
        ProfileImagePath = profileImagePath;
    }

    public Double getLocX() {
        return LocX;
    }

    public void setLocX(Double locX) {
        LocX = locX;
    }

    public Double getLocY() {
        return LocY;
    }

    public void setLocY(Double locY) {
        LocY = locY;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    /**
     * IsHelp is reached through getHelp and setHelp. Because it is a boxed Boolean, a caller must
     * check for null before using it in a condition.
     */
    public Boolean getHelp() {
        return IsHelp;
    }

    public void setHelp(Boolean help) {
        IsHelp = help;
    }
}
