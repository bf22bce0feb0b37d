/*
 * A Serializable holder for one answer option: its id, the id of its question, the option text and
 * its option number, all reached through plain getters and setters.
 */
package belvotec.onlineexam.helper;

import java.io.Serializable;

public class OptionModel implements Serializable {
    int AnsId, Que_id;
    String Option;
    String Option_no;



    public int getAnsId() {
        return AnsId;
    }

    public void setAnsId(int ansId) {
        AnsId = ansId;
    }

    public int getQue_id() {
        return Que_id;
    }

    public void setQue_id(int que_id) {
        Que_id = que_id;
    }

    public String getOption_no() {
        return Option_no;
    }

    public void setOption_no(String option_no) {
        Option_no = option_no;
    }

    public String getOption() {
        return Option;
    }

    public void setOption(String option) {
        Option = option;
    }


}
