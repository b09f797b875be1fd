/*
 * Holds one multiple-choice question as seven strings: its text, four option texts, its displayed
 * number and its id. Because it implements Serializable, an instance can be put into an Intent or
 * Bundle extra, or written by Java serialization.
 */
package in.privimex.privimex.setter_getter;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field makes previously serialized copies unreadable.
 */
public class QuestionList implements Serializable {

    private String str_question, str_option_a, str_option_b, str_option_c, str_option_d, str_q_number, str_question_id;

    /**
     * The question number and id come last, after the four options, so callers must pass all seven
     * values in exactly this order.
     */
    public QuestionList(String str_question, String str_option_a, String str_option_b, String str_option_c,
                        String str_option_d, String str_q_number, String str_question_id) {
        this.str_question = str_question;
        this.str_option_a = str_option_a;
        this.str_option_b = str_option_b;
        this.str_option_c = str_option_c;
        this.str_option_d = str_option_d;
        this.str_q_number = str_q_number;
        this.str_question_id = str_question_id;
    }

    public String getStr_q_number() {
        return str_q_number;
    }

    public String getStr_question() {
        return str_question;
    }

    public String getStr_option_a() {
        return str_option_a;
    }

    public String getStr_option_b() {
        return str_option_b;
    }

    public String getStr_option_c() {
        return str_option_c;
    }

    public String getStr_option_d() {
        return str_option_d;
    }

    public String getStr_question_id() {
        return str_question_id;
    }
}
