/*
 * Holds one row of the question or practice_exam table together with its options, which
 * DatabaseHelper.getQuestions attaches after reading the options table. Questions built by that
 * method always have a non-null options list. A QuestionModel made elsewhere has null options
 * until setOptions is called.
 */
package belvotec.onlineexam.helper;

import java.util.ArrayList;

/**
 * One question; currect_ans holds the Option_no of the right option.
 */
public class QuestionModel {

    private int que_id;
    private String question;
    private String currect_ans;
    private String solution;
    private String URL;
    private String answer_type;
    private int marks;
    private String direction;
    private int chapter_id;
    /**
     * getQuestions selects questions by this id, and the options query selects on it as well.
     */
    private int exam_id;
    private int subject_id;
    /**
     * DatabaseHelper.replaceQuestions does not store this list; it writes only the scalar fields.
     * getQuestions fills it in Option_no order compared as text, so "10" would come before "2".
     */
    private ArrayList<OptionModel> options;

    public int getQue_id() {
        return que_id;
    }

    public void setQue_id(int que_id) {
        this.que_id = que_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getCurrect_ans() {
        return currect_ans;
    }

    public void setCurrect_ans(String currect_ans) {
        this.currect_ans = currect_ans;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getAnswer_type() {
        return answer_type;
    }

    public void setAnswer_type(String answer_type) {
        this.answer_type = answer_type;
    }

    public int getMarks() {
        return marks;
    }

    public void setMarks(int marks) {
        this.marks = marks;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public ArrayList<OptionModel> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<OptionModel> options) {
        this.options = options;
    }
}
