/*
 * Holds one exam table row as DatabaseHelper.getExams reads it; the subject column is used only to
 * select rows and is not kept here.
 */
package belvotec.onlineexam.helper;

/**
 * One test; exam_duration is in minutes, negative is the mark lost for a wrong answer.
 */
public class ExamModel {

    private int exam_id;
    private String exam_name;
    /**
     * Read from a REAL column with getFloat, so fractional values such as 0.25 are kept.
     */
    private float negative;
    /**
     * Kept as the stored text, so callers must parse it before doing any arithmetic.
     */
    private String exam_duration;
    private String image_dir;
    /**
     * The start time and date stay as stored text, and no format is checked here.
     */
    private String start_Time;
    private String exam_Date;

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public float getNegative() {
        return negative;
    }

    public void setNegative(float negative) {
        this.negative = negative;
    }

    public String getExam_duration() {
        return exam_duration;
    }

    public void setExam_duration(String exam_duration) {
        this.exam_duration = exam_duration;
    }

    public String getImage_dir() {
        return image_dir;
    }

    public void setImage_dir(String image_dir) {
        this.image_dir = image_dir;
    }

    public String getStart_Time() {
        return start_Time;
    }

    public void setStart_Time(String start_Time) {
        this.start_Time = start_Time;
    }

    public String getExam_Date() {
        return exam_Date;
    }

    public void setExam_Date(String exam_Date) {
        this.exam_Date = exam_Date;
    }
}
