/*
 * Holds one row of the books, syllabus or oldquestionpaper tables as it moves between the update
 * service, DatabaseHelper and the book lists. All fields are null or zero until set.
 */
package belvotec.onlineexam.bookreader;

/**
 * One book-like row (books, syllabus, old question papers), field names as the update service sends them.
 */
public class BookModel {

    private int bookid;
    private String subject;
    private String standard;
    private String name;
    private String link;
    /**
     * Null means no local copy is recorded; FileListAdapter treats a row as downloaded only when
     * this is set and a file exists there.
     */
    private String localpath;

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }
}
