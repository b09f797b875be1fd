/*
 * Holds one answered question's record as six strings: number, question text, marks, the user's
 * answer, the correct answer and the response. The constructor sets them and the getters read
 * them. Field order and constructor order match ResultDetailList one for one.
 */
package in.privimex.privimex.setter_getter;

public class HistoryDetailList {

    /**
     * These fields have package access, not private, so any class in setter_getter can read or
     * overwrite them directly, bypassing the getters.
     */
    String str_history_qNo, str_history_question, str_history_marks, str_history_user_answer, str_history_correct_answer, str_history_response;

    public HistoryDetailList(String str_history_qNo, String str_history_question, String str_history_marks, String str_history_user_answer, String str_history_correct_answer, String str_history_response) {
        this.str_history_qNo = str_history_qNo;
        this.str_history_question = str_history_question;
        this.str_history_marks = str_history_marks;
        this.str_history_user_answer = str_history_user_answer;
        this.str_history_correct_answer = str_history_correct_answer;
        this.str_history_response = str_history_response;
    }

    /**
     * Each getter returns exactly what the constructor stored.
     */
    public String getStr_history_qNo() {
        return str_history_qNo;
    }

    public String getStr_history_question() {
        return str_history_question;
    }

    public String getStr_history_marks() {
        return str_history_marks;
    }

    public String getStr_history_user_answer() {
        return str_history_user_answer;
    }

    public String getStr_history_correct_answer() {
        return str_history_correct_answer;
    }

    public String getStr_history_response() {
        return str_history_response;
    }
}
