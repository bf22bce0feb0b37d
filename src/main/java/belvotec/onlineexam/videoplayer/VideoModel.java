/*
 * Plain data holder for one video row: a numeric id, a book id, subject, standard, display name,
 * YouTube id and local path, exposed through getter and setter pairs with no logic.
 */
package belvotec.onlineexam.videoplayer;

public class VideoModel {

    private int videoid;
    private String bookid;
    private String subject;
    private String standard;
    /**
     * The display name that VideoListAdapter puts in the row text.
     */
    private String video;
    /**
     * The value sent as "videoid" to VideoActivity and collected into the shared id list, so it
     * must match between those two uses.
     */
    private String youtubeid;
    private String localpath;

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getYoutubeid() {
        return youtubeid;
    }

    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }
}
